/*
 * Contract for starting a forgot-password request for a given email address.
 */
package com.selnefen.kas_manorama.ui.login.forgotpassword;

public interface IForgotPasswordController {
    void userForgotPassword(String email);
}
