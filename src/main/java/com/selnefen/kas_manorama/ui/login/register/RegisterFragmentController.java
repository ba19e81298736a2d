/*
 * Submits a registration with twelve user and account fields and reports the server's answer
 * through the callback given to the constructor. registerUser shows progress and queues the
 * request. On a "Success" status, the handler reads the message, numeric user id, login flag and
 * two dates from the top level of the reply and hands them to onRegistrationSuccess. Any other
 * status goes to onRegistrationFailed with the message, and HTTP or transport failures become
 * "Server Error". Progress is dismissed before each outcome call.
 */
package com.selnefen.kas_manorama.ui.login.register;

import com.google.gson.JsonObject;
import com.selnefen.kas_manorama.App;
import com.selnefen.kas_manorama.api.Apis;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterFragmentController implements IRegisterController {
    IRegisterControllerCallback mCallback;

    public RegisterFragmentController(IRegisterControllerCallback mCallback) {
        this.mCallback = mCallback;
    }

    @Override
    public void registerUser(final String user_name, final String email, final String password, final String phone, final String registration_date, final String payment_date, final String email_verified, final String device_id, final String firebase_id, final String payment_status, final String app_plan, final String otp_verified) {
        mCallback.showProgress();
        // The API takes the fields in a different order from this method: phone before password,
        // and the firebase and device ids before the plan and dates. Keep this mapping in step
        // with the Apis declaration.
        App.getClient().create(Apis.class).userRegistration(user_name, email, phone, password, firebase_id, device_id, app_plan, registration_date, payment_status, payment_date, otp_verified, email_verified)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.isSuccessful()){

                            JsonObject body = response.body();

                            // These fields sit at the top level of the body, not inside a data
                            // object as in the login reply.
                            if (body.get("status").getAsString().equals("Success")){
                                String message = body.get("message").getAsString();
                                // getAsInt accepts either a JSON number or a numeric string, so 42
                                // and "42" both give 42.
                                int user_id=body.get("user_id").getAsInt();
                                int logged_in=body.get("logged_in").getAsInt();
                                String last_logged_date=body.get("last_logged_date").getAsString();
                                String expired_date=body.get("expired_date").getAsString();

                                // All values are read before progress is dismissed, so the
                                // callback receives the complete set at once.
                                mCallback.dismissProgress();
                                mCallback.onRegistrationSuccess(message,user_id,logged_in,last_logged_date,expired_date);
                            }else{
                                mCallback.dismissProgress();
                                String message=body.get("message").getAsString();
                                mCallback.onRegistrationFailed(message);
                            }
                        }
                        else{
                            mCallback.dismissProgress();
                            mCallback.onFailedResponse("Server Error");
                        }
                    }
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // Transport failures share the text used for HTTP errors.
                        mCallback.dismissProgress();
                        mCallback.onFailedResponse("Server Error");
                    }
                });
    }

}
