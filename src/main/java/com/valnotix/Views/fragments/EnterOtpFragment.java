/*
 * Drives the OTP step of several account flows, chosen by the "screen_type" argument:
 * forgot_password, login_single_account and sign_up, plus a fallback for any other value.
 * onViewCreated reads the arguments once and uses them to choose which section is visible and what
 * the submit button says. The click handlers then pick the OtpPresenter call for that type, taking
 * the email or phone either from the arguments or from the input field. The presenter is built
 * with this fragment and its activity. The same argument bundle is forwarded to whichever fragment
 * comes next.
 */
package com.valnotix.Views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnotix.AppController;
import com.valnotix.R;
import com.valnotix.Utils.Common;
import com.valnotix.Views.Adapter.OTPMultipleAccountAdapter;
import com.valnotix.Views.LandingActivity;
import com.valnotix.Views.TechnicalFeedbackActivity;
import com.valnotix.data.Beans.login.ProfileDetail;
import com.valnotix.presenter.OtpPresenter;

import java.util.List;

public class EnterOtpFragment extends Fragment {
    @BindView(R.id.edt_otp)
    EditText mEdtOtp;
    @BindView(R.id.error)
    TextView mTxtError;
    /**
     * Created in onViewCreated right after binding, before any click can arrive; every click
     * handler below calls into it.
     */
    public OtpPresenter mPresenter;
    /**
     * Host activity used as the Context for intents, inflation and the fragment manager when
     * navigating.
     */
    public LandingActivity context;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    /**
     * Assigned only by showMultipleAccounts; it stays null until that runs.
     */
    private PopupWindow multipleAccountPopUp;
    @BindView(R.id.login_error)
    TextView mTxtLoginError;
    /**
     * Fragment arguments kept for later clicks and handed unchanged to the next fragment.
     */
    public Bundle bundle;
    @BindView(R.id.rootlay)
    ScrollView rootlay;
    @BindView(R.id.login_layout)
    public LinearLayoutCompat loginLayoutView;
    @BindView(R.id.otpscreen)
    public LinearLayout otpScreenLayout;
    @BindView(R.id.inputEmail)
    EditText inputEmail;
    @BindView(R.id.submitBtn)
    Button submitEmailBtn;
    @BindView(R.id.imageView)
    ImageView imageView;
    Common common;


    /**
     * Filled by submitEmail from the email/phone field; only the default branch of signIn reads
     * it.
     */
    public String userName = "";
    public String pasword = "";
    /**
     * Flow selector from "screen_type"; getString falls back to "" when the key is missing, so it
     * is non-null after onViewCreated and the switch statements can use it directly.
     */
    public String type;

    @Override
    public void onAttach(@NonNull Activity activity) {
        // The cast requires the host to be a LandingActivity; any other host throws
        // ClassCastException here.
        context = (LandingActivity) activity;
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.otp_screen, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        bundle = getArguments();
        type = bundle.getString("screen_type","");
        System.out.println("Screem type is--------"+type);
        mPresenter = new OtpPresenter(this, context);

        // forgot_password and unknown types show the OTP section with "Submit", and sign_up shows
        // it with "Next". Only login_single_account shows the email/phone login section and hides
        // the OTP section. Matching here ignores case, while the switch statements below compare
        // exactly, so "Sign_Up" would get the sign_up layout but the default click branches.
        if (type.equalsIgnoreCase("forgot_password")) {
            otpScreenLayout.setVisibility(View.VISIBLE);
            loginLayoutView.setVisibility(View.GONE);
            mBtnSubmit.setText("Submit");
        } else if (type.equalsIgnoreCase("login_single_account")){
            otpScreenLayout.setVisibility(View.GONE);
            loginLayoutView.setVisibility(View.VISIBLE);
            mBtnSubmit.setText("Submit");
        }else if (type.equalsIgnoreCase("sign_up")){
            otpScreenLayout.setVisibility(View.VISIBLE);
            loginLayoutView.setVisibility(View.GONE);
            mBtnSubmit.setText("Next");
        } else {
            otpScreenLayout.setVisibility(View.VISIBLE);
            loginLayoutView.setVisibility(View.GONE);
            mBtnSubmit.setText("Submit");
        }
    }
    @OnClick(R.id.submitBtn)
    void submitEmail() {
        // Empty input shows an error only in login_single_account; in any other flow the click
        // does nothing. Non-empty input hides the error with INVISIBLE, which keeps its layout
        // space, and stores the value in userName before asking the presenter to send a code.
        if (inputEmail.getText().length() == 0) {
            if (type.equalsIgnoreCase("login_single_account")) {
                showError("Input Email/Phone No. should not be empty");
            }
        }else {
            mTxtError.setVisibility(View.INVISIBLE);
            userName = inputEmail.getText().toString();
            mPresenter.sendEmailForOtp(userName);
        }
    }

    @OnClick(R.id.btn_submit)
    void signIn(){
        {
            // Each flow reads different bundle keys: "email_mobile" for forgot_password, and
            // "email" plus "mobile" for sign_up. The default branch uses userName, which stays ""
            // until submitEmail sends an OTP.
            switch (type) {

                case "login_single_account":
                    // Login reads the identifier live from the field rather than from userName, so
                    // whatever is typed at submit time is used.
                    mPresenter.validateLoginOtp(mEdtOtp.getText().toString(), inputEmail.getText().toString());
                    break;
                case "forgot_password":
                    mPresenter.validateRecoverOtp(mEdtOtp.getText().toString(), bundle.getString("email_mobile"));
                    break;
                case "sign_up":
                    // Clears a message from an earlier attempt before the new check starts.
                    if (mTxtError.getVisibility() == View.VISIBLE) {
                        mTxtError.setVisibility(View.INVISIBLE);
                    }
                    mPresenter.validateOtp(mEdtOtp.getText().toString(), bundle.getString("email"),
                            bundle.getString("mobile"));
                    break;

                default:
                    mPresenter.validateRecoverOtp(mEdtOtp.getText().toString(), userName);
                    break;
            }
        }
    }

    @OnClick(R.id.click_here)
    void resendOTP(){
        if (mTxtError.getVisibility() == View.VISIBLE)
            mTxtError.setVisibility(View.INVISIBLE);
        // The OTP field is cleared before the switch, so the old code cannot be submitted again.
        mEdtOtp.setText("");
        // Only the three named flows request a new code; for any other type the field is cleared
        // but nothing is sent. sign_up also forwards "course_id" and "session_id" from the
        // arguments.
        switch (type) {
            case "forgot_password":
                mPresenter.recoverOTP(bundle.getString("email_mobile"));
                break;
            case "login_single_account":
                mPresenter.sendEmailForOtp(inputEmail.getText().toString());
                break;
            case "sign_up":
                mPresenter.resendOtp(bundle.getString("email"), bundle.getString("mobile"),
                        bundle.getString("course_id"), bundle.getString("session_id"));
                break;
        }
    }

    @OnClick(R.id.txt_help)
    void help(){
        // Starts TechnicalFeedbackActivity from the host activity; no OTP state is passed along.
        startActivity(new Intent(context, TechnicalFeedbackActivity.class));
    }

    /**
     * Replaces the content of R.id.container with SignUpDetailsFragment and hands over the same
     * arguments, so keys such as "email" and "mobile" carry forward.
     */
    public void setUpProfile(){
        Fragment fragment = new SignUpDetailsFragment();
        fragment.setArguments(bundle);

        AppController.getInstance().common.loadFragmentWithHistory(fragment, context.getSupportFragmentManager(),
                R.id.container);

    }
    /**
     * Works on mTxtError, the label used by the submit and email paths; whatever its state on
     * entry, it ends visible showing msg.
     */
    public void showError(String msg){
        if (mTxtError.getVisibility() == View.VISIBLE){
            mTxtError.setVisibility(View.INVISIBLE);
        }
        mTxtError.setVisibility(View.VISIBLE);
        mTxtError.setText(msg);
    }

    /**
     * Same pattern as showError but on mTxtLoginError, a separate label from mTxtError.
     */
    public void showOTPError(String msg){
        if (mTxtLoginError.getVisibility() == View.VISIBLE){
            mTxtLoginError.setVisibility(View.INVISIBLE);
        }
        mTxtLoginError.setVisibility(View.VISIBLE);
        mTxtLoginError.setText(msg);
    }
    /**
     * Moves on to UpdatePasswordFragment with the same arguments, so in the forgot_password flow
     * it receives "email_mobile".
     */
    public void updatePasswordPage() {

        Fragment fragment = new UpdatePasswordFragment();
        fragment.setArguments(bundle);
        AppController.getInstance().common.loadFragmentWithHistory(fragment, context.getSupportFragmentManager(),
                R.id.container);
    }

    /**
     * Makes the login error label visible, then anchors the account list popup under it. The width
     * is the label width minus 100 and the x offset is 50, leaving 50 pixels on each side. For a
     * 600-pixel label the popup spans 500 pixels, from 50 to 550. The label text then changes to
     * the multiple-accounts message, in the accent color at 12sp.
     */
    public void showMultipleAccounts(List<ProfileDetail> profileDetailList) {
        mTxtLoginError.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_multiple, null);
        // The adapter receives this fragment as well as the account list and context.
        OTPMultipleAccountAdapter accountAdapter = new OTPMultipleAccountAdapter(context, profileDetailList, this);
        multipleAccountPopUp = AppController.getInstance().common.multipleAccounts(context,
                accountAdapter, view);
        multipleAccountPopUp.setWidth(mTxtLoginError.getWidth()-100);
        multipleAccountPopUp.showAsDropDown(mTxtLoginError, 50, 5);
        mTxtLoginError.setText(getResources().getString(R.string.multiple_accounts));
        mTxtLoginError.setTextColor(getResources().getColor(R.color.accent_color));
        mTxtLoginError.setTextSize(12);
    }

    /**
     * Depends on showMultipleAccounts having run first; before that the popup field is null.
     */
    public void dissmissPopup(){
        multipleAccountPopUp.dismiss();
    }

}
