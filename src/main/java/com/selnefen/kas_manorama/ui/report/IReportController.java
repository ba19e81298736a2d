package com.selnefen.kas_manorama.ui.report;

public interface IReportController {


    /**
     * Sends one feedback report, a mistake report about a question or a suggestion, to the server.
     */
    void sendFeedback(String options, String appname, String phone, String catid, String question, String message);
}
