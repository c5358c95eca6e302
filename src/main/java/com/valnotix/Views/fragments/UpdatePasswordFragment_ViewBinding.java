/*
 * Connects UpdatePasswordFragment to its layout. The constructor fills the error and password
 * fields by id and routes clicks on the submit and help views to submit and help. unbind clears
 * the fields and listeners and can only run once.
 */
package com.valnotix.Views.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotix.R;

public class UpdatePasswordFragment_ViewBinding implements Unbinder {
  private UpdatePasswordFragment target;

  private View submitClickView;

  private View helpClickView;

  public UpdatePasswordFragment_ViewBinding(final UpdatePasswordFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the id is missing or the view has another type.
    target.mTxtError = Utils.findRequiredViewAsType(source, R.id.error, "field 'mTxtError'", TextView.class);
    target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mEdtPassword'", EditText.class);
    target.mEdtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'mEdtConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.update_submit, "method 'submit'");
    submitClickView = view;
    // The debounced listener stops a quick double tap from calling submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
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
    UpdatePasswordFragment target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtError = null;
    target.mEdtPassword = null;
    target.mEdtConfirmPassword = null;

    // Removing the listeners stops a late tap from reaching an unbound fragment.
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    helpClickView.setOnClickListener(null);
    helpClickView = null;
  }
}
