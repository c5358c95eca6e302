/*
 * Binds the rootlay view of SplashScreen's layout into the fragment, and unbind clears it.
 */
package com.valnotix.Views.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotix.R;

public class SplashScreen_ViewBinding implements Unbinder {
  private SplashScreen target;

  public SplashScreen_ViewBinding(SplashScreen target, View source) {
    this.target = target;

    target.rootlay = Utils.findRequiredViewAsType(source, R.id.rootlay, "field 'rootlay'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SplashScreen target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootlay = null;
  }
}
