/*
 * Contract for sending a new phone number to the server for checking.
 */
package com.selnefen.kas_manorama.ui.login.numberchange.numbercheck;

public interface InumbercheckController {
    public void usernewnumbercheck(String new_phone);
}
