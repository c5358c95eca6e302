/*
 * Turns the e-mail or mobile number typed on the forgot-password screen into a recovery OTP
 * request, and tells the fragment to move on to OTP entry or show an error once the reply arrives
 * through the ResponseCallback methods.
 */
package com.valnotix.presenter;

import com.valnotix.AppController;
import com.valnotix.R;
import com.valnotix.Utils.Common;
import com.valnotix.Views.LandingActivity;
import com.valnotix.Views.fragments.ForgotPasswordFragment;
import com.valnotix.Views.interfaces.ResponseCallback;
import com.valnotix.data.Beans.Signup.OTPSuccess;
import com.valnotix.data.DataManager;

public class ForgotPasswordPresenter implements ResponseCallback {
    private LandingActivity context;
    private ForgotPasswordFragment fragment;
    private DataManager dataManager;

    public ForgotPasswordPresenter(LandingActivity context, ForgotPasswordFragment fragment) {
        dataManager = AppController.getInstance().dataManager;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public <T> void success(T data, String request_url) {
        // The cast expects an OTPSuccess and throws ClassCastException for any other type; a
        // success value of 1 moves to OTP entry, and any other value shows the incorrect
        // e-mail/mobile message.
        if (((OTPSuccess) data).success == 1) {
            fragment.enterOtp();

        } else {
            fragment.showError(context.getResources().getString(R.string.incorrect_email_mobile));
        }
    }

    @Override
    public void failure(String message, int error_code) {
        // Only 400 responses reach the user; other error codes leave the screen unchanged.
        if (error_code == 400) {
            fragment.showError(message);
        }
    }


    public void recoverOTP(String text) {
        // An empty string is caught here, before the format checks, so it gets the "empty" message
        // rather than the format error.
        if (text.length() == 0)
            fragment.showError(context.getResources().getString(R.string.empty));
        else {
            // Input passes when either Common.validate or Common.isValidPhone accepts it; only
            // text both reject, such as "abc", gets the format error.
            if (!Common.validate(text) && !Common.isValidPhone(text)) {
                fragment.showError(context.getResources().getString(R.string.incorrect_email_mobile));

            } else {
                // The presenter passes itself as the callback, so the server's reply comes back to
                // success or failure above.
                AppController.getInstance().dataManager.requestclient.recoverPageOTP(text, context, ForgotPasswordPresenter.this);
            }
        }
    }
}
