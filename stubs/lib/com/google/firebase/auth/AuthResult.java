/* Stand-in for Firebase's AuthResult: only used as the result type of a sign-in Task. */
package com.google.firebase.auth;

public interface AuthResult {
}
