/*
 * Declares the HTTP endpoints as a Retrofit service interface. Each method's path is resolved
 * against the base URL of the Retrofit instance that creates the implementation. Form-encoded
 * POSTs send each @Field as a key=value pair, and every method returns Call<JsonObject>, so
 * callers parse the raw JSON themselves. A Call sends nothing until execute or enqueue runs, and
 * each Call can run only once. Calls to kas_manorama.php choose the action through the function
 * query parameter, while the other endpoints are separate scripts.
 */
package com.selnefen.kas_manorama.api;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface Apis {


    /**
     * Every value, including dates and the verified and payment flags, is sent as a string form
     * field. The server receives the values as the caller formats them.
     */
    @FormUrlEncoded
    @POST("kas_manorama.php?function=register")
    Call<JsonObject> userRegistration(@Field("user_name") String username, @Field("email") String email, @Field("phone") String mobileno, @Field("password") String password
            , @Field("firebase_id") String firebaseid, @Field("device_id") String device_id, @Field("app_plan") String app_plan,
                                      @Field("registration_date") String registration_date, @Field("payment_status") String payment_status,
                                      @Field("payment_date") String payment_date, @Field("otp_verified") String otp_verified, @Field("email_verified") String email_verified);

    /**
     * The device id is sent along with the credentials, so the server receives the device with
     * each login attempt.
     */
    @FormUrlEncoded
    @POST("kas_manorama.php?function=login")
    Call<JsonObject> userLogin(@Field("user_name") String username, @Field("password") String password, @Field("device_id") String deviceid);

    @FormUrlEncoded
    @POST("kas_manorama.php?function=logout")
    Call<JsonObject> userLogOut(@Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("kas_manorama.php?function=update_payment")
    Call<JsonObject> updatePayment(@Field("user_id") String user_id,@Field("payment_status") String payment_status);


    @FormUrlEncoded
    @Headers({"Accept: Mozilla/5.0 (Linux; U; Android-4.0.3; en-us; Galaxy Nexus Build/IML74K) AppleWebKit/535.7 (KHTML, like Gecko) CrMo/16.0.912.75 Mobile Safari/535.7", "User-Agent: http.useragent"})
    @POST("transaction.do")
    Call<JsonObject> getPaymentTrasaction(@FieldMap Map<String, String> params);

    /**
     * Plain GET with no parameters. The response body is returned as parsed JSON.
     */
    @GET("notifications.php")
    Call<JsonObject> getNotificationData();

    @GET("specialoffers.php")
    Call<JsonObject> getSpecialOffer();

    @FormUrlEncoded
    @POST("checkmobilenumberexist.php")
    Call<JsonObject> usernumbercheck(@Field("phone") String phoneno);

    /**
     * Takes phone before device id, while usernewnumberupdate takes them in the opposite order.
     * Both are Strings, so swapped arguments still compile.
     */
    @FormUrlEncoded
    @POST("updatedeviceid.php")
    Call<JsonObject> userdevicechange(@Field("phone") String phoneno, @Field("device_id") String deviceid);


    @FormUrlEncoded
    @POST("updatemobileno.php")
    Call<JsonObject> usernewnumberupdate(@Field("device_id") String deviceid, @Field("phone") String phoneno);


    @FormUrlEncoded
    @POST("detailswithDeviceID.php")
    Call<JsonObject> userDetails(@Field("device_id") String deviceid);

    /**
     * Plan, status and both dates go as caller-formatted strings. The server decides what they
     * mean.
     */
    @FormUrlEncoded
    @POST("paymentUpdate.php")
    Call<JsonObject> userUpdate(@Field("user_id") String user_id, @Field("app_plan") String app_plan,@Field("payment_status") String payment_status,@Field("payment_date") String payment_date,@Field("expiry_date") String expiry_date);


    @FormUrlEncoded
    @POST("kas_manorama.php?function=forgotpassword")
    Call<JsonObject> userForgotPassword(@Field("email") String email);

    /**
     * The field name here is userid, while other endpoints use user_id.
     */
    @FormUrlEncoded
    @POST("changepwd.php")
    Call<JsonObject> userChangepassword(@Field("userid") String userid, @Field("oldpassword") String oldpassword, @Field("newpassword") String newpassword);

    /**
     * The six values go as separate form fields under the names shown.
     */
    @FormUrlEncoded
    @POST("addfeedback.php")
    Call<JsonObject> userFeedback(@Field("status") String status, @Field("app_name") String appname, @Field("phone") String mobileno, @Field("category_id") String category_id, @Field("question") String question, @Field("message") String message);

    @FormUrlEncoded
    @POST("addreport.php")
    Call<JsonObject> userReport(@Field("questionid") String questionid, @Field("question") String question, @Field("report") String report);


    /**
     * The user id, name and email go along with the suggestion text.
     */
    @FormUrlEncoded
    @POST("addsuggestion.php")
    Call<JsonObject> userSuggestion(@Field("user_id") String user_id, @Field("user_name") String user_name, @Field("email") String email, @Field("suggestion") String suggestion);

}
