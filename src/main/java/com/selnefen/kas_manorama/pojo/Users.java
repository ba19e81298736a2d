package com.selnefen.kas_manorama.pojo;

/**
 * The stored login state of this device's user.
 */
public class Users {
    private String device_id;
    private int isLoggedIn;

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setIsLoggedIn(int isLoggedIn) {
        this.isLoggedIn = isLoggedIn;
    }
}
