/*
 * Sends a forgot-password request for an email address and turns the asynchronous reply into calls
 * on the callback passed to the constructor. The callback's progress indicator is shown before the
 * request is queued. In each handled branch it is dismissed before the single outcome call that
 * follows, which is success, refusal or a generic server error.
 */
package com.selnefen.kas_manorama.ui.login.forgotpassword;

import com.google.gson.JsonObject;
import com.selnefen.kas_manorama.App;
import com.selnefen.kas_manorama.api.Apis;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordFragmentController implements IForgotPasswordController {
    /**
     * Receives the progress and outcome calls for every request this controller makes. Because the
     * field is public, other code can replace it.
     */
    public IForgotPasswordControllerCallback mCallback;

    public ForgotPasswordFragmentController(IForgotPasswordControllerCallback mCallback){
        this.mCallback = mCallback;
    }
    @Override
    public void userForgotPassword(String email) {
        mCallback.showProgress();
        // enqueue runs the request in the background and delivers onResponse or onFailure later,
        // so this method returns before any outcome is reported.
        App.getClient().create(Apis.class).userForgotPassword(email)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.isSuccessful()){
                            JsonObject body = response.body();
                            // Only a status exactly equal to "Success" (case-sensitive) counts as
                            // success. Any other status is treated as a refusal, and the server's
                            // message is passed on.
                            if (body.get("status").getAsString().equals("Success")){
                                 mCallback.dismissProgress();
                                String message=body.get("message").getAsString();


                                mCallback.onPasswordSetSuccess(message);
                            }else{
                                 mCallback.dismissProgress();
                                String message=body.get("message").getAsString();
                                mCallback.onPasswordSetFailed(message);
                            }
                        } else {
                            mCallback.dismissProgress();
                            // A non-2xx HTTP reply and a transport failure both surface as the
                            // same fixed "Server Error" text, so the screen cannot tell them
                            // apart.
                            mCallback.onFailedResponse("Server Error");
                        }
                    }
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                         mCallback.dismissProgress();
                         mCallback.onFailedResponse("Server Error");
                    }
                });
    }
}
