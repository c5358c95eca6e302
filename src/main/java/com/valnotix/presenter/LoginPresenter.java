/*
 * Drives sign-in on the landing screen for password logins and for Google and Facebook logins. The
 * social flows run through Common with this presenter as the SocialCallback, and their result
 * comes back into login with type "1". The login reply arrives in success. With exactly one
 * profile it saves the session to the helper store and opens HomeActivity. With any other profile
 * count it lists the accounts instead.
 */
package com.valnotix.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.valnotix.AppController;
import com.valnotix.R;
import com.valnotix.Utils.Constants;
import com.valnotix.Views.HomeActivity;
import com.valnotix.Views.LandingActivity;
import com.valnotix.Views.SocialCallback;
import com.valnotix.Views.fragments.EnterOtpFragment;
import com.valnotix.Views.fragments.SignInFragment;
import com.valnotix.Views.interfaces.ResponseCallback;
import com.valnotix.data.Beans.login.Login;
import com.valnotix.data.DataManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.Task;

public class LoginPresenter implements ResponseCallback, SocialCallback {
    private LandingActivity context;
    private SignInFragment signInFragment;
    private DataManager dataManager;
    String urlToLoad;

    private GoogleSignInClient mGoogleSignInClient;
    /**
     * username and password keep the values from the last login call, so success can save them
     * when the asynchronous reply arrives.
     */
    String username;
    String password;

    public LoginPresenter(SignInFragment signInFragment, LandingActivity context) {
        dataManager = AppController.getInstance().dataManager;
        this.signInFragment = signInFragment;
        this.context = context;

    }


    /**
     * Common runs the Google flow, and the signed-in result comes back through responseCallback.
     */
    public void loginViaGmail() {
        AppController.getInstance().common.loginViaGmail(context, signInFragment, this);
    }

    /**
     * Takes the finished Google sign-in task from the fragment's activity result; Common completes
     * it and calls responseCallback.
     */
    public void handleSignInResult(Task<GoogleSignInAccount> task) {
        AppController.getInstance().common.gmailLoginTaskCompleted(context, task, this);
    }

    public void loginViaFacebook() {
        // The fragment's callbackManager is handed over so the Facebook result can be routed back
        // to this presenter.
        AppController.getInstance().common.loginViaFb(context, signInFragment.callbackManager, this);
    }

    public void login(String email, String password, String type) {
        username = email;
        this.password = password;
        // The empty-field check applies only to type "0"; social logins come in with type "1" and
        // an empty password, so they skip it.
        if (type.equals("0") && (email.length() == 0 || password.length() == 0)) {
            signInFragment.showError("Fields can't be empty");
        } else {
            dataManager.login(email, password, type, this, this.context);
        }
    }

    @Override
    public <T> void success(T data, String request_url) {
        // Only a Login[] reply is handled; any other type is ignored without a message.
        if (data instanceof Login[]) {
            Login[] loginInstance = (Login[]) data;
            if (loginInstance == null)
                signInFragment.showError(context.getResources().getString(R.string.something_wring));
            else if (loginInstance[0].success == 2)
                signInFragment.showError("This account has expired.");
            else if (loginInstance[0].success == 1) {

                // Credentials are saved as soon as success is 1, so they are kept on the
                // multiple-account path too.
                dataManager.helper.put("email", username);
                dataManager.helper.put("password", password);

                // Exactly one profile logs straight in: the session flags and student_id are
                // stored, IsContactSaved is reset to "0" and the push token is registered.
                // HomeActivity then gets Constants.url plus the studentID as base_url, for example
                // Constants.url + "42". Finishing the landing activity keeps Back from returning
                // to sign-in.
                if (loginInstance[0].profileDetails.size() == 1) {
                    dataManager.helper.put("is_login", true);
                    dataManager.helper.put("student_id", loginInstance[0].profileDetails.get(0).studentID);
                    dataManager.helper.put(Constants.IsContactSaved, "0");
                    AppController.getInstance().dataManager.requestclient.registerToken();
                    Intent homeActivity = new Intent(context, HomeActivity.class);
                    homeActivity.putExtra("base_url", Constants.url + loginInstance[0].profileDetails.get(0).studentID);
                    System.out.println("login url is " + Constants.url + loginInstance[0].profileDetails.get(0).studentID);
                    context.startActivity(homeActivity);
                    context.finish();

                } else {
                    // Zero profiles or more than one both end up here, and the fragment lets the
                    // user pick.
                    signInFragment.showMultipleAccounts(loginInstance[0].profileDetails);
                }
            } else {

                signInFragment.showError(context.getResources().getString(R.string.invalid_e_mail));
            }
        }
    }

    @Override
    public void failure(String message, int error_code) {
        // Non-400 failures give no feedback on this screen.
        if (error_code == 400)
            signInFragment.showError(message);
    }

    @Override
    public void responseCallback(String... response) {
        // social sign-in: log in with the returned e-mail address
        LoginManager.getInstance().logOut();
        login(response[0], "", "1");

    }

    public void openOtpScreen() {
        // The "login_single_account" screen_type is the value OtpPresenter compares with
        // otpFragment.type to choose its login-OTP behaviour.
        EnterOtpFragment fragment = new EnterOtpFragment();
        Bundle args = new Bundle();
        args.putString("screen_type", "login_single_account");
        fragment.setArguments(args);
        // The fragment is added with history, so Back returns to sign-in.
        AppController.getInstance().common.loadFragmentWithHistory(fragment, context.getSupportFragmentManager(), R.id.container);

    }
}
