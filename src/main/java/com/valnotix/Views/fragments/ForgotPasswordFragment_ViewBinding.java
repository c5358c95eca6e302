/*
 * Binds ForgotPasswordFragment's input, error label and help label to the layout. It routes clicks
 * on txt_help and submit to help() and submit() through debouncing listeners. unbind clears the
 * three fields, detaches both listeners and throws IllegalStateException if called a second time.
 */
package com.valnotix.Views.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotix.R;

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  private ForgotPasswordFragment target;

  private View helpClickView;

  private View submitClickView;

  @UiThread
  public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.mEdtMobileEmail = Utils.findRequiredViewAsType(source, R.id.edt_id, "field 'mEdtMobileEmail'", EditText.class);
    target.mTxtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'mTxtError'", TextView.class);
    // txt_help is both a field and a click target, so one lookup serves the cast and the listener.
    view = Utils.findRequiredView(source, R.id.txt_help, "field 'txt_help' and method 'help'");
    target.txt_help = Utils.castView(view, R.id.txt_help, "field 'txt_help'", TextView.class);
    helpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.help();
      }
    });
    // submit has no field and exists only as a click target; findRequiredView throws if the layout
    // lacks it.
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtMobileEmail = null;
    target.mTxtError = null;
    target.txt_help = null;

    helpClickView.setOnClickListener(null);
    helpClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
