/*
 * Sends a feedback report through the Retrofit Apis service and turns the outcome into calls on
 * the callback given at construction. The request is queued asynchronously right after
 * showProgress. Every outcome, whether accepted, rejected, an HTTP error or a network failure,
 * calls dismissProgress before its result callback, so the progress indicator is always closed.
 */
package com.selnefen.kas_manorama.ui.report;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.selnefen.kas_manorama.App;
import com.selnefen.kas_manorama.api.Apis;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportActivityController implements IReportController {
    IReportControllerCallback mCallback;
    Context context;

    public ReportActivityController(IReportControllerCallback callback) {
       this.mCallback= callback;
    }


    @Override
    public void sendFeedback(String options, String appname, String phone, String catid, String question, String message) {

        mCallback.showProgress();
        App.getClient().create(Apis.class).userFeedback(options,appname,phone,catid,question,message).enqueue(
                new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                        // A successful HTTP code alone is not enough: the JSON body's status field
                        // must equal "Success" exactly, case included, or its message goes to
                        // onSubmissionFailed instead.
                        if(response.isSuccessful()){

                            Log.d("Response", response.body().toString());
                            JsonObject jsonObject=response.body();
                            String status=jsonObject.get("status").getAsString();

                            if(status.equals("Success")){
                               String msg=jsonObject.get("message").getAsString();
                                mCallback.dismissProgress();
                                mCallback.onSubmissionSuccess(msg);


                            }else{
                                mCallback.dismissProgress();
                                String msg=jsonObject.get("message").getAsString();
                                mCallback.onSubmissionFailed(msg);
                            }

                        }else{
                            // Non-2xx responses and transport failures both report the fixed text
                            // "Server Error" through onFailedResponse, so the screen cannot tell
                            // them apart.
                            mCallback.dismissProgress();
                            mCallback.onFailedResponse("Server Error");
                        }

                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {

                        mCallback.dismissProgress();
                        mCallback.onFailedResponse("Server Error");
                    }
                }
        );


    }


}
