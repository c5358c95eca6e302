/*
 * Connects EnterOtpFragment's fields and click handlers to its inflated layout through
 * ButterKnife. The constructor looks up each required view by id and assigns it to the matching
 * fragment field. For the four clickable ids it also attaches a DebouncingOnClickListener that
 * calls signIn, submitEmail, resendOTP or help, and keeps each clickable view so the listener can
 * be removed later. unbind reverses all of this and may run only once.
 */
package com.valnotix.Views.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotix.R;

public class EnterOtpFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is how a second unbind is detected.
   */
  private EnterOtpFragment target;

  private View submitClickView;

  private View submitEmailClickView;

  private View resendClickView;

  private View helpClickView;

  /**
   * findRequiredView throws an exception that quotes the description string when an id is absent
   * from source, so the layout must contain every id used here.
   */
  @UiThread
  public EnterOtpFragment_ViewBinding(final EnterOtpFragment target, View source) {
    this.target = target;

    View view;
    target.mTxtLoginError = Utils.findRequiredViewAsType(source, R.id.login_error, "field 'mTxtLoginError'", TextView.class);
    // btn_submit is both a field and a click target, so it is looked up once, cast to Button, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'signIn'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitClickView = view;
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap runs signIn once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signIn();
      }
    });
    target.mEdtOtp = Utils.findRequiredViewAsType(source, R.id.edt_otp, "field 'mEdtOtp'", EditText.class);
    target.mTxtError = Utils.findRequiredViewAsType(source, R.id.error, "field 'mTxtError'", TextView.class);
    target.rootlay = Utils.findRequiredViewAsType(source, R.id.rootlay, "field 'rootlay'", ScrollView.class);
    target.loginLayoutView = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayoutView'", LinearLayoutCompat.class);
    target.otpScreenLayout = Utils.findRequiredViewAsType(source, R.id.otpscreen, "field 'otpScreenLayout'", LinearLayout.class);
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.inputEmail, "field 'inputEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitEmailBtn' and method 'submitEmail'");
    target.submitEmailBtn = Utils.castView(view, R.id.submitBtn, "field 'submitEmailBtn'", Button.class);
    submitEmailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitEmail();
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    // click_here and txt_help have listeners but no fields, so they are looked up without a cast.
    view = Utils.findRequiredView(source, R.id.click_here, "method 'resendOTP'");
    resendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendOTP();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_help, "method 'help'");
    helpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.help();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterOtpFragment target = this.target;
    // target is nulled before anything else, so any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtLoginError = null;
    target.mBtnSubmit = null;
    target.mEdtOtp = null;
    target.mTxtError = null;
    target.rootlay = null;
    target.loginLayoutView = null;
    target.otpScreenLayout = null;
    target.inputEmail = null;
    target.submitEmailBtn = null;
    target.imageView = null;

    // Removing the listeners releases the anonymous classes that capture the fragment.
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    submitEmailClickView.setOnClickListener(null);
    submitEmailClickView = null;
    resendClickView.setOnClickListener(null);
    resendClickView = null;
    helpClickView.setOnClickListener(null);
    helpClickView = null;
  }
}
