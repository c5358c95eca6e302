/*
 * Connects an OTPMultipleAccountAdapter row holder to its layout: three TextViews are looked up by
 * id into the holder's fields, and a click on the type view calls the holder's navigate. unbind
 * clears the fields and the listener so the holder no longer points at the views.
 */
package com.valnotix.Views.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotix.R;

public class OTPMultipleAccountAdapter$ViewHolder_ViewBinding implements Unbinder {
    private OTPMultipleAccountAdapter.ViewHolder target;

    private View navigateView;

    public OTPMultipleAccountAdapter$ViewHolder_ViewBinding(OTPMultipleAccountAdapter.ViewHolder target,
                                                            View source) {
        this.target = target;

        View view;
        target.mCourseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'mCourseName'", TextView.class);
        target.mYear = Utils.findRequiredViewAsType(source, R.id.year, "field 'mYear'", TextView.class);
        view = Utils.findRequiredView(source, R.id.type, "field 'mCourseType' and method 'navigate'");
        target.mCourseType = Utils.castView(view, R.id.type, "field 'mCourseType'", TextView.class);
        navigateView = view;
        // The debouncing listener drops clicks that arrive in the same frame as one already
        // handled, so a double tap does not run navigate twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.navigate();
            }
        });
    }

    @Override
    public void unbind() {
        OTPMultipleAccountAdapter.ViewHolder target = this.target;
        // Calling unbind twice throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCourseName = null;
        target.mYear = null;
        target.mCourseType = null;

        navigateView.setOnClickListener(null);
        navigateView = null;
    }
}
