/*
 * Results of moving this device's account to a new phone number: success delivers every field of
 * the updated user record as a string, and failure delivers only a message.
 */
package com.selnefen.kas_manorama.ui.login.numberchange;

import com.selnefen.kas_manorama.interfacess.ICommonCallback;

public interface InumberchangeControllerCallback extends ICommonCallback {
    void onnewnumberupdateSuccess(String user_id, String user_name, String email, String phone, String password, String device_id, String firebase_id, String payment_status, String app_plan, String registration_date, String payment_date, String expiry_date, String otp_verified, String email_verified, String logged_in, String last_logged_date);
    void onnewnumberupdateFailed(String message);
}
