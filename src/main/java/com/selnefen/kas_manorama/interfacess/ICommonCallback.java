/*
 * Callback contract for showing and hiding progress and for reporting a failure message.
 */
package com.selnefen.kas_manorama.interfacess;

public interface ICommonCallback {
    void showProgress();
    void dismissProgress();
    void onFailedResponse(String error);

}
