/*
 * Declares the Retrofit calls that ServiceHandler makes. Each method returns an unstarted Call,
 * and Gson turns its JSON answer into the given bean or bean array. Every path except the push-URL
 * one starts with Constants.Scheme and is served from Constants.mBaseUrl. getNotificationUrl goes
 * to the location host through ApiClient.getLocationClient.
 */
package com.valnotix.RetrofitRequest;

import com.valnotix.Utils.Constants;
import com.valnotix.data.Beans.CommonResponse;
import com.valnotix.data.Beans.NotificationUrlResponse;
import com.valnotix.data.Beans.OtpModel.OtpLoginModel;
import com.valnotix.data.Beans.Signup.OTPSuccess;
import com.valnotix.data.Beans.Signup.RegistrationDetail;
import com.valnotix.data.Beans.Signup.SessionList;
import com.valnotix.data.Beans.Signup.SignUpDetail;
import com.valnotix.data.Beans.StateCityList;
import com.valnotix.data.Beans.login.Login;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The API's endpoints. Paths ending in "?" take their values as query parameters, the others as a
 * form or JSON body.
 */
public interface ApiService {

    /**
     * The form fields go in the POST body. The answer is a JSON array, so the caller receives
     * Login[] rather than a single object.
     */
    @FormUrlEncoded
    @POST(Constants.Scheme + Constants.LOGIN_URL)
    Call<Login[]> login(@Field("Email") String email, @Field("Password") String password,
                        @Field("LoginType") String loginType);

    @GET(Constants.Scheme + Constants.SEND_OTP)
    Call<OTPSuccess> recoverPageOTP(@Query("EmailMobile") String emailMobile);

    @GET(Constants.Scheme + Constants.RecoveryPage_MatchOTP)
    Call<OTPSuccess> validateForgotPasswordOtp(@Query("EmailMobile") String emailMobile, @Query("OTP") String otp);

    /**
     * This is a GET like the two recovery calls before it, so the identifier and the new password
     * travel as query parameters.
     */
    @GET(Constants.Scheme + Constants.SUBMIT_PASSWORD)
    Call<OTPSuccess> updatePassword(@Query("EmailMobile") String emailMobile, @Query("Password") String password);

    /**
     * The only call with a JSON body. Gson serializes the OtpLoginModel, and EmailMobile is the
     * one field ServiceHandler sets.
     */
    @POST(Constants.Scheme + Constants.Login_OTP)
    Call<OTPSuccess> generateloginOTP(@Body OtpLoginModel model);

    /**
     * Answers with the same Login[] shape as login().
     */
    @FormUrlEncoded
    @POST(Constants.Scheme + Constants.Login_MATCH_OTP)
    Call<Login[]> validateLoginOtp(@Field("EmailMobile") String emailMobile, @Field("OTP") String otp);

    /**
     * All four values are sent as form fields. The course and session identifiers are strings
     * here, although getCourseDetail takes an int.
     */
    @FormUrlEncoded
    @POST(Constants.Scheme + Constants.RegenerateOtp)
    Call<OTPSuccess[]> generateOTP(@Field("Email") String email, @Field("Mobile") String mobile,
                                   @Field("CourseID") String courseId, @Field("SessionID") String sessionId);

    @GET(Constants.Scheme + Constants.SIGNUP_MATCH_OTP)
    Call<OTPSuccess[]> validateOtp(@Query("Email") String email, @Query("Mobile") String mobile, @Query("OTP") String otp);

    @GET(Constants.Scheme + Constants.SIGNUP_DETAILS)
    Call<SignUpDetail[]> getSignUpDetails();

    /**
     * courseId is an int, so Retrofit writes it as a decimal query value; for example, 12 gives
     * CourseRefID=12.
     */
    @GET(Constants.Scheme + Constants.CourseDetails)
    Call<SessionList[]> getCourseDetail(@Query("CourseRefID") int courseId);

    @GET(Constants.Scheme + Constants.Guest_StateCityList)
    Call<StateCityList[]> stateCityList();

    /**
     * Posts fourteen form fields. The server reads them by field name, so a caller must line up
     * each argument position with the name annotated at that position.
     */
    @FormUrlEncoded
    @POST(Constants.Scheme + Constants.SIGNUP_URL)
    Call<RegistrationDetail[]> createProfile(@Field("SessionID") String sessionId, @Field("CourseID") String courseId,
                                             @Field("SourceID") String sourceId, @Field("Email") String email,
                                             @Field("FirstName") String firstName, @Field("LastName") String lastName,
                                             @Field("Mobile") String mobile, @Field("DOB") String dob,
                                             @Field("CityID") String cityId, @Field("Password") String password,
                                             @Field("Title") String title, @Field("MiddleName") String middleName,
                                             @Field("Gender") String gender, @Field("Qualification") String qualification);

    /**
     * Pairs a device token with a student. ServiceHandler fills DeviceType from
     * Constants.DEVICE_TYPE.
     */
    @GET(Constants.Scheme + Constants.Register)
    Call<CommonResponse> registerToken(@Query("StudentID") String studentId, @Query("DeviceToken") String deviceToken,
                                       @Query("DeviceType") String deviceType);

    @GET(Constants.Scheme + Constants.Unregister)
    Call<CommonResponse> unregisterToken(@Query("StudentID") String studentId, @Query("DeviceToken") String deviceToken);

    /**
     * Has no Constants.Scheme prefix: the path is used as is against the location host's base URL.
     */
    @GET(Constants.Get_Notification_Url)
    Call<NotificationUrlResponse> getNotificationUrl(@Query("LogId") String logId);
}
