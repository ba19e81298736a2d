/*
 * Login screen inside LoginActivity. The login button checks that phone and password are not
 * empty, then passes them with the device id to a LoginFragmentController, which answers through
 * onLoginSuccess or onLoginFailed. The forgot-password and register links put their fragment into
 * R.id.container on the back stack, so back returns here. A successful login, and
 * VerificationFragment's device and number changes, all end in openHome. openHome writes the user
 * into GlobalPreferManager and sets IS_LOGIN, the flag LoginActivity checks to skip this screen on
 * later launches.
 */
package com.selnefen.kas_manorama.ui.login.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.ui.login.LoginBaseFragment;
import com.selnefen.kas_manorama.ui.login.forgotpassword.ForgotPasswordFragment;
import com.selnefen.kas_manorama.ui.login.register.RegisterFragment;
import com.selnefen.kas_manorama.ui.main_tab.MainTabActivity;
import com.selnefen.kas_manorama.utils.CommonUtils;
import com.selnefen.kas_manorama.utils.GlobalPreferManager;

/**
 * Logs in with phone number and password from this device, and leads to registration and
 * password recovery.
 */
public class LoginFragment extends LoginBaseFragment implements View.OnClickListener, ILoginControllerCallback {

    private EditText ed_phone, ed_password;
    private ILoginController controller;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = new LoginFragmentController(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ed_phone = view.findViewById(R.id.ed_phone);
        ed_password = view.findViewById(R.id.ed_password);
        view.findViewById(R.id.bt_login).setOnClickListener(this);
        view.findViewById(R.id.tv_forgotpassword).setOnClickListener(this);
        view.findViewById(R.id.tv_register).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                String phone = ed_phone.getText().toString();
                String password = ed_password.getText().toString();
                // The phone is checked first, so when both fields are empty only the phone field
                // shows an error.
                if (phone.equals("")) {
                    ed_phone.setError("Field is mandatory");
                } else if (password.equals("")) {
                    ed_password.setError("Field is mandatory");
                } else {
                    // The device id from CommonUtils goes with the credentials, and openHome later
                    // stores the same id under DEVICE_ID.
                    controller.loginUser(CommonUtils.getDeviceId(getActivity()), phone, password);
                }
                break;
            case R.id.tv_forgotpassword:
                replaceFragment(ForgotPasswordFragment.newInstance());
                break;
            case R.id.tv_register:
                replaceFragment(RegisterFragment.newInstance());
                break;
        }
    }

    /**
     * addToBackStack lets back or popBackStack bring the login form back. VerificationFragment's
     * inclusive pop after registration clears all such entries at once.
     */
    private void replaceFragment(Fragment fragment) {
        getActivity().getSupportFragmentManager().beginTransaction()
                .addToBackStack(null)
                .replace(R.id.container, fragment)
                .commit();
    }

    /**
     * Keeps the user in the prefs, marks them logged in and opens the home screen in place of the
     * login screens. Also used after a device or number change.
     */
    public static void openHome(Activity activity, String user_id, String name, String email, String phone, String firebase_id, String app_plan) {
        // The profile values are written before IS_LOGIN is set, and both before MainTabActivity
        // starts, so once the flag is true the stored user is already complete.
        GlobalPreferManager.setString(GlobalPreferManager.Keys.USER_ID, user_id);
        GlobalPreferManager.setString(GlobalPreferManager.Keys.USER_NAME, name);
        GlobalPreferManager.setString(GlobalPreferManager.Keys.EMAIL, email);
        GlobalPreferManager.setString(GlobalPreferManager.Keys.PHONE, phone);
        GlobalPreferManager.setString(GlobalPreferManager.Keys.FIREBASE_ID, firebase_id);
        GlobalPreferManager.setString(GlobalPreferManager.Keys.APP_PLAN, app_plan);
        // The stored id is this device's own, computed locally rather than taken from the
        // callback's arguments.
        GlobalPreferManager.setString(GlobalPreferManager.Keys.DEVICE_ID, CommonUtils.getDeviceId(activity));
        GlobalPreferManager.setBoolean(GlobalPreferManager.Keys.IS_LOGIN, true);
        activity.startActivity(new Intent(activity, MainTabActivity.class));
        // Finishing the activity takes the login screens off the task, so back from the home
        // screen does not return to them.
        activity.finish();
    }

    @Override
    public void onLoginSuccess(String user_id, String name, String email, String phone, String firebase_id, String app_plan) {
        openHome(getActivity(), user_id, name, email, phone, firebase_id, app_plan);
    }

    @Override
    public void onLoginFailed(String message) {
        CommonUtils.showToast(getActivity(), message);
    }
}
