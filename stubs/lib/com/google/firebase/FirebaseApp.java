/* Stand-in for Firebase's FirebaseApp (the sign-in service is not rebuilt): there is nothing to
 * configure, initializeApp just hands back the one app object. */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp instance;

    private FirebaseApp() {
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }
}
