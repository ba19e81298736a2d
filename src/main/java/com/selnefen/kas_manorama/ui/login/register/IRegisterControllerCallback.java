/*
 * Registration outcome hooks on top of the common callbacks. Success carries the new numeric user
 * id, a numeric login flag and two date strings from the server.
 */
package com.selnefen.kas_manorama.ui.login.register;

import com.selnefen.kas_manorama.interfacess.ICommonCallback;

public interface IRegisterControllerCallback  extends ICommonCallback {
    void onRegistrationSuccess(String message, int user_id, int logged_in, String last_logged_date,String expired_date);
    void onRegistrationFailed(String message);
}
