/*
 * Holds the string keys, endpoint paths and base URLs shared by the app's request and storage
 * code, plus one activity request code. Paths ending in '?' expect query parameters to be appended
 * after them. The api/ paths have no leading slash, which fits the base URLs that already end in
 * one.
 */
package com.valnotix.Utils;

public class Constants {
    public static final String LOG_TAG = "WebView";
    /**
     * IsContactSaved and url are not final, so any code can reassign them at runtime; every other
     * member here is a fixed constant.
     */
    public static String IsContactSaved = "IsContactSaved";
    /**
     * Ends with an empty studentid parameter, so an id has to be appended to form a complete
     * address.
     */
    public static String url = "https://www.portal.example/includes/direct_to_accountnewApp_2022.php?studentid=";
    public static final String Login_OTP = "/Bullseye_Login_SendOTP";
    public static final String Login_MATCH_OTP = "/Bullseye_Login_MatchOTP";
    public static final String SIGNUP_DETAILS = "/Guest_RegistrationMasters?";
    public static final String RegenerateOtp = "/Bullseye_Registration_EMCheck_OTPSEND";

    public static final String Unregister = "/PostNotificationAndroid_Unregister?";   /* Used to unregister android device */
    public static final String Register = "/PostNotificationAndroid_Register?";

    /**
     * These three hold key names rather than data, used to store and read the device token,
     * student id and login flag.
     */
    public static final String Token = "DeviceToken";   /* Android token */
    public static final String StudentId = "student_id";
    public static final String IsLogin = "is_login";
    public static final String DEVICE_TYPE = "Android";

    public static final String mBaseUrl = "https://testapis.api.example/";
    public static final String locationBaseurl = "https://apicore6.api.example/";

    public static final String UserName = "email";
    public static final String Password = "password";
    public static final String LOGIN_URL = "/Bullseye_Student_CheckLoginWithID";
    public static final String SEND_OTP = "/Bullseye_RecoveryPage_SendOTP?";
    public static final String Scheme = "/BullseyAPI.asmx";
    public static final String SUBMIT_PASSWORD = "/Bullseye_RecoveryPage_UpdatePassword?";
    public static final String SIGNUP_URL = "/Guest_Registration";
    public static final String SIGNUP_MATCH_OTP = "/Bullseye_RegistrationPage_MatchOTP?";
    public static final String CourseDetails = "/Guest_RegistrationMasters_Session?";
    public static final String Guest_StateCityList = "/Guest_StateCityList?";
    public static final String RecoveryPage_MatchOTP = "/Bullseye_RecoveryPage_MatchOTP?";
    /**
     * Request code for the sign-in result; it only has to differ from the other request codes the
     * activity uses.
     */
    public static final int RC_SIGN_IN = 291;

    public static final String Get_Notification_Url = "api/pushnotification/getpushurl";
    public static final String SaveDeviceInfo = "api/reports/savefirebasedetails";
    public static final String Studentlocation = "api/reports/savestudentlocationcontacts";
}
