/* Stand-in for Firebase's AuthCredential: base type of what signInWithCredential takes. */
package com.google.firebase.auth;

public abstract class AuthCredential {
}
