package com.selnefen.kas_manorama.ui.suggestion;

interface ISuggestionController {

    /**
     * Sends one suggestion; the outcome is reported through ISuggestionControllerCallback.
     */
    void Suggestiondata(String user_id, String userName, String Email, String Suggestion);

}
