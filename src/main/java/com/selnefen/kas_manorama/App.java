/*
 * Sets up process-wide services when the application starts and hands out shared singletons
 * through static accessors. onCreate initialises preferences, Firebase and the SQLCipher native
 * libraries, then creates the encrypted database on first start. getClient builds one Retrofit
 * instance whose OkHttp client logs full bodies only in debuggable builds. The static instance is
 * assigned in the constructor, so getInstance and isDebuggable work only once the application
 * object exists.
 */
package com.selnefen.kas_manorama;

import android.content.pm.ApplicationInfo;

import androidx.multidex.MultiDexApplication;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.selnefen.kas_manorama.database.DBcipher;
import com.selnefen.kas_manorama.utils.GlobalPreferManager;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class App extends MultiDexApplication {

    /**
     * Set by the constructor, so it is null only before the framework creates the application.
     */
    private static App instance;
    private static final String BASE_URL = "https://quizserver.example/Api/";
    private static FirebaseAuth mAuth;
    public App() {
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }
    private static Retrofit retrofit = null;
    private static OkHttpClient buildClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor().setLevel(isDebuggable()
                        ? HttpLoggingInterceptor.Level.BODY
                        : HttpLoggingInterceptor.Level.NONE))
                .build();
    }

    /**
     * The null check lets a client built before the application exists fall back to logging level
     * NONE.
     */
    private static boolean isDebuggable() {
        return instance != null
                && (instance.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Built on the first call and reused afterwards, so the base URL and logging level are fixed
     * at that moment.
     */
    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .client(buildClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    // the "kas.server.url" system property points runs and tests at another server
                    .baseUrl(System.getProperty("kas.server.url", BASE_URL))
                    .build();
        }
        return retrofit;
    }


    /**
     * Deletes every file listed in the folder that holds the named database, not only that file;
     * returns without deleting anything when the folder cannot be listed.
     */
    public void deleteDatabaseFileAndSiblings(String db) {
        File file = getInstance().getDatabasePath(db);
        File dbfolder = new File(file.getParent());
        File[] files = dbfolder.listFiles();
        if (files == null) {
            return;
        }
        for (File possible : files) {
            possible.delete();
        }
    }

    public static FirebaseAuth getFirebaseAuth() {
        return mAuth;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        GlobalPreferManager.initializePreferenceManager(getApplicationContext());
        FirebaseApp.initializeApp(this);
        // FirebaseApp must be initialised on the line above before FirebaseAuth.getInstance is
        // taken; getFirebaseAuth returns null until this runs.
        mAuth = FirebaseAuth.getInstance();
        // The native libraries have to be loaded before DBcipher opens the encrypted database
        // below.
        SQLiteDatabase.loadLibs(this);
        // The shipped database is copied into place on the first start only, so bookmarks and
        // the stored user survive later starts.
        if (!getDatabasePath("MASTERencrypt.db").exists()) {
            new DBcipher(this).close();
        }

    }
}
