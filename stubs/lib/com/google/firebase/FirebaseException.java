/* Stand-in for Firebase's FirebaseException: the error the sign-in stand-in reports. */
package com.google.firebase;

public class FirebaseException extends Exception {

    public FirebaseException(String message) {
        super(message);
    }
}
