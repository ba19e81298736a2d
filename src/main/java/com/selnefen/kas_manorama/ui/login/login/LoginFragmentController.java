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
        App.getClient().create(Apis.class).userLogin(phoneNumber, pass, device_id)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.isSuccessful()){
                           try {
                               JsonObject loginResponse = response.body();

                               Log.e(">>>>>>>>>",loginResponse.toString());
                               if (loginResponse.get("status").getAsString().equals("Success")){
                                   mCallback.dismissProgress();
                                   JsonObject messageObject=loginResponse.getAsJsonObject("data");
                                   String user_id = messageObject.get("user_id").getAsString();
                                   mCallback.onLoginSuccess(messageObject.get("user_id").getAsString(),
                                           messageObject.get("user_name").getAsString(),
                                           messageObject.get("email").getAsString(),
                                           messageObject.get("phone").getAsString(),
                                           messageObject.get("firebase_id").getAsString(),
                                           messageObject.get("app_plan").getAsString());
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
                        mCallback.dismissProgress();
                        mCallback.onFailedResponse("Server Error");
                    }
                });
    }
}
