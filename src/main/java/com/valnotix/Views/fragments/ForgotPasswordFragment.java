/*
 * Collects an email or phone number for password recovery and asks ForgotPasswordPresenter to send
 * a recovery code. The presenter is created with the activity and this fragment after binding.
 * enterOtp opens EnterOtpFragment with "screen_type" set to forgot_password and "email_mobile" set
 * to the field text. These are the two keys that fragment reads when validating and resending.
 */
package com.valnotix.Views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnotix.AppController;
import com.valnotix.R;
import com.valnotix.Utils.Common;
import com.valnotix.Views.LandingActivity;
import com.valnotix.Views.TechnicalFeedbackActivity;
import com.valnotix.presenter.ForgotPasswordPresenter;

public class ForgotPasswordFragment extends Fragment {
    private LandingActivity context;
    @BindView(R.id.edt_id)
    EditText mEdtMobileEmail;
    @BindView(R.id.txt_error)
    TextView mTxtError;
    private ForgotPasswordPresenter mPresenter;
    @BindView(R.id.txt_help)
    TextView txt_help;
    @Override
    public void onAttach(@NonNull Activity activity) {
        // The host must be a LandingActivity, or this cast throws ClassCastException.
        context = (LandingActivity) activity;
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.forgot_password, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mPresenter = new ForgotPasswordPresenter(context, this);
        // Hands the input field to Common.disableEmojiInTitle before the user types anything.
        new Common().disableEmojiInTitle(mEdtMobileEmail);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @OnClick(R.id.submit)
    void submit(){
        // Hides a previous error with GONE, which removes its space, before the new request.
        if (mTxtError.getVisibility() == View.VISIBLE){
            mTxtError.setVisibility(View.GONE);
        }
        mPresenter.recoverOTP(mEdtMobileEmail.getText().toString());
    }
    @OnClick(R.id.txt_help)
    void help()
    {
        startActivity(new Intent(context, TechnicalFeedbackActivity.class));
    }
    public  void enterOtp(){
        Fragment fragment = new EnterOtpFragment();
        Bundle bundle = new Bundle();
        bundle.putString("screen_type", "forgot_password");
        // Read at call time, so the next screen gets whatever the field holds when enterOtp runs.
        bundle.putString("email_mobile",mEdtMobileEmail.getText().toString());

        fragment.setArguments(bundle);

        AppController.getInstance().common.loadFragmentWithHistory(fragment, context.getSupportFragmentManager(),
                R.id.container);
    }
    public void showError(String msg){
        mTxtError.setVisibility(View.VISIBLE);
        mTxtError.setText(msg);
    }
}
