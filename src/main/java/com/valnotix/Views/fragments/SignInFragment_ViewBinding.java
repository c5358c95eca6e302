/*
 * Connects SignInFragment to its inflated layout. The constructor looks up each required id in the
 * given source view, casts it into the matching fragment field, and installs click listeners that
 * forward to the fragment's handler methods. Views that are only clicked, and never stored in
 * fields, are kept here so that unbind can detach their listeners. unbind reverses all of this
 * once, nulling the fragment's fields and this object's references.
 */
package com.valnotix.Views.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotix.R;

public class SignInFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private SignInFragment target;

  /**
   * One reference per clickable view, held only so that unbind can remove its listener.
   */
  private View otpLoginClickView;
  private View textNoClickView;
  private View signInBtnClickView;
  private View googleLoginClickView;
  private View fbLoginClickView;
  private View helpClickView;
  private View forgotPasswordClickView;

  public SignInFragment_ViewBinding(SignInFragment target, View source) {
    this.target = target;

    // Reused for each view that is a click target, whether or not it also fills a field.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing, with the quoted
    // text naming the field. A layout that lacks any of these ids therefore fails here rather than
    // at first use.
    target.signInLayout = Utils.findRequiredViewAsType(source, R.id.sign_in_layout, "field 'signInLayout'", LinearLayout.class);
    target.mTxtLoginError = Utils.findRequiredViewAsType(source, R.id.login_error, "field 'mTxtLoginError'", TextView.class);
    target.mEdtEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'mEdtEmail'", EditText.class);
    target.mEdtPasswd = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'mEdtPasswd'", EditText.class);
    // This view is looked up once and then cast, because it both fills a field and receives a
    // click listener.
    view = Utils.findRequiredView(source, R.id.otpLogin, "field 'otpLogin' and method 'callOtpScreen'");
    target.otpLogin = Utils.castView(view, R.id.otpLogin, "field 'otpLogin'", TextView.class);
    otpLoginClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run the reset
    // posted by the accepted click, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.callOtpScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.textNo, "field 'textNo' and method 'helpOnWhatsapp'");
    target.textNo = Utils.castView(view, R.id.textNo, "field 'textNo'", TextView.class);
    textNoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.helpOnWhatsapp();
      }
    });
    target.rootlay = Utils.findRequiredViewAsType(source, R.id.rootlay, "field 'rootlay'", ScrollView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    // The sign-in button and the other buttons below are not stored in the fragment; only their
    // click listeners are set.
    view = Utils.findRequiredView(source, R.id.sign_in_btn, "method 'loginApi'");
    signInBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.loginApi();
      }
    });
    view = Utils.findRequiredView(source, R.id.google_login, "method 'googleLogin'");
    googleLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.googleLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_login, "method 'facebookLogin'");
    fbLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.facebookLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_help, "method 'help'");
    helpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.help();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password, "method 'forgotPassword'");
    forgotPasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.forgotPassword();
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is nulled before the clearing, so a second call finds it null and throws instead
    // of clearing twice.
    SignInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signInLayout = null;
    target.mTxtLoginError = null;
    target.mEdtEmail = null;
    target.mEdtPasswd = null;
    target.otpLogin = null;
    target.textNo = null;
    target.rootlay = null;
    target.imageView = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so these views no
    // longer reach it.
    otpLoginClickView.setOnClickListener(null);
    otpLoginClickView = null;
    textNoClickView.setOnClickListener(null);
    textNoClickView = null;
    signInBtnClickView.setOnClickListener(null);
    signInBtnClickView = null;
    googleLoginClickView.setOnClickListener(null);
    googleLoginClickView = null;
    fbLoginClickView.setOnClickListener(null);
    fbLoginClickView = null;
    helpClickView.setOnClickListener(null);
    helpClickView = null;
    forgotPasswordClickView.setOnClickListener(null);
    forgotPasswordClickView = null;
  }
}
