/*
 * Sends a new phone number to the server for checking and reports the answer through the callback
 * given to the constructor. The response handler maps a "Success" status to onnumbercheckSuccess
 * and any other status to onnumbercheckFailed, both with the reply's message. HTTP errors,
 * transport failures and parse exceptions all become "Server Error". In each branch, progress is
 * dismissed before the outcome call.
 */
package com.selnefen.kas_manorama.ui.login.numberchange.numbercheck;

import android.util.Log;

import com.google.gson.JsonObject;
import com.selnefen.kas_manorama.App;
import com.selnefen.kas_manorama.api.Apis;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NumberCheckController implements InumbercheckController {
    InumbercheckControllerCallback mCallback;

   public  NumberCheckController(InumbercheckControllerCallback mCallback) {
        this.mCallback = mCallback;
    }

    @Override
    public void usernewnumbercheck(String new_phone) {
        App.getClient().create(Apis.class).usernumbercheck(new_phone)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                        if (response.isSuccessful()) {
                            try {
                                JsonObject body = response.body();
                                // The whole reply body is logged before its status is checked. A
                                // null body throws here and is handled by the catch below.
                                Log.e(">>>>>>>>>", body.toString());
                                if (body.get("status").getAsString().equals("Success")) {
                                    mCallback.dismissProgress();
                                    String message = body.get("message").getAsString();
                                    mCallback.onnumbercheckSuccess(message);
                                } else {
                                    mCallback.dismissProgress();
                                    String message = body.get("message").getAsString();
                                    mCallback.onnumbercheckFailed(message);
                                }
                            } catch (Exception e) {
                                mCallback.dismissProgress();
                                mCallback.onFailedResponse("Server Error");
                            }
                        } else {
                            mCallback.dismissProgress();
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
