/*
 * Asks the server to register a new phone number for the account tied to a device id. On success,
 * it unpacks the full user record from the reply for the callback. updatenewnumber only queues the
 * request. The response handler picks one of three outcomes: success with sixteen fields, refusal
 * with the server's message, or a generic "Server Error". In each handled branch, progress is
 * dismissed before the outcome call. Parsing is wrapped in a try block, so a malformed or
 * incomplete success reply is logged and then downgraded to the generic error.
 */
package com.selnefen.kas_manorama.ui.login.numberchange;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.gson.JsonObject;
import com.selnefen.kas_manorama.App;
import com.selnefen.kas_manorama.api.Apis;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NumberChangeController implements InumberchangeController {
    /**
     * Log tag used when a parsing exception is caught in the response handler.
     */
    private static final String TAG = "NumberChangeController";
    InumberchangeControllerCallback mCallback;



    public NumberChangeController(InumberchangeControllerCallback mCallback) {
        this.mCallback = mCallback;
    }

    @Override
    @SuppressLint("LongLogTag")
    public void updatenewnumber(String device_id, String new_phone) {

        Log.e("######Numberchange######", device_id+new_phone);


        // The call is asynchronous. The method returns at once, and the handlers below run when
        // the reply or a failure arrives.
        App.getClient().create(Apis.class).usernewnumberupdate(device_id, new_phone)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.isSuccessful()){
                            try {
                                JsonObject body = response.body();
                                // The response carries the user's password, so only the status is logged
                                Log.e("Numberchange>>>>>>>>>",String.valueOf(body.get("status")));
                                // Only the exact status "Success" is taken as success. Any other
                                // value goes to the refusal branch with the reply's message.
                                if (body.get("status").getAsString().equals("Success")){
                                    mCallback.dismissProgress();
                                    // The record is read field by field from the nested data
                                    // object. If any one of the sixteen keys is missing or JSON
                                    // null, the getter throws and the whole reply is reported as a
                                    // server error, so a partial record never reaches the
                                    // callback.
                                    JsonObject jsonObject=body.get("data").getAsJsonObject();

                                    String user_id = jsonObject.get("user_id").getAsString();
                                    String user_name=jsonObject.get("user_name").getAsString();
                                    String email= jsonObject.get("email").getAsString();
                                    String phone= jsonObject.get("phone").getAsString();
                                    String password= jsonObject.get("password").getAsString();
                                    // This local shadows the method's device_id parameter, so the
                                    // value passed on is the one the server returned, not the one
                                    // that was sent.
                                    String device_id= jsonObject.get("device_id").getAsString();
                                    String firebase_id=jsonObject.get("firebase_id").getAsString();
                                    String payment_status= jsonObject.get("payment_status").getAsString();
                                    String app_plan= jsonObject.get("app_plan").getAsString();
                                    String registration_date= jsonObject.get("registration_date").getAsString();
                                    String payment_date= jsonObject.get("payment_date").getAsString();
                                    String expiry_date= jsonObject.get("expiry_date").getAsString();
                                    String otp_verified= jsonObject.get("otp_verified").getAsString();
                                    String email_verified=jsonObject.get("email_verified").getAsString();
                                    String logged_in= jsonObject.get("logged_in").getAsString();
                                    String last_logged_date= jsonObject.get("last_logged_date").getAsString();


                                    // Arguments follow the callback's parameter order. Adding or
                                    // reordering a field means changing this call and the callback
                                    // signature together.
                                    mCallback.onnewnumberupdateSuccess(user_id,user_name,email,phone,password,device_id,firebase_id,payment_status,app_plan,registration_date,payment_date,expiry_date,otp_verified,email_verified,logged_in,last_logged_date);
                                }

                                else{
                                mCallback.dismissProgress();
                                String message=body.get("message").getAsString();
                                mCallback.onnewnumberupdateFailed(message);
                                }
                            }
                            catch (Exception e){
                                // The exception's stack trace and message are logged before
                                // progress is dismissed. It is then reported with the same text as
                                // an HTTP error.
                                e.printStackTrace();
                                Log.e(TAG, "onResponse: "+e.getMessage() );
                                mCallback.dismissProgress();
                                mCallback.onFailedResponse("Server Error");
                            }
                        }

                        else{
                            // Non-2xx replies are not parsed at all.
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
