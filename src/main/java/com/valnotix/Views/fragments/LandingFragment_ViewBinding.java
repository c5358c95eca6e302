/*
 * Links LandingFragment to its layout. Three display views become fields, and three buttons with
 * no fields of their own get debouncing listeners that call signIn, signUp and buyNow. The
 * constructor needs every id to be present in source. unbind may run once; it nulls the fields and
 * removes the listeners.
 */
package com.valnotix.Views.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotix.R;

public class LandingFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private LandingFragment target;

  private View signInClickView;

  private View signUpClickView;

  private View buyNowClickView;

  @UiThread
  public LandingFragment_ViewBinding(final LandingFragment target, View source) {
    this.target = target;

    View view;
    target.mainText = Utils.findRequiredViewAsType(source, R.id.maintxt, "field 'mainText'", TextView.class);
    target.topBanner = Utils.findRequiredViewAsType(source, R.id.top_banner, "field 'topBanner'", ImageView.class);
    target.appLogo = Utils.findRequiredViewAsType(source, R.id.app_logo, "field 'appLogo'", ImageView.class);
    // Only the view reference is kept, so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_sign_in, "method 'signIn'");
    signInClickView = view;
    // Taps that come right after another are ignored, so a double tap does not load SignInFragment
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_up, "method 'signUp'");
    signUpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_now_btn, "method 'buyNow'");
    buyNowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyNow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LandingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainText = null;
    target.topBanner = null;
    target.appLogo = null;

    // Removing the listeners releases the anonymous classes that capture the fragment.
    signInClickView.setOnClickListener(null);
    signInClickView = null;
    signUpClickView.setOnClickListener(null);
    signUpClickView = null;
    buyNowClickView.setOnClickListener(null);
    buyNowClickView = null;
  }
}
