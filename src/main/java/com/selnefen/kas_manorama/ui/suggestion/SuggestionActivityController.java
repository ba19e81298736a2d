/*
 * Sends a suggestion to the server through the Retrofit Apis interface and turns the asynchronous
 * reply into callback calls. Progress is shown before the request and dismissed in every outcome
 * before the result callback fires. A 2xx reply whose status equals Constants.SUCCESS goes to
 * onSubmissionSuccess. Any other status goes to onSubmissionFailed with the server's message. HTTP
 * errors and transport failures go to onFailedResponse with a fixed error text.
 */
package com.selnefen.kas_manorama.ui.suggestion;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.selnefen.kas_manorama.App;
import com.selnefen.kas_manorama.api.Apis;
import com.selnefen.kas_manorama.utils.Constants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SuggestionActivityController implements ISuggestionController {
    ISuggestionControllerCallback mCallback;
    Context context;

    public SuggestionActivityController(Context context, ISuggestionControllerCallback callback) {
        this.context = context;
        mCallback = callback;
    }


    @Override
    public void sendSuggestion(final String user_id, final String userName, final String email, final String suggestion) {
        mCallback.showProgress();
        // enqueue returns at once and the request runs in the background; Retrofit then invokes
        // exactly one of onResponse or onFailure.
        App.getClient().create(Apis.class).userSuggestion(user_id, userName, email, suggestion).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("Response", user_id + userName + email + suggestion);
                if (response.isSuccessful()) {
                    JsonObject object = response.body();
                    // The comparison is exact and case-sensitive, so a status of "success" takes
                    // the failure branch.
                    if (object.get("status").getAsString().equals(Constants.SUCCESS)) {
                        String message = object.get("message").getAsString();
                        mCallback.dismissProgress();
                        mCallback.onSubmissionSuccess(message);

                    } else {
                        mCallback.dismissProgress();
                        String message = object.get("message").getAsString();
                        mCallback.onSubmissionFailed(message);
                    }
                } else {
                    mCallback.dismissProgress();
                    // Non-2xx replies are reported with Constants.ERROR_MESSAGE rather than any
                    // text in the error body.
                    mCallback.onFailedResponse(Constants.ERROR_MESSAGE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mCallback.dismissProgress();
                mCallback.onFailedResponse(Constants.ERROR_MESSAGE);
            }
        });
    }
}
