/*
 * Runs the first sign-up step. It loads the course and session lists for the form and can prefill
 * the form from a Google or Facebook account. It checks the contact details and selections, then
 * requests an OTP. Every server reply comes back through success and is dispatched by its array
 * type.
 */
package com.valnotix.presenter;

import com.valnotix.AppController;
import com.valnotix.R;
import com.valnotix.Utils.Common;
import com.valnotix.Views.LandingActivity;
import com.valnotix.Views.SocialCallback;
import com.valnotix.Views.fragments.SignUpFragment;
import com.valnotix.Views.interfaces.ResponseCallback;
import com.valnotix.data.Beans.Signup.OTPSuccess;
import com.valnotix.data.Beans.Signup.SessionList;
import com.valnotix.data.Beans.Signup.SignUpDetail;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

/**
 * This presenter keeps no DataManager field; each request looks up
 * AppController.getInstance().dataManager when it runs.
 */
public class SignUpPresenter implements ResponseCallback, SocialCallback {
    private LandingActivity context;
    private SignUpFragment fragmentInstance;

    public SignUpPresenter(SignUpFragment fragmentInstance, LandingActivity context) {
        this.fragmentInstance = fragmentInstance;
        this.context = context;
    }

    /**
     * The same Common Google flow as login is used, but responseCallback here fills the form
     * instead of logging in.
     */
    public void signUpViaGoogle() {
        AppController.getInstance().common.loginViaGmail(context, fragmentInstance, this);
    }

    public void handleSignInResult(Task<GoogleSignInAccount> task) {
        AppController.getInstance().common.gmailLoginTaskCompleted(context, task, this);
    }

    public void signUpViaFacebook() {
        AppController.getInstance().common.loginViaFb(context, fragmentInstance.callbackManager, this);
    }

    public void getSignUpDetails() {
        // The reply arrives as SignUpDetail[] and is shown as the course and session options.
        AppController.getInstance().dataManager.requestclient.getSignUpDetails(context, SignUpPresenter.this);
    }

    public void getCourseDetail(int courseId) {
        // The reply is expected as SessionList[], which updates the session choices for the chosen
        // course.
        AppController.getInstance().dataManager.requestclient.getCourseDetail(courseId, context, SignUpPresenter.this);
    }

    @Override
    public <T> void success(T data, String request_url) {
        // A null reply shows the generic error before any type check runs.
        if (data == null)
            fragmentInstance.showError(context.getResources().getString(R.string.something_wring));
        else if (data instanceof SignUpDetail[]) {
            final SignUpDetail[] signUpDetailInstance = (SignUpDetail[]) data;
            // Only the first element of each array reply is passed to the fragment.
            fragmentInstance.showCourseSession(signUpDetailInstance[0]);
        } else if (data instanceof SessionList[]) {
            SessionList[] sessionInstance = (SessionList[]) data;
            fragmentInstance.setSessions(sessionInstance[0]);
        } else if (data instanceof OTPSuccess[]) {
            OTPSuccess[] otpSuccess = (OTPSuccess[]) data;
            // A success value of 1 moves the fragment on; otherwise the server's message is shown.
            if (otpSuccess[0].success == 1) {
                fragmentInstance.success();
            } else {
                fragmentInstance.showError(otpSuccess[0].message);
            }

        }
    }

    @Override
    public void failure(String message, int error_code) {
        // Only 400 errors are shown to the user.
        if (error_code == 400)
            fragmentInstance.showError(message);
    }

    @Override
    public void responseCallback(String... response) {
        // All values returned by the social flow are handed over as they are, for the fragment to
        // place in its fields.
        fragmentInstance.socialFillingFields(response);
    }

    public void sendOtp(String email, String phone, int course_id, int session_id) {
        // The checks run in order: empty fields, then format, then course, then session, and only
        // the first failure is shown. Both email and phone must pass their checks, unlike the
        // either/or rule on forgot-password. For example, a valid email and phone with course 3
        // and session -1 gives the session error.
        if (email.length() == 0 || phone.length() == 0) {
            fragmentInstance.showError(context.getResources().getString(R.string.all_mand));
        } else {
            if (!(Common.validate(email) && Common.isValidPhone(phone)))
                fragmentInstance.showError(context.getResources().getString(R.string.enter_valid_e_mail));
            else if (course_id == -1)
                fragmentInstance.showError(context.getResources().getString(R.string.course));
            else if (session_id == -1)
                fragmentInstance.showError(context.getResources().getString(R.string.session));
            else {
                // The int ids are converted to strings for generateOTP.
                AppController.getInstance().dataManager.requestclient.generateOTP(email, phone, String.valueOf(course_id), String.valueOf(session_id), context, SignUpPresenter.this);
            }
        }
    }
}
