/* Stand-in for Firebase's FirebaseUser: the signed-in user, known only by a uid. */
package com.google.firebase.auth;

public class FirebaseUser {

    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
