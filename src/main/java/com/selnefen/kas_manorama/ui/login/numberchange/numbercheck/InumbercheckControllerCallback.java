/*
 * Number-check outcome hooks on top of the common callbacks. Both success and failure pass on the
 * server's message text.
 */
package com.selnefen.kas_manorama.ui.login.numberchange.numbercheck;

import com.selnefen.kas_manorama.interfacess.ICommonCallback;

public interface InumbercheckControllerCallback extends ICommonCallback {
    void onnumbercheckFailed(String message);
    void onnumbercheckSuccess(String message);
}
