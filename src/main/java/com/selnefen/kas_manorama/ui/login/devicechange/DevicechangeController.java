/*
 * Sends a phone number and device id to the userdevicechange endpoint through the App's Retrofit
 * client and reports the result to the callback given in the constructor. If the status is
 * "Success", sixteen fields of the "data" object are read as strings and passed to
 * ondevicechangeSuccess. Any other status passes the server's "message" to ondevicechangeFailed.
 * An HTTP error, a network failure or any exception while reading the body reports "Server Error"
 * through onFailedResponse. Each path calls dismissProgress before it reports.
 */
package com.selnefen.kas_manorama.ui.login.devicechange;

import com.google.gson.JsonObject;
import com.selnefen.kas_manorama.App;
import com.selnefen.kas_manorama.api.Apis;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DevicechangeController implements IdevicechangeController {
    /**
     * Set once in the constructor; every result of changeDevice goes to it.
     */
    IdevicechangeControllerCallback mCallback;

    public DevicechangeController(IdevicechangeControllerCallback callback) {
        mCallback = callback;
    }
    @Override
    public void changeDevice(String phone, String deviceId) {
        // enqueue returns at once; the result comes later through onResponse or onFailure.
        App.getClient().create(Apis.class).userdevicechange(phone,deviceId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Only a 2xx response has its body read; any other status skips to "Server Error".
                if (response.isSuccessful()) {
                    try {
                        JsonObject body = response.body();
                        // The match is exact and case-sensitive, so a status such as "success"
                        // goes to the failure branch.
                        if (body.get("status").getAsString().equals("Success")) {
                            // on success
                            mCallback.dismissProgress();
                            JsonObject user_details = body.getAsJsonObject("data");
                                // A missing member makes get return null, and calling getAsString
                                // on it throws, which the catch turns into "Server Error".
                                String user_id = user_details.get("user_id").getAsString();
                             String user_name = user_details.get("user_name").getAsString();
                             String email = user_details.get("email").getAsString();
                            String phone = user_details.get("phone").getAsString();
                            String password = user_details.get("password").getAsString();
                            String device_id = user_details.get("device_id").getAsString();
                            String firebase_id = user_details.get("firebase_id").getAsString();
                            String payment_status = user_details.get("payment_status").getAsString();
                            String app_plan = user_details.get("app_plan").getAsString();
                            String registration_date = user_details.get("registration_date").getAsString();
                             String payment_date = user_details.get("payment_date").getAsString();
                            String expiry_date = user_details.get("expiry_date").getAsString();
                            String otp_verified = user_details.get("otp_verified").getAsString();
                            String email_verified = user_details.get("email_verified").getAsString();
                            String logged_in = user_details.get("logged_in").getAsString();
                            String last_logged_date = user_details.get("last_logged_date").getAsString();
                            // The arguments must keep the callback's parameter order, since all
                            // sixteen are plain strings and a swap would not cause a compile
                            // error.
                            mCallback.ondevicechangeSuccess(user_id,user_name,email,phone,password,device_id,firebase_id,payment_status,
                                    app_plan,registration_date,payment_date,expiry_date,otp_verified,email_verified,logged_in,last_logged_date);
                        } else {
                            // on failure...
                            mCallback.dismissProgress();
                            // If "message" is missing, the read throws and the catch reports
                            // "Server Error" instead.
                            String message = body.get("message").getAsString();
                            mCallback.ondevicechangeFailed(message);
                        }
                    } catch (Exception ex) {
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
                // Covers requests that never got a response; the Throwable is not passed to the
                // callback.
                mCallback.dismissProgress();
                mCallback.onFailedResponse("Server Error");
            }
        });
    }
}
