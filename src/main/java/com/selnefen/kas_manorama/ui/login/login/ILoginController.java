/*
 * Contract for starting a login with a device id, phone number and password.
 */
package com.selnefen.kas_manorama.ui.login.login;

public interface ILoginController {
    public void loginUser(final String device_id,final String phoneNumber,final String pass);
}
