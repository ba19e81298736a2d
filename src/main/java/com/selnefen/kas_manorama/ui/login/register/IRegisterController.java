package com.selnefen.kas_manorama.ui.login.register;

public interface IRegisterController {
    /**
     * Each argument fills the registration field of its name.
     */
    void registerUser(String user_name, String email, String password, String phone, String registration_date, String payment_date, String email_verified, String device_id, String firebase_id, String payment_status, String app_plan, String otp_verified);
}
