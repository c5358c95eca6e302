/*
 * Screen for setting a new password. submit sends the email_mobile value from the fragment's
 * arguments, together with the two typed passwords, to UpdatePasswordPresenter, and showError is
 * the hook that displays a message. A help link opens TechnicalFeedbackActivity.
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

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnotix.R;
import com.valnotix.Views.LandingActivity;
import com.valnotix.Views.TechnicalFeedbackActivity;
import com.valnotix.presenter.UpdatePasswordPresenter;

public class UpdatePasswordFragment extends Fragment {


    private LandingActivity context;
    private Bundle bundle;
    private UpdatePasswordPresenter mPresenter;
    @BindView(R.id.error)
    TextView mTxtError;
    @BindView(R.id.edt_password)
    EditText mEdtPassword;
    @BindView(R.id.confirm_password)
    EditText mEdtConfirmPassword;


    @Override
    public void onAttach(Activity activity) {
        // The cast throws ClassCastException if the host is not LandingActivity.
        context = (LandingActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.update_password, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds against this screen's view, so the ids are looked up in its own view hierarchy.
        ButterKnife.bind(this, view);
        // The presenter is created after binding, so by the time it can call showError the error
        // view is already bound.
        mPresenter = new UpdatePasswordPresenter(context, this);
        // submit reads "email_mobile" from these arguments, so the fragment must be created with a
        // bundle, or a submit throws NullPointerException.
        bundle = getArguments();

    }


    @OnClick(R.id.update_submit)
    void submit() {
        // The previous error is hidden before each attempt. INVISIBLE keeps the layout stable.
        if (mTxtError.getVisibility() == View.VISIBLE) {
            mTxtError.setVisibility(View.INVISIBLE);
        }
        // Both passwords are passed unchecked, so comparing and validating them is left to the
        // presenter.
        mPresenter.resetPassword(bundle.getString("email_mobile"), mEdtPassword.getText().toString(), mEdtConfirmPassword.getText().toString());
    }

    @OnClick(R.id.txt_help)
    void help(){
        Intent intent = new Intent(context, TechnicalFeedbackActivity.class);
        // Opens the help screen on top of this one, which stays in place underneath.
        startActivity(intent);
    }

    public void showError(String error) {
        mTxtError.setVisibility(View.VISIBLE);
        mTxtError.setText(error);
    }


}
