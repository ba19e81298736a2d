/*
 * Results of moving an account to this device: success delivers each field of the user record as a
 * string and failure delivers a message, while progress and general failures come through
 * ICommonCallback.
 */
package com.selnefen.kas_manorama.ui.login.devicechange;

import com.selnefen.kas_manorama.interfacess.ICommonCallback;

public interface IdevicechangeControllerCallback extends ICommonCallback {
    void ondevicechangeSuccess(String user_id, String user_name, String email, String phone, String password, String device_id, String firebase_id, String payment_status, String app_plan, String registration_date, String payment_date, String expiry_date, String otp_verified, String email_verified, String logged_in, String last_logged_date);
    void ondevicechangeFailed(String message);
}
