package com.valnotix.presenter;

import com.valnotix.AppController;
import com.valnotix.R;
import com.valnotix.Views.LandingActivity;
import com.valnotix.Views.fragments.SignInFragment;
import com.valnotix.Views.fragments.UpdatePasswordFragment;
import com.valnotix.Views.interfaces.ResponseCallback;
import com.valnotix.data.Beans.Signup.OTPSuccess;
import com.valnotix.data.DataManager;

public class UpdatePasswordPresenter implements ResponseCallback {
    private DataManager dataManager;
    private UpdatePasswordFragment otpFragment;
    private LandingActivity context;

    public UpdatePasswordPresenter(LandingActivity context, UpdatePasswordFragment otpFragment) {
        dataManager = AppController.getInstance().dataManager;
        this.otpFragment = otpFragment;
        this.context = context;
    }

    @Override
    public <T> void success(T data, String request_url) {
        if (data instanceof OTPSuccess) {
            if (((OTPSuccess) data).success == 1) {
                for (int i = 0; i < context.getSupportFragmentManager().getBackStackEntryCount(); i++) {
                    context.getSupportFragmentManager().popBackStack();
                }
                AppController.getInstance().common.exitToRight(new SignInFragment(), context.getSupportFragmentManager(), R.id.container);
            } else {
                otpFragment.showError(context.getResources().getString(R.string.argah));
            }
        }
    }

    @Override
    public void failure(String message, int error_code) {
        if (error_code == 400) {
            otpFragment.showError(message);
        }
    }

    public void resetPassword(String otp, String forgot_email, String forgot_password) {
        if (forgot_email.length() == 0 || forgot_password.length() == 0)
            otpFragment.showError(context.getResources().getString(R.string.empty));
        else if (forgot_email.length() <8 || forgot_password.length()<8)
            otpFragment.showError(context.getResources().getString(R.string.pwd_length));
        else {
            if (!forgot_email.equals(forgot_password)) {
                otpFragment.showError(context.getResources().getString(R.string.mismatch));
            } else {
                AppController.getInstance().dataManager.requestclient.updatePassword(otp, forgot_email, context, UpdatePasswordPresenter.this);
            }
        }
    }
}
