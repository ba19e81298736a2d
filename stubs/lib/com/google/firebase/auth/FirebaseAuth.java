/* Stand-in for Firebase's FirebaseAuth (the sign-in service is not rebuilt): checks a phone
 * credential against the one-time code PhoneAuthProvider made, and keeps the signed-in user.
 * Tasks come from the real play-services-tasks library. */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    /** verification id -> {phone number, code}, until the code is used. */
    private final Map<String, String[]> pending = new HashMap<String, String[]>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Null until a sign-in has succeeded. */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential instanceof PhoneAuthCredential) {
            PhoneAuthCredential phoneCredential = (PhoneAuthCredential) credential;
            String[] entry = pending.get(phoneCredential.getVerificationId());
            if (entry != null && entry[1].equals(phoneCredential.getSmsCode())) {
                pending.remove(phoneCredential.getVerificationId());
                String uid = UUID.nameUUIDFromBytes(entry[0].getBytes(StandardCharsets.UTF_8)).toString();
                currentUser = new FirebaseUser(uid);
                AuthResult result = new AuthResult() {
                };
                return Tasks.forResult(result);
            }
        }
        return Tasks.forException(new FirebaseException("The verification code is invalid"));
    }

    /** Called by PhoneAuthProvider when it has sent a code. */
    synchronized void rememberCode(String verificationId, String phoneNumber, String code) {
        pending.put(verificationId, new String[]{phoneNumber, code});
    }
}
