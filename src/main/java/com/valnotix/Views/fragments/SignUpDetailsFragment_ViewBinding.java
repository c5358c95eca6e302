/*
 * Binds SignUpDetailsFragment to its layout. The constructor finds each required id in the source
 * view, fills the fragment's fields, and attaches debounced click listeners that call the
 * fragment's handlers. The state, city and education fields are both stored and clickable, and
 * their handlers receive the clicked view so each popup can match its width. unbind clears the
 * fragment's fields and detaches every listener, and it may run only once.
 */
package com.valnotix.Views.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotix.R;

public class SignUpDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call throws.
   */
  private SignUpDetailsFragment target;

  /**
   * One reference per clickable view, kept only so that unbind can remove its listener.
   */
  private View termsClickView;
  private View stateClickView;
  private View cityClickView;
  private View educationClickView;
  private View helpClickView;
  private View submitClickView;

  public SignUpDetailsFragment_ViewBinding(SignUpDetailsFragment target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException, with the quoted text naming the field, so a
    // layout without these ids fails as soon as it is bound.
    target.mTxtFooterWarning = Utils.findRequiredViewAsType(source, R.id.footer_warning, "field 'mTxtFooterWarning'", TextView.class);
    // The terms label is found once, cast into its field, and kept for its listener.
    view = Utils.findRequiredView(source, R.id.tc, "field 'mTxtTerms' and method 'terms'");
    target.mTxtTerms = Utils.castView(view, R.id.tc, "field 'mTxtTerms'", TextView.class);
    termsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.terms();
      }
    });
    target.mTxtLoginError = Utils.findRequiredViewAsType(source, R.id.header_warning, "field 'mTxtLoginError'", TextView.class);
    target.mEdtPasswd = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mEdtPasswd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edt_state, "field 'mEdtState' and method 'state'");
    target.mEdtState = Utils.castView(view, R.id.edt_state, "field 'mEdtState'", EditText.class);
    stateClickView = view;
    // The clicked view is forwarded because state() sizes and anchors its popup on it; the city
    // and education listeners below do the same.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.state(clickedView);
      }
    });
    target.mEdtRetypePasswd = Utils.findRequiredViewAsType(source, R.id.edt_renter_pass, "field 'mEdtRetypePasswd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edt_city_residence, "field 'mEdtCity' and method 'openResidences'");
    target.mEdtCity = Utils.castView(view, R.id.edt_city_residence, "field 'mEdtCity'", EditText.class);
    cityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openResidences(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_education, "field 'mEdtEducation' and method 'openQualifications'");
    target.mEdtEducation = Utils.castView(view, R.id.edt_education, "field 'mEdtEducation'", EditText.class);
    educationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openQualifications(clickedView);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    // help and submit have no fields in the fragment, so only their listeners are set and
    // remembered.
    view = Utils.findRequiredView(source, R.id.help, "method 'help'");
    helpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.help();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'submitDetails'");
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submitDetails();
      }
    });
  }

  @Override
  public void unbind() {
    SignUpDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the IllegalStateException guard catch a repeat call.
    this.target = null;

    target.mTxtFooterWarning = null;
    target.mTxtTerms = null;
    target.mTxtLoginError = null;
    target.mEdtPasswd = null;
    target.mEdtState = null;
    target.mEdtRetypePasswd = null;
    target.mEdtCity = null;
    target.mEdtEducation = null;
    target.checkBox = null;

    // Each listener is removed before its reference is dropped, so after unbind no view still
    // forwards clicks to the fragment.
    termsClickView.setOnClickListener(null);
    termsClickView = null;
    stateClickView.setOnClickListener(null);
    stateClickView = null;
    cityClickView.setOnClickListener(null);
    cityClickView = null;
    educationClickView.setOnClickListener(null);
    educationClickView = null;
    helpClickView.setOnClickListener(null);
    helpClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
