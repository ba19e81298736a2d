package com.selnefen.kas_manorama.ui.report;

public interface IReportController {


    /**
     * Sends one mistake report about a question to the server.
     */
    void FeedbackData(String options, String appname, String phone, String catid, String question, String message);
}
