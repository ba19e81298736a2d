/*
 * Contract for asking the server to move an account to a new phone number.
 */
package com.selnefen.kas_manorama.ui.login.numberchange;

public interface InumberchangeController {
    void updatenewnumber(String device_id, String new_phone);
}
