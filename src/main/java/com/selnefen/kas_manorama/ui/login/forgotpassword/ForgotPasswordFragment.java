/*
 * Password-recovery screen whose submit button checks that the e-mail field is not empty, then
 * hands the address to a ForgotPasswordFragmentController. That controller answers through this
 * fragment's callbacks. Progress and general failures go through LoginBaseFragment. Both outcomes
 * show the message, and success also pops back to the login screen that added this fragment.
 */
package com.selnefen.kas_manorama.ui.login.forgotpassword;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;


import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.ui.login.LoginBaseFragment;
import com.selnefen.kas_manorama.utils.CommonUtils;

/**
 * Sends the typed e-mail address to the server, which mails the password reset; success returns
 * to the login screen.
 */
public class ForgotPasswordFragment extends LoginBaseFragment implements View.OnClickListener, IForgotPasswordControllerCallback {

    private EditText ed_email;
    private IForgotPasswordController controller;

    public static ForgotPasswordFragment newInstance() {
        return new ForgotPasswordFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller is created in onCreate, not onCreateView, so a single controller lasts
        // across view recreation.
        controller = new ForgotPasswordFragmentController(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        ed_email = view.findViewById(R.id.ed_email);
        view.findViewById(R.id.bt_submit).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Only an empty field is rejected; the format of the address is not checked here.
        if (ed_email.getText().toString().equals("")) {
            ed_email.setError("Field is mandatory");
        } else {
            controller.userForgotPassword(ed_email.getText().toString());
        }
    }

    @Override
    public void onPasswordSetSuccess(String message) {
        CommonUtils.showToast(getActivity(), message);
        // Undoes the back-stack transaction LoginFragment made when it opened this screen, so the
        // login form shows again.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onPasswordSetFailed(String message) {
        CommonUtils.showToast(getActivity(), message);
    }
}
