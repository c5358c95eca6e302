/*
 * Turns screen requests into Retrofit calls and funnels every answer through one private enqueue
 * helper. Each public method builds a Call from ApiClient, using the main host for all but
 * getNotificationUrl. enqueue reports to a ResponseCallback in three ways: a successful HTTP
 * status gives the parsed body, an error status gives the server's message, and a network or
 * conversion failure gives a generic text. The two token methods read the student id and device
 * token from SharedPrefsHelper and pass no callback, so their outcome is only logged.
 */
package com.valnotix.RetrofitRequest;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.valnotix.AppController;
import com.valnotix.R;
import com.valnotix.Utils.Common;
import com.valnotix.Utils.Constants;
import com.valnotix.Views.interfaces.ResponseCallback;
import com.valnotix.data.Beans.CommonResponse;
import com.valnotix.data.Beans.OtpModel.OtpLoginModel;
import com.valnotix.data.SharedPrefsHelper;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends every API request. Each answer reaches its ResponseCallback on the main thread, as
 * success(bean, request URL) or, when the request fails, as failure(message, 400).
 */
@Singleton
public class ServiceHandler {
    private static final String TAG = "ServiceHandler";

    /**
     * Holds the lazily created Retrofit services. getClient() and getLocationClient() are called
     * on every request, but each builds its service only once.
     */
    private final ApiClient api_client;

    /**
     * Common is part of the injected signature; nothing here needs it.
     */
    @Inject
    public ServiceHandler(ApiClient api_client, Common common) {
        this.api_client = api_client;
    }

    public void login(String email, String password, String loginType, ResponseCallback callback, Context context) {
        enqueue(api_client.getClient().login(email, password, loginType), context, callback);
    }

    public void recoverPageOTP(String emailMobile, Context context, ResponseCallback callback) {
        enqueue(api_client.getClient().recoverPageOTP(emailMobile), context, callback);
    }

    public void validateForgotPasswordOtp(String emailMobile, String otp, Context context, ResponseCallback callback) {
        enqueue(api_client.getClient().validateForgotPasswordOtp(emailMobile, otp), context, callback);
    }

    public void updatePassword(String emailMobile, String password, Context context, ResponseCallback callback) {
        enqueue(api_client.getClient().updatePassword(emailMobile, password), context, callback);
    }

    public void generateloginOTP(String emailMobile, Context context, ResponseCallback callback) {
        // Only EmailMobile is filled in before the model is serialized as the request body.
        OtpLoginModel model = new OtpLoginModel();
        model.EmailMobile = emailMobile;
        enqueue(api_client.getClient().generateloginOTP(model), context, callback);
    }

    public void validateLoginOtp(String emailMobile, String otp, Context context, ResponseCallback callback) {
        enqueue(api_client.getClient().validateLoginOtp(emailMobile, otp), context, callback);
    }

    public void generateOTP(String email, String mobile, String courseId, String sessionId, Context context,
                            ResponseCallback callback) {
        enqueue(api_client.getClient().generateOTP(email, mobile, courseId, sessionId), context, callback);
    }

    public void validateOtp(String email, String mobile, String otp, Context context, ResponseCallback callback) {
        enqueue(api_client.getClient().validateOtp(email, mobile, otp), context, callback);
    }

    public void getSignUpDetails(Context context, ResponseCallback callback) {
        enqueue(api_client.getClient().getSignUpDetails(), context, callback);
    }

    public void getCourseDetail(int courseId, Context context, ResponseCallback callback) {
        enqueue(api_client.getClient().getCourseDetail(courseId), context, callback);
    }

    public void stateCityList(Context context, ResponseCallback callback) {
        enqueue(api_client.getClient().stateCityList(), context, callback);
    }

    /**
     * Parameters are named for what SignUpProfilePresenter really passes in each position.
     */
    public void createProfile(String sessionId, String courseId, String sourceId, String email, String firstName,
                              String lastName, String mobile, String dob, String cityId, String password,
                              String title, String middleName, String gender, String qualification,
                              Context context, ResponseCallback callback) {
        enqueue(api_client.getClient().createProfile(sessionId, courseId, sourceId, email, firstName, lastName,
                mobile, dob, cityId, password, title, middleName, gender, qualification), context, callback);
    }

    public void getNotificationUrl(String logId, Context context, ResponseCallback callback) {
        // Uses the location client, for the one request that is not sent to Constants.mBaseUrl.
        enqueue(api_client.getLocationClient().getNotificationUrl(logId), context, callback);
    }

    /**
     * Registers the stored device token for the stored student, so that pushes reach this device.
     */
    public void registerToken() {
        SharedPrefsHelper helper = AppController.getInstance().dataManager.helper;
        // A missing student id reads as 0 and a missing token as an empty string, so the request
        // still goes out, for example with StudentID=0. The application object serves as the
        // Context because there is no screen to report to.
        enqueue(api_client.getClient().registerToken(String.valueOf(helper.get(Constants.StudentId, 0)),
                helper.get(Constants.Token, ""), Constants.DEVICE_TYPE), AppController.getInstance(), null);
    }

    /**
     * Removes the stored device token's registration for the stored student.
     */
    public void unregisterToken() {
        SharedPrefsHelper helper = AppController.getInstance().dataManager.helper;
        // The id and token are read when the call is built. A caller may therefore clear the
        // preferences right after this returns, as HomeActivity's logout does.
        enqueue(api_client.getClient().unregisterToken(String.valueOf(helper.get(Constants.StudentId, 0)),
                helper.get(Constants.Token, "")), AppController.getInstance(), null);
    }

    /**
     * A null callback only logs the outcome.
     */
    private <T> void enqueue(Call<T> call, Context context, ResponseCallback callback) {
        // Retrofit runs the call on its own thread. ApiClient's callback executor posts both
        // methods below to the main thread, so the callbacks may touch views.
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // The final URL, query included, lets a callback that serves several requests tell
                // which one answered.
                String url = call.request().url().toString();
                // Any status outside 200–299 counts as an error, even when the server sent a
                // readable body. The callback then sees code 400, whatever the real status was.
                if (!response.isSuccessful()) {
                    onError(errorMessage(response, context));
                } else if (callback != null) {
                    // The body can be null for an empty successful response such as HTTP 204, and
                    // the callback then receives null.
                    callback.success(response.body(), url);
                } else {
                    Log.d(TAG, url + " answered " + response.code());
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Reached for network errors and also for a body Gson could not convert, so a
                // malformed success answer also ends as the generic failure.
                Log.e(TAG, "Request failed: " + call.request().url(), t);
                onError(context.getString(R.string.something_wring));
            }

            private void onError(String message) {
                if (callback != null) {
                    callback.failure(message, 400);
                } else {
                    Log.e(TAG, message);
                }
            }
        });
    }

    /**
     * The server's own "Message" from the error body, else a generic text.
     */
    private static String errorMessage(Response<?> response, Context context) {
        try {
            // errorBody() is read exactly once, here. An empty body makes fromJson return null,
            // and an HTML page fails to parse; both cases fall through to the generic text.
            CommonResponse body = new Gson().fromJson(response.errorBody().string(), CommonResponse.class);
            // A parsed body without a message, such as {}, also falls back to the generic text.
            if (body != null && body.message != null) {
                return body.message;
            }
        } catch (IOException | JsonParseException | IllegalStateException ignored) {
            // not a JSON error body
        }
        return context.getString(R.string.something_wring);
    }
}
