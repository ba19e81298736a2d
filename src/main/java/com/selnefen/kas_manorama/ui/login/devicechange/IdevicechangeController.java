package com.selnefen.kas_manorama.ui.login.devicechange;

public interface IdevicechangeController {
    /**
     * Passes loginUsername and PhoneId to the device change request.
     */
    void usernumber(String loginUsername, String PhoneId);

}
