/*
 * Contract for sending a user's suggestion text together with their identity fields.
 */
package com.selnefen.kas_manorama.ui.suggestion;

interface ISuggestionController {

    void sendSuggestion(String user_id, String userName, String email, String suggestion);

}
