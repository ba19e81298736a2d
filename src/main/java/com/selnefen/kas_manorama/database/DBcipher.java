/*
 * Ships a prebuilt SQLite database in assets/databases/MASTERencrypt.db and copies it over the
 * app's database file. The constructor always recopies: it first deletes any existing file through
 * App, then calls createdatabase. createdatabase opens and closes a readable database so the
 * helper creates the databases directory and file, then copydatabase overwrites that file with the
 * asset bytes. onCreate is empty because the schema and data come from the asset. onUpgrade
 * recopies when the stored version is lower than DATABASE_VERSION.
 */
package com.selnefen.kas_manorama.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.selnefen.kas_manorama.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DBcipher extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "MASTERencrypt.db";
    /**
     * When a database file stores a lower version than this, opening it runs onUpgrade.
     */
    private static final int DATABASE_VERSION = 2;

    /**
     * Only onUpgrade builds its delete path from this fixed directory.
     */
    private static String DB_PATH = "/data/data/com.selnefen.kas_manorama/databases/";
    public static final String TABLE_TARGET = "table_result";
    public SQLiteDatabase myDataBase;

    String sqlTables;
    Context context;

    public DBcipher(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        // Both branches end in createdatabase, so every construction replaces the database file
        // with the asset copy.
        boolean dbexist = checkdatabase();
        if (dbexist) {
            App.getInstance().deleteDatabaseFileAndSiblings(DATABASE_NAME);
            try {
                createdatabase();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                createdatabase();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    public void createdatabase() throws IOException {
        // Opening and then closing makes SQLiteOpenHelper create the file and its directory, so
        // that FileOutputStream can write to the path.
        this.getReadableDatabase().close();

        try {
            copydatabase();
        } catch (IOException e) {
            // An IOException is turned into an Error, so the IOException handlers in the
            // constructor and onUpgrade never see a failed copy, and the Error propagates instead.
            throw new Error("Error copying database");
        }
    }

    private boolean checkdatabase() {
        boolean checkdb = false;
        try {
            String dbPath;

            // From Android P the path comes from getDatabasePath. Older builds assemble the same
            // location by hand under the data directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                dbPath = context.getDatabasePath(DATABASE_NAME).getPath();
            } else {
                String packageName = "com.selnefen.kas_manorama";
                dbPath = Environment.getDataDirectory() + "/data/" + packageName + "/databases/";
                dbPath = dbPath + DATABASE_NAME;
            }

            File dbfile = new File(dbPath);
            // Only checks that the file exists; the contents are never inspected.
            checkdb = dbfile.exists();
        } catch (SQLiteException e) {
            System.out.println("Database doesn't exist");
        }
        return checkdb;
    }

    private void copydatabase() throws IOException {
        InputStream myinput = context.getAssets().open("databases/" + DATABASE_NAME);

        String outfilename;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            outfilename = context.getDatabasePath(DATABASE_NAME).getPath();
        } else {
            String packageName = "com.selnefen.kas_manorama";
            outfilename = Environment.getDataDirectory() + "/data/" + packageName + "/databases/" + DATABASE_NAME;
        }

        Log.e("PATH COPY", outfilename);
        OutputStream myoutput = new FileOutputStream(outfilename);

        // Copies in 4096-byte chunks until read returns -1 at the end of the asset. For example, a
        // 10000-byte asset takes chunks of 4096, 4096 and 1808 bytes.
        byte[] buffer = new byte[4096];
        int length;
        while ((length = myinput.read(buffer)) > 0) {
            myoutput.write(buffer, 0, length);
        }

        myoutput.flush();
        myoutput.close();
        myinput.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        boolean dbExist = checkdatabase();
        if (dbExist) {
            String dbfile = DB_PATH + DATABASE_NAME;
            // Deletes the file so that createdatabase starts from a fresh copy of the asset.
            new File(dbfile).delete();

            try {
                createdatabase();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                createdatabase();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
