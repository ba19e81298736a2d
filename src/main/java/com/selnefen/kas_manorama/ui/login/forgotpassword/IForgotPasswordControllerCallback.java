/*
 * Forgot-password outcome hooks on top of the common progress and failure callbacks. Each hook
 * receives the server's message text.
 */
package com.selnefen.kas_manorama.ui.login.forgotpassword;

import com.selnefen.kas_manorama.interfacess.ICommonCallback;

public interface IForgotPasswordControllerCallback extends ICommonCallback {
    void onPasswordSetFailed(String message);
    void onPasswordSetSuccess(String message);
}
