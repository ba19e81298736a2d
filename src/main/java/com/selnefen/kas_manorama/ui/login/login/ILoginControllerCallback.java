/*
 * Login outcome hooks on top of the common callbacks. Failure carries the server message, and
 * success carries six profile fields from the reply.
 */
package com.selnefen.kas_manorama.ui.login.login;

import com.selnefen.kas_manorama.interfacess.ICommonCallback;

public interface ILoginControllerCallback  extends ICommonCallback {
    void onLoginFailed(String message);
    void onLoginSuccess(String user_id,String name,String email,String phone,String firebase_id,String app_plan);
}
