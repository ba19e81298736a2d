/*
 * Registration screen that checks the entered name, email, phone number and password. When they
 * pass, it hands them on to a verification screen rather than registering directly. The submit
 * button runs viewIsValidated, which stops at the first failing field and reports it with a toast,
 * an inline error or both. Only a full pass opens VerificationFragment with the field values and
 * flag 0. The device-change row opens the same screen with empty strings and flag 1. As the
 * registration callback, the fragment toggles the progress bar and shows server messages. On
 * success, it stores the user id and moves to the login screen.
 */
package com.selnefen.kas_manorama.ui.login.register;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.interfacess.OnDatePickListener;
import com.selnefen.kas_manorama.interfacess.OnFragmentInteractionListener;
import com.selnefen.kas_manorama.ui.login.login.LoginFragment;
import com.selnefen.kas_manorama.ui.login.verification.VerificationFragment;
import com.selnefen.kas_manorama.utils.CommonUtils;
import com.selnefen.kas_manorama.utils.GlobalPreferManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterFragment extends Fragment implements View.OnClickListener, OnDatePickListener, View.OnTouchListener,IRegisterControllerCallback {
    private OnFragmentInteractionListener mListener;
    ProgressBar pb_inticator;
    private EditText ed_name;
    private EditText ed_email,ed_password,ed_confirmpass,ed_mobile;
    /**
     * Created in onCreate with this fragment as its callback.
     */
    private IRegisterController controller;

    /**
     * Compiled once in the constructor and reused by validateEmail. The matcher field is
     * overwritten on every check.
     */
    private Pattern pattern;
    private Matcher matcher;

    /**
     * Accepts a local part of letters, digits and a set of punctuation characters, then one @,
     * then a domain of letters, digits and hyphens. The domain may have further dot-separated
     * labels, but a single label also passes. Spaces are not in either set, so input with leading
     * or trailing spaces fails.
     */
    private static final String EMAIL_PATTERN =
            "^[a-zA-Z0-9#_~!$&'()*+,;=:.\"(),:;<>@\\[\\]\\\\]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*$";



    /**
     * Factory returning a fragment with an empty argument bundle; this class reads no arguments.
     */
    public static RegisterFragment newInstance() {
        RegisterFragment fragment = new RegisterFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public RegisterFragment() {
        pattern = Pattern.compile(EMAIL_PATTERN);
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each creation of the fragment gets a fresh controller bound to it.
        controller = new RegisterFragmentController(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_register, container, false);
        // Views are looked up before the view is returned, so the field references and progress
        // bar exist before any click can use them.
        initView(view);
        return view;
    }

    private void initView(View view) {
        pb_inticator = view.findViewById(R.id.pb_inticator);
        ed_name = view.findViewById(R.id.ed_name);
        ed_email = view.findViewById(R.id.ed_email);
        ed_password = view.findViewById(R.id.ed_password);
        ed_confirmpass = view.findViewById(R.id.ed_reenterpassword);
        ed_mobile = view.findViewById(R.id.ed_phonenumber);
        Button bt_submitnow=view.findViewById(R.id.bt_submitnow);
        bt_submitnow.setOnClickListener(this);

        // The device-change row shares this fragment's click handler. onClick tells it apart from
        // the submit button by view id.
        LinearLayout Ll_devicechange=view.findViewById(R.id.devicechanged);
        Ll_devicechange.setOnClickListener(this);

    }

    /**
     * Swaps the screen inside R.id.container and records the transaction on the back stack, so
     * pressing Back returns to this registration form.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_submitnow:
                if (viewIsValidated()){
                    // The password, not the confirmation, is passed on. The trailing 0 is the flag
                    // that the device-change path sets to 1.
                    replaceFragment(VerificationFragment.newInstance(ed_name.getText().toString(),ed_email.getText().toString(),ed_mobile.getText().toString(),ed_password.getText().toString(),0));
                }
                break;

            case R.id.devicechanged:
                    // No field values are passed on this path, so empty strings go with flag 1.
                    replaceFragment(VerificationFragment.newInstance("","","","",1));
                break;
        }
    }

    /**
     * Checks fields in screen order and returns false at the first failure; later fields are not
     * examined. Empty means exactly an empty string, so a field containing only spaces passes the
     * emptiness test.
     */
    private boolean viewIsValidated() {
        if (ed_name.getText().toString().equals("")){
            CommonUtils.showToast(getActivity(),"Please enter your name");
            ed_name.setError("Field is mandatory");
            ed_name.requestFocus();
        }

        else if (ed_email.getText().toString().equals("")) {
            CommonUtils.showToast(getActivity(),"Please enter your email");
            ed_email.setError("Field is mandatory");
            ed_email.requestFocus();
        }
        else if (!validateEmail(ed_email.getText().toString())) {
            ed_email.setError("Not a valid email address!");
            ed_email.requestFocus();
        }

        else if (ed_mobile.getText().toString().equals("")) {
            CommonUtils.showToast(getActivity(),"Please enter your phone number");
            ed_mobile.setError("Field is mandatory");
            ed_mobile.requestFocus();
        }
        else if (ed_mobile.getText().length()<9) {
            CommonUtils.showToast(getActivity(),"Please enter valid phone number");
            ed_mobile.requestFocus();
        }
        else if (ed_password.getText().toString().equals("")) {
            CommonUtils.showToast(getActivity(),"Please enter your password");
            ed_password.setError("Field is mandatory");
            ed_password.requestFocus();
        }
        else if (!validatePassword(ed_password.getText().toString())) {
            ed_password.setError("Password must be greater than 4 letter");
            ed_password.requestFocus();
        }
        else if (ed_confirmpass.getText().toString().equals("")) {
            CommonUtils.showToast(getActivity(),"Please enter your re-enter password");
            ed_confirmpass.setError("Field is mandatory");
            ed_confirmpass.requestFocus();
        }
        else if (!(ed_password.getText().toString().equals(ed_confirmpass.getText().toString()))) {
            CommonUtils.showToast(getActivity(),"Password not matching!");
        } else {
            return true;
        }
        return false;
    }

    public boolean validatePassword(final String password) {

        // The test is strictly greater than 4: "abcd" fails and "abcde" passes.
        return  password.length()>4 ;

    }

    /**
     * Validate an email address with a regular expression
     *
     * @param email
     *            email address for validation
     * @return true valid email, false invalid email
     */
    public boolean validateEmail(final String email) {

        // matches() requires the entire string to fit EMAIL_PATTERN, not just a part of it.
        matcher = pattern.matcher(email);
        return matcher.matches();

    }


    @Override
    public void setDate(String date, String tag) {
    }

    /**
     * Lets the view handle the touch first, then hides the soft keyboard for its window. Returning
     * true marks the event as consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.onTouchEvent(event);
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, so the keyboard is hidden only when a manager is
        // available.
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return true;
    }

    @Override
    public void showProgress() {
        pb_inticator.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissProgress() {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        pb_inticator.setVisibility(View.GONE);
    }

    @Override
    public void onFailedResponse(String message) {
        CommonUtils.showToast(getActivity(),message);
    }

    @Override
    public void onRegistrationSuccess(String message, int user_id, int logged_in, String last_logged_date ,  String expired_date) {
        // The server's user id is saved to preferences before moving to the login screen. The
        // login flag and the two dates are not used here.
        GlobalPreferManager.setInt(GlobalPreferManager.Keys.USER_ID,user_id);
        CommonUtils.showToast(getActivity(),message);
        replaceFragment(LoginFragment.newInstance());
    }

    @Override
    public void onRegistrationFailed(String message) {
        CommonUtils.showToast(getActivity(),message);
    }
}
