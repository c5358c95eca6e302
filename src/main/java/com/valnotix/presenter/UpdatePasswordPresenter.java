/*
 * Sets a new password at the end of the recovery flow. resetPassword checks the input locally and
 * then sends the update. On success the presenter clears the fragment back stack and returns to
 * SignInFragment.
 */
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
    private UpdatePasswordFragment fragment;
    private LandingActivity context;

    public UpdatePasswordPresenter(LandingActivity context, UpdatePasswordFragment fragment) {
        dataManager = AppController.getInstance().dataManager;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public <T> void success(T data, String request_url) {
        if (data instanceof OTPSuccess) {
            // A success value of 1 returns to sign-in; any other value shows the R.string.argah
            // message.
            if (((OTPSuccess) data).success == 1) {
                // FragmentManager.popBackStack is asynchronous, so the entry count stays the same
                // during the loop and one pop is queued per entry. This clears the recovery
                // screens before sign-in is shown.
                for (int i = 0; i < context.getSupportFragmentManager().getBackStackEntryCount(); i++) {
                    context.getSupportFragmentManager().popBackStack();
                }
                AppController.getInstance().common.exitToRight(new SignInFragment(), context.getSupportFragmentManager(), R.id.container);
            } else {
                fragment.showError(context.getResources().getString(R.string.argah));
            }
        }
    }

    @Override
    public void failure(String message, int error_code) {
        // Only 400 errors are shown; other codes are ignored.
        if (error_code == 400) {
            fragment.showError(message);
        }
    }

    public void resetPassword(String emailMobile, String password, String confirmPassword) {
        // The checks run in order: empty, then under 8 characters, then mismatch. For example,
        // "abc12345" with "abc1234" fails the length check (7 characters) before the mismatch
        // check is reached.
        if (password.length() == 0 || confirmPassword.length() == 0)
            fragment.showError(context.getResources().getString(R.string.empty));
        else if (password.length() <8 || confirmPassword.length()<8)
            fragment.showError(context.getResources().getString(R.string.pwd_length));
        else {
            if (!password.equals(confirmPassword)) {
                fragment.showError(context.getResources().getString(R.string.mismatch));
            } else {
                AppController.getInstance().dataManager.requestclient.updatePassword(emailMobile, password, context, UpdatePasswordPresenter.this);
            }
        }
    }
}
