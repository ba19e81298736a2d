package com.selnefen.kas_manorama.ui.login.devicechange;

public interface IdevicechangeController {
    /**
     * Passes phone and deviceId to the device change request.
     */
    void changeDevice(String phone, String deviceId);

}
