/*
 * Logs a user in by phone number, password and device id, and reports the result through the
 * callback given at construction. loginUser shows progress and queues the request. The response
 * handler then chooses between success, refusal and server error, dismissing progress before each
 * outcome call. On success, six profile fields are read from the reply's data object and passed on
 * in a fixed order. Because the parsing sits inside a try block, a reply that lacks any of these
 * fields is reported as a server error.
 */
package com.selnefen.kas_manorama.ui.login.login;

import android.util.Log;

import com.google.gson.JsonObject;
import com.selnefen.kas_manorama.App;
import com.selnefen.kas_manorama.api.Apis;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginFragmentController implements ILoginController {
    ILoginControllerCallback mCallback;

    public LoginFragmentController(ILoginControllerCallback mCallback) {
        this.mCallback = mCallback;
    }

    @Override
    public void loginUser(String device_id,String phoneNumber, String pass) {

        mCallback.showProgress();
        // The interface takes the device id first, but the API call takes phone, password, then
        // device id, so the arguments are reordered here. Keep this order in step with the Apis
        // method.
        App.getClient().create(Apis.class).userLogin(phoneNumber, pass, device_id)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.isSuccessful()){
                           // Any exception while reading the body lands in the catch below and
                           // becomes the generic "Server Error". Examples are a null body, or a
                           // missing or JSON-null field.
                           try {
                               JsonObject loginResponse = response.body();

                               Log.e(">>>>>>>>>",loginResponse.toString());
                               if (loginResponse.get("status").getAsString().equals("Success")){
                                   mCallback.dismissProgress();
                                   // The user's details sit in a nested "data" object. The
                                   // user_name field is passed as the name argument.
                                   JsonObject userData=loginResponse.getAsJsonObject("data");
                                   String user_id = userData.get("user_id").getAsString();
                                   mCallback.onLoginSuccess(user_id,
                                           userData.get("user_name").getAsString(),
                                           userData.get("email").getAsString(),
                                           userData.get("phone").getAsString(),
                                           userData.get("firebase_id").getAsString(),
                                           userData.get("app_plan").getAsString());
                               }

                               else{
                                   mCallback.dismissProgress();
                                   String message=loginResponse.get("message").getAsString();
                                   mCallback.onLoginFailed(message);
                               }
                           }
                            catch (Exception e){
                               mCallback.dismissProgress();
                               mCallback.onFailedResponse("Server Error");
                           }
                        }

                        else{
                            mCallback.dismissProgress();
                            mCallback.onFailedResponse("Server Error");
                        }
                    }
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // Network or conversion failures get the same text as HTTP errors.
                        mCallback.dismissProgress();
                        mCallback.onFailedResponse("Server Error");
                    }
                });
    }
}
