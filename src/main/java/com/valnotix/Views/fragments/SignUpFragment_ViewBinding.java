/*
 * Connects SignUpFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's fields, and routes clicks on the course, session, OTP, Google,
 * Facebook and help views to the matching fragment methods. unbind undoes all of this, once.
 */
package com.valnotix.Views.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotix.R;

/**
 * Each lookup through Utils.findRequiredView throws if the id is missing from the layout, so a
 * layout change that drops a view fails as soon as the binding is built.
 */
public class SignUpFragment_ViewBinding implements Unbinder {
  private SignUpFragment target;

  /**
   * The clicked views are kept here only so unbind can remove their listeners later.
   */
  private View courseClickView;

  private View sessionClickView;

  private View generateOtpClickView;

  private View googleLoginClickView;

  private View fbLoginClickView;

  private View helpClickView;

  public SignUpFragment_ViewBinding(final SignUpFragment target, View source) {
    this.target = target;

    View view;
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
    target.mEdtemail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'mEdtemail'", EditText.class);
    target.mEdtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'mEdtMobile'", EditText.class);
    // The same view is both the mEdtCourse field and the trigger for selectCourse, so it is looked
    // up once and then cast.
    view = Utils.findRequiredView(source, R.id.edt_course, "field 'mEdtCourse' and method 'selectCourse'");
    target.mEdtCourse = Utils.castView(view, R.id.edt_course, "field 'mEdtCourse'", EditText.class);
    courseClickView = view;
    // DebouncingOnClickListener blocks a rapid second tap, so selectCourse is not called twice for
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCourse(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_session, "field 'mEdtSession' and method 'selectSession'");
    target.mEdtSession = Utils.castView(view, R.id.edt_session, "field 'mEdtSession'", EditText.class);
    sessionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSession(p0);
      }
    });
    target.mTxtError = Utils.findRequiredViewAsType(source, R.id.errors, "field 'mTxtError'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    // The OTP button is kept only as a click target; the fragment holds no field for it.
    view = Utils.findRequiredView(source, R.id.generate_otp, "method 'clickNext'");
    generateOtpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.google_login, "method 'googleLogin'");
    googleLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.googleLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_login, "method 'facebookLogin'");
    fbLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.facebookLogin();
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
  public void unbind() {
    SignUpFragment target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtName = null;
    target.mEdtemail = null;
    target.mEdtMobile = null;
    target.mEdtCourse = null;
    target.mEdtSession = null;
    target.mTxtError = null;
    // The fragment's view fields are nulled so it no longer holds the destroyed view tree.
    target.mScrollView = null;

    // Removing each listener stops a late click from calling into a fragment that has been
    // unbound.
    courseClickView.setOnClickListener(null);
    courseClickView = null;
    sessionClickView.setOnClickListener(null);
    sessionClickView = null;
    generateOtpClickView.setOnClickListener(null);
    generateOtpClickView = null;
    googleLoginClickView.setOnClickListener(null);
    googleLoginClickView = null;
    fbLoginClickView.setOnClickListener(null);
    fbLoginClickView = null;
    helpClickView.setOnClickListener(null);
    helpClickView = null;
  }
}
