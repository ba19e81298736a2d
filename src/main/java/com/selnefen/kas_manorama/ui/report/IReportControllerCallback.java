/*
 * Results a feedback submission reports back, besides the shared progress and failure callbacks.
 */
package com.selnefen.kas_manorama.ui.report;

import com.selnefen.kas_manorama.interfacess.ICommonCallback;

public interface IReportControllerCallback extends ICommonCallback {


    void onSubmissionSuccess(String msg);

    void onSubmissionFailed(String msg);
}
