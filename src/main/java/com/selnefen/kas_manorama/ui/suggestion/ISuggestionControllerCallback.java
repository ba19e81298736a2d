/*
 * Receives the outcome of a suggestion submission as a server message, and inherits the progress
 * and general failure callbacks.
 */
package com.selnefen.kas_manorama.ui.suggestion;

import com.selnefen.kas_manorama.interfacess.ICommonCallback;

interface ISuggestionControllerCallback extends ICommonCallback {

    void onSubmissionSuccess(String message);

    void onSubmissionFailed(String message);

}
