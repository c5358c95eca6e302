/*
 * Runs the sign-in screen inside LandingActivity. It inflates the layout, binds its views, fills
 * in email and password from stored values, and shows any message passed under the "logout"
 * argument. Button taps clear the error label and hand off to a LoginPresenter, which reports back
 * through showError or showMultipleAccounts; the account list opens in a popup that dissmissPopup
 * closes. Results of started activities come back through onActivityResult, which passes each one
 * to the Facebook CallbackManager and passes the Google request code to the presenter. The
 * presenter and callback manager are created in onActivityCreated, so taps and results depend on
 * that step having run.
 */
package com.valnotix.Views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnotix.AppController;
import com.valnotix.R;
import com.valnotix.Utils.Common;
import com.valnotix.Utils.Constants;
import com.valnotix.Views.Adapter.MultipleAccountAdapter;
import com.valnotix.Views.LandingActivity;
import com.valnotix.Views.TechnicalFeedbackActivity;
import com.valnotix.data.Beans.login.ProfileDetail;
import com.valnotix.presenter.LoginPresenter;
import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

import java.util.List;

public class SignInFragment extends Fragment {

    @BindView(R.id.sign_in_layout)
    LinearLayout signInLayout;

    @BindView(R.id.login_error)
    TextView mTxtLoginError;

    @BindView(R.id.input_email)
    public EditText mEdtEmail;

    @BindView(R.id.input_password)
    public EditText mEdtPasswd;

    @BindView(R.id.otpLogin)
    public TextView otpLogin;

    @BindView(R.id.textNo)
    TextView textNo;

    private View view;
    private LayoutInflater inflater;
    private LandingActivity context;
    private ViewGroup container;
    private PopupWindow multipleAccountPopUp;

    private LoginPresenter loginPresenter;

    public CallbackManager callbackManager;

    @BindView(R.id.rootlay)
    ScrollView rootlay;

    @BindView(R.id.imageView)
    ImageView imageView;

    public SignInFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast throws ClassCastException on any host other than LandingActivity. Later
        // handlers use this reference for clearArguments, the support fragment manager and
        // starting activities.
        context = (LandingActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.container = container;
        this.inflater = inflater;
        // attachToRoot is false, so the container only supplies layout params and the fragment
        // manager adds the returned view itself.
        view = inflater.inflate(R.layout.sign_in_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound with this screen's view as the source, so each bound id is looked up in
        // the view returned from onCreateView rather than in the activity's window.
        ButterKnife.bind(this, view);
        new Common().disableEmojiInTitle(mEdtEmail);
        // Arguments may be absent. Only a non-empty "logout" string makes the error label visible,
        // so an empty value leaves the label as the layout set it.
        Bundle bundle = getArguments();
        if (null != bundle) {
            String error = bundle.getString("logout", "");
            if (error.length() > 0) {
                mTxtLoginError.setVisibility(View.VISIBLE);
                mTxtLoginError.setText(error);
            }
        }
        // A missing key comes back as the empty default, and an empty value leaves the field
        // untouched. Setting the selection to the text length puts the cursor after the last
        // character, for example at 12 for a 12-character address.
        String email = AppController.getInstance().dataManager.helper.get("email", "");
        String password = AppController.getInstance().dataManager.helper.get("password", "");
        if (email.length() > 0) {
            mEdtEmail.setText(email);
            mEdtEmail.setSelection(email.length());
        }
        if (password.length() > 0) {
            mEdtPasswd.setText(password);
            mEdtPasswd.setSelection(password.length());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These are created after the view is bound. Every click handler uses the presenter and
        // onActivityResult uses the callback manager, so both fields are null until this method
        // has run.
        loginPresenter = new LoginPresenter(this, context);
        callbackManager = CallbackManager.Factory.create();
    }

    /**
     * The presenter calls this to report a failure. It sets only visibility and text, so a colour
     * or size set by showMultipleAccounts stays in effect.
     */
    public void showError(String message) {
        mTxtLoginError.setVisibility(View.VISIBLE);
        mTxtLoginError.setText(message);
    }

    @OnClick(R.id.textNo)
    void helpOnWhatsapp(){
        // The package lookup only chooses a branch. Both branches start an ACTION_VIEW intent for
        // the same link, and a missing package only adds a toast with the exception message first.
        boolean isWhatsAppInstalled = true;
        try{
            context.getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            isWhatsAppInstalled = true;
        }catch (PackageManager.NameNotFoundException e){
            Toast.makeText(context, e.getMessage(),Toast.LENGTH_SHORT).show();
            isWhatsAppInstalled = false;
        }
        if (isWhatsAppInstalled){
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://api.whatsapp.com/send?phone=910000000000"));
            context.startActivity(i);
        }else {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=910000000000")));
        }
    }

    @OnClick(R.id.sign_in_btn)
    void loginApi() {
        // INVISIBLE rather than GONE keeps the label's space, so the form does not shift when an
        // earlier error is cleared.
        mTxtLoginError.setVisibility(View.INVISIBLE);
        loginPresenter.login(mEdtEmail.getText().toString(), mEdtPasswd.getText().toString(),"0");
    }

    @OnClick(R.id.google_login)
    void googleLogin() {
        // Both credential fields are emptied and the error hidden before the presenter starts the
        // Google flow.
        mEdtEmail.setText("");
        mEdtPasswd.setText("");
        mTxtLoginError.setVisibility(View.INVISIBLE);
        loginPresenter.loginViaGmail();
    }

    @OnClick(R.id.fb_login)
    void facebookLogin() {
        // Same reset as googleLogin, done before the presenter starts the Facebook flow.
        mEdtEmail.setText("");
        mEdtPasswd.setText("");
        mTxtLoginError.setVisibility(View.INVISIBLE);
        loginPresenter.loginViaFacebook();
    }

    @OnClick(R.id.txt_help)
    void help() {
        // The host's arguments are cleared before leaving this screen, both here and in
        // forgotPassword.
        context.clearArguments();
        startActivity(new Intent(context, TechnicalFeedbackActivity.class));
    }

    @OnClick(R.id.forgot_password)
    void forgotPassword() {
        context.clearArguments();
        mTxtLoginError.setVisibility(View.INVISIBLE);
        AppController.getInstance().common.loadFragmentWithHistory(new ForgotPasswordFragment(), context.getSupportFragmentManager(), R.id.container);
    }

    @OnClick(R.id.otpLogin)
    void callOtpScreen() {
        loginPresenter.openOtpScreen();
    }

    /**
     * Turns the error label into a heading for the account list and anchors the popup under it,
     * using the label's measured width. INVISIBLE keeps that width, so the label must already be
     * laid out. Example: with a label 800 px wide, the popup is 700 px wide and sits 50 px right
     * of and 5 px below the label's bottom-left corner, leaving 50 px on each side.
     * setTextSize(12) is in scaled pixels.
     */
    public void showMultipleAccounts(List<ProfileDetail> profileDetailList) {
        mTxtLoginError.setVisibility(View.VISIBLE);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_multiple, null);
        MultipleAccountAdapter accountAdapter = new MultipleAccountAdapter(context, profileDetailList, this);
        multipleAccountPopUp = AppController.getInstance().common.multipleAccounts(context, accountAdapter, dialogView);
        multipleAccountPopUp.setWidth(mTxtLoginError.getWidth() - 100);
        multipleAccountPopUp.showAsDropDown(mTxtLoginError, 50, 5);
        mTxtLoginError.setText(getResources().getString(R.string.multiple_accounts));
        mTxtLoginError.setTextColor(getResources().getColor(R.color.accent_color));
        mTxtLoginError.setTextSize(12);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook callback manager first, whatever the request code.
        // Only Constants.RC_SIGN_IN is also parsed as a Google sign-in result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Constants.RC_SIGN_IN:
                // Google sign-in result
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                loginPresenter.handleSignInResult(task);
                break;
        }
    }

    /**
     * Only valid after showMultipleAccounts, the one place where this popup field is assigned.
     * Before that it is null.
     */
    public void dissmissPopup() {
        multipleAccountPopUp.dismiss();
    }
}
