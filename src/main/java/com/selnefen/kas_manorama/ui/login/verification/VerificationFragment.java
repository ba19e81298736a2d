/*
 * Phone verification screen with two outcomes, chosen by the FLAG argument. The user sends a code
 * through Firebase PhoneAuthProvider to the number in ed_phone, prefixed with Constants.NUM. The
 * typed code, or Firebase's automatic verification, becomes a credential signed in with the app's
 * FirebaseAuth. Once verified, flag 0 registers the user from the name, e-mail and password
 * arguments, then pops back to the login screen. Any other flag asks NumberCheckController whether
 * the number has an account. Depending on the answer, it moves that account to this device or this
 * device's account to the number, stores the result and opens home through LoginFragment.openHome.
 */
package com.selnefen.kas_manorama.ui.login.verification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.selnefen.kas_manorama.App;
import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.ui.login.LoginBaseFragment;
import com.selnefen.kas_manorama.database.DbCipherTableResult;
import com.selnefen.kas_manorama.ui.login.devicechange.DevicechangeController;
import com.selnefen.kas_manorama.ui.login.devicechange.IdevicechangeControllerCallback;
import com.selnefen.kas_manorama.ui.login.login.LoginFragment;
import com.selnefen.kas_manorama.ui.login.numberchange.InumberchangeControllerCallback;
import com.selnefen.kas_manorama.ui.login.numberchange.NumberChangeController;
import com.selnefen.kas_manorama.ui.login.numberchange.numbercheck.InumbercheckControllerCallback;
import com.selnefen.kas_manorama.ui.login.numberchange.numbercheck.NumberCheckController;
import com.selnefen.kas_manorama.ui.login.register.IRegisterControllerCallback;
import com.selnefen.kas_manorama.ui.login.register.RegisterFragmentController;
import com.selnefen.kas_manorama.utils.CommonUtils;
import com.selnefen.kas_manorama.utils.Constants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Verifies a phone number with a one-time code. Flag 0 then registers the new user; flag 1 moves
 * an account to this device (a registered number) or this device's account to the new number.
 */
public class VerificationFragment extends LoginBaseFragment implements View.OnClickListener, IRegisterControllerCallback,
        InumbercheckControllerCallback, IdevicechangeControllerCallback, InumberchangeControllerCallback {

    private static final String NAME = "name";
    private static final String EMAIL = "email";
    private static final String PHONE = "phone";
    private static final String PASSWORD = "password";
    private static final String FLAG = "flag";
    /**
     * Only 0 has a name; every other flag value takes the device-or-number-change path in
     * onPhoneVerified.
     */
    private static final int FLAG_REGISTER = 0;

    private EditText ed_phone, ed_code;
    /**
     * phone holds the number last sent a code, not the current text of ed_phone. verificationId
     * stays null until Firebase reports a code sent, and the verify button relies on that.
     */
    private String phone, verificationId;

    public static VerificationFragment newInstance(String name, String email, String phone, String password, int flag) {
        VerificationFragment fragment = new VerificationFragment();
        Bundle args = new Bundle();
        args.putString(NAME, name);
        args.putString(EMAIL, email);
        args.putString(PHONE, phone);
        args.putString(PASSWORD, password);
        args.putInt(FLAG, flag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verification, container, false);
        ed_phone = view.findViewById(R.id.ed_phone);
        ed_code = view.findViewById(R.id.ed_code);
        // The field is prefilled from the arguments but stays editable, and sendCode reads it
        // again.
        ed_phone.setText(getArguments().getString(PHONE));
        view.findViewById(R.id.bt_sendcode).setOnClickListener(this);
        view.findViewById(R.id.bt_verify).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_sendcode:
                sendCode();
                break;
            case R.id.bt_verify:
                // Without an id from onCodeSent there is nothing to build a credential from, so
                // pressing verify first only shows a toast.
                if (verificationId == null) {
                    CommonUtils.showToast(getActivity(), "Send the verification code first");
                } else {
                    signIn(PhoneAuthProvider.getCredential(verificationId, ed_code.getText().toString()));
                }
                break;
        }
    }

    private void sendCode() {
        phone = ed_phone.getText().toString();
        // Input shorter than 9 characters is rejected; nothing else about the number is checked
        // here.
        if (phone.length() < 9) {
            ed_phone.setError("Please enter valid phone number");
            return;
        }
        // The 60-second timeout goes to Firebase with this request, and passing the activity ties
        // the callbacks to its lifecycle.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(Constants.NUM + phone, 60, TimeUnit.SECONDS, getActivity(),
                new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    @Override
                    public void onCodeSent(String id, PhoneAuthProvider.ForceResendingToken token) {
                        verificationId = id;
                        CommonUtils.showToast(getActivity(), "Verification code sent");
                    }

                    @Override
                    public void onVerificationCompleted(PhoneAuthCredential credential) {
                        // Instant or automatic verification skips the typed code and signs in
                        // straight away.
                        signIn(credential);
                    }

                    @Override
                    public void onVerificationFailed(FirebaseException e) {
                        CommonUtils.showToast(getActivity(), e.getMessage());
                    }
                });
    }

    private void signIn(PhoneAuthCredential credential) {
        App.getFirebaseAuth().signInWithCredential(credential).addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    onPhoneVerified();
                } else {
                    // Any failure of the sign-in task, not only a wrong code, shows this message.
                    CommonUtils.showToast(getActivity(), "Invalid verification code");
                }
            }
        });
    }

    private void onPhoneVerified() {
        String deviceId = CommonUtils.getDeviceId(getActivity());
        if (getArguments().getInt(FLAG) == FLAG_REGISTER) {
            // Formatted with Locale.US so the date uses ASCII digits whatever the device language
            // is.
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
            // Arguments follow IRegisterController's order: payment_date is empty, email_verified,
            // payment_status and app_plan are "0", and otp_verified is "1". firebase_id is the uid
            // of the user signed in moments earlier by signIn.
            new RegisterFragmentController(this).registerUser(getArguments().getString(NAME), getArguments().getString(EMAIL),
                    getArguments().getString(PASSWORD), phone, today, "", "0", deviceId,
                    App.getFirebaseAuth().getCurrentUser().getUid(), "0", "0", "1");
        } else {
            showProgress();
            // The answer picks the next step: success leads to onnumbercheckSuccess and failure to
            // onnumbercheckFailed.
            new NumberCheckController(this).usernewnumbercheck(phone);
        }
    }

    @Override
    public void onRegistrationSuccess(String message, int user_id, int logged_in, String last_logged_date, String expired_date) {
        CommonUtils.showToast(getActivity(), message);
        // back to the login screen at the bottom of the stack
        getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onRegistrationFailed(String message) {
        CommonUtils.showToast(getActivity(), message);
    }

    /**
     * The number has an account: move that account to this device.
     */
    @Override
    public void onnumbercheckSuccess(String message) {
        // The account is found by the verified phone and given this device's id.
        new DevicechangeController(this).changeDevice(phone, CommonUtils.getDeviceId(getActivity()));
    }

    /**
     * The number has no account: move this device's account to the number.
     */
    @Override
    public void onnumbercheckFailed(String message) {
        // Here the device id finds the account, and the verified phone becomes its new number.
        new NumberChangeController(this).updatenewnumber(CommonUtils.getDeviceId(getActivity()), phone);
    }

    @Override
    public void ondevicechangeSuccess(String user_id, String user_name, String email, String phone, String password, String device_id, String firebase_id, String payment_status, String app_plan, String registration_date, String payment_date, String expiry_date, String otp_verified, String email_verified, String logged_in, String last_logged_date) {
        DbCipherTableResult db = new DbCipherTableResult(getActivity());
        db.open(getActivity());
        // Opened before use. The argument order differs from the callback: phone comes before
        // email, and registration_date before payment_status. parseInt throws
        // NumberFormatException when user_id is not numeric.
        db.kas_users(Integer.parseInt(user_id), user_name, phone, email, password, device_id, firebase_id, app_plan, registration_date,
                payment_status, payment_date, expiry_date, otp_verified, email_verified, logged_in, last_logged_date);
        // The parameter phone shadows the field, so openHome stores the phone from the callback.
        LoginFragment.openHome(getActivity(), user_id, user_name, email, phone, firebase_id, app_plan);
    }

    @Override
    public void ondevicechangeFailed(String message) {
        CommonUtils.showToast(getActivity(), message);
    }

    @Override
    public void onnewnumberupdateSuccess(String user_id, String user_name, String email, String phone, String password, String device_id, String firebase_id, String payment_status, String app_plan, String registration_date, String payment_date, String expiry_date, String otp_verified, String email_verified, String logged_in, String last_logged_date) {
        DbCipherTableResult db = new DbCipherTableResult(getActivity());
        db.open(getActivity());
        // Only the phone column of the local user row changes here, again using the callback's
        // phone, which shadows the field; the other returned fields go only to openHome.
        db.updatephone_number(user_id, phone);
        LoginFragment.openHome(getActivity(), user_id, user_name, email, phone, firebase_id, app_plan);
    }

    @Override
    public void onnewnumberupdateFailed(String message) {
        CommonUtils.showToast(getActivity(), message);
    }
}
