/*
 * Backs the OTP entry screen, which serves sign-up, password recovery and OTP login. It sends the
 * matching OTP requests and handles every reply in one success method. That method first routes by
 * request URL: recovery send, recovery match, then registration send. It then routes by data type.
 * A separate check after that handles Login[] replies with the same single/multiple-profile logic
 * as LoginPresenter, using the credentials held on the fragment.
 */
package com.valnotix.presenter;

import android.content.Intent;
import android.view.View;

import com.valnotix.AppController;
import com.valnotix.R;
import com.valnotix.Utils.Constants;
import com.valnotix.Views.HomeActivity;
import com.valnotix.Views.LandingActivity;
import com.valnotix.Views.fragments.EnterOtpFragment;
import com.valnotix.Views.interfaces.ResponseCallback;
import com.valnotix.data.Beans.Signup.OTPSuccess;
import com.valnotix.data.Beans.login.Login;
import com.valnotix.data.DataManager;

public class OtpPresenter implements ResponseCallback {
    private DataManager dataManager;
    private EnterOtpFragment otpFragment;
    private LandingActivity context;

    public OtpPresenter(EnterOtpFragment otpFragment, LandingActivity context) {
        dataManager = AppController.getInstance().dataManager;
        this.otpFragment = otpFragment;
        this.context = context;
    }

    @Override
    public <T> void success(T data, String request_url) {
        // URL checks come before the type checks because recovery replies arrive as a single
        // OTPSuccess, which the later instanceof branch would otherwise treat as a login or
        // sign-up reply. The null check keeps contains from being called on a missing URL.
        if (request_url != null && request_url.contains("/Bullseye_RecoveryPage_SendOTP?")) {
            OTPSuccess otpSuccess = (OTPSuccess) data;
            // A recovery resend reports only failure (success 0); a successful send stays silent.
            if (otpSuccess.success == 0)
                AppController.getInstance().common.showMsgOnUI(otpSuccess.message, context);
        } else if (request_url != null && request_url.contains("/Bullseye_RecoveryPage_MatchOTP?")) {
            OTPSuccess otpSuccess = (OTPSuccess) data;
            // A matched recovery OTP (success 1) opens the update-password page; any other value
            // shows the incorrect-OTP message.
            if (otpSuccess.success == 1) {
                otpFragment.updatePasswordPage();
            } else {
                otpFragment.showError(context.getResources().getString(R.string.incorrect_otp));
            }
        } else if (request_url != null && request_url.contains("/Bullseye_Registration_EMCheck_OTPSEND")) {
            // For the registration send, the server's message is shown whatever the success value
            // is.
            OTPSuccess[] otpSuccessInstance = (OTPSuccess[]) data;
            AppController.getInstance().common.showMsgOnUI(otpSuccessInstance[0].message, context);
        } else if (data instanceof OTPSuccess[]) {
            OTPSuccess[] otpSuccessInstance = (OTPSuccess[]) data;
            if (otpSuccessInstance[0].success == 1) {
                otpFragment.setUpProfile();
            } else
                otpFragment.showError(otpSuccessInstance[0].message);
        } else if (data instanceof OTPSuccess) {
            OTPSuccess successInstance = (OTPSuccess) data;
            if (successInstance.success == 1) {
                if ("login_single_account".equals(otpFragment.type)) {
                    otpFragment.loginLayoutView.setVisibility(View.GONE);
                    otpFragment.otpScreenLayout.setVisibility(View.VISIBLE);
                } else {
                    otpFragment.setUpProfile();
                }
            } else {
                if ("login_single_account".equals(otpFragment.type)) {
                    otpFragment.showError(successInstance.message);

                } else {
                    otpFragment.showError(context.getResources().getString(R.string.incorrect_otp));
                }
            }
        }

        // This is a separate if, not part of the chain above, so it runs after the routing and
        // picks up Login[] replies that no earlier instanceof branch matches.
        if (data instanceof Login[]) {
            Login[] loginInstance = (Login[]) data;
            if (loginInstance == null)
                otpFragment.showError(context.getResources().getString(R.string.something_wring));
            else if (loginInstance[0].success == 2)
                otpFragment.showError("This account has expired.");
            else if (loginInstance[0].success == 1) {
                // The credentials come from the fragment's userName and pasword fields, because
                // this presenter does not keep the values it sent.
                dataManager.helper.put("email", otpFragment.userName);
                dataManager.helper.put("password", otpFragment.pasword);
                // One profile logs in directly and opens HomeActivity with Constants.url plus the
                // studentID; any other count lists the accounts.
                if (loginInstance[0].profileDetails.size() == 1) {
                    dataManager.helper.put(Constants.IsContactSaved, "0");
                    dataManager.helper.put("is_login", true);
                    dataManager.helper.put("student_id", loginInstance[0].profileDetails.get(0).studentID);
                    AppController.getInstance().dataManager.requestclient.registerToken();

                    Intent homeActivity = new Intent(context, HomeActivity.class);
                    homeActivity.putExtra("base_url", Constants.url + loginInstance[0].profileDetails.get(0).studentID);
                    System.out.println("login url is " + Constants.url + loginInstance[0].profileDetails.get(0).studentID);
                    context.startActivity(homeActivity);
                    context.finish();

                } else {
                    otpFragment.showMultipleAccounts(loginInstance[0].profileDetails);
                }
            } else {
                otpFragment.showError(context.getResources().getString(R.string.invalid_e_mail));
            }
        }
    }

    @Override
    public void failure(String message, int errorCode) {
        // Only 400 errors are shown; other codes are dropped.
        if (errorCode == 400) {
            otpFragment.showError(message);
        }
    }

    public void resendOtp(String email, String phone, String course_id, String session_id) {
        // The course and session ids are passed on as strings, in the form SignUpPresenter.sendOtp
        // also uses.
        AppController.getInstance().dataManager.requestclient.generateOTP(email, phone, course_id, session_id, context, OtpPresenter.this);
    }

    public void validateOtp(String text, String email, String phone) {
        // An empty code is rejected locally, so no request is sent.
        if (text.length() == 0)
            otpFragment.showError(context.getResources().getString(R.string.enter_otp));
        else {
            AppController.getInstance().dataManager.requestclient.validateOtp(email, phone, text, context, OtpPresenter.this);
        }
    }

    /**
     * Unlike ForgotPasswordPresenter.recoverOTP, the value is sent without format checks; the
     * reply is routed by the SendOTP URL branch.
     */
    public void recoverOTP(String emailOrMobile) {
        AppController.getInstance().dataManager.requestclient.recoverPageOTP(emailOrMobile, context, OtpPresenter.this);
    }

    /**
     * The reply to this request is handled by the MatchOTP URL branch in success.
     */
    public void validateRecoverOtp(String otp_code, String emailOrMobile) {
        if (otp_code.length() == 0)
            otpFragment.showError(context.getResources().getString(R.string.enter_otp));
        else {
            AppController.getInstance().dataManager.requestclient.validateForgotPasswordOtp(emailOrMobile, otp_code, context, OtpPresenter.this);
        }
    }

    public void validateLoginOtp(String otp_code, String email) {
        // An empty code stops here; otherwise the reply comes back as a single OTPSuccess handled
        // in "login_single_account" mode.
        if (otp_code.length() == 0)
            otpFragment.showError(context.getResources().getString(R.string.enter_otp));
        else {
            AppController.getInstance().dataManager.requestclient.validateLoginOtp(email, otp_code, context, OtpPresenter.this);
        }
    }


    /**
     * This request asks the server to send the OTP for login by e-mail or mobile.
     */
    public void sendEmailForOtp(String emailMobile) {
        AppController.getInstance().dataManager.requestclient.generateloginOTP(emailMobile, context, OtpPresenter.this);
    }

    public void matchLoginOtp() {

    }
}
