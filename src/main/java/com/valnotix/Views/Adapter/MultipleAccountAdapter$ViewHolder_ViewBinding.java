/*
 * Connects a MultipleAccountAdapter row holder to its views: it looks up the course name, year and
 * type TextViews in the row and routes clicks on the type view to the holder's navigate method,
 * and unbind undoes both.
 */
package com.valnotix.Views.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotix.R;

public class MultipleAccountAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MultipleAccountAdapter.ViewHolder target;

  private View navigateView;

  public MultipleAccountAdapter$ViewHolder_ViewBinding(MultipleAccountAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mCourseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'mCourseName'", TextView.class);
    target.mYear = Utils.findRequiredViewAsType(source, R.id.year, "field 'mYear'", TextView.class);
    // Kept as a plain View so one lookup serves both the field cast and the click listener; a
    // missing id throws at construction.
    view = Utils.findRequiredView(source, R.id.type, "field 'mCourseType' and method 'navigate'");
    target.mCourseType = Utils.castView(view, R.id.type, "field 'mCourseType'", TextView.class);
    navigateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigate();
      }
    });
  }

  @Override
  public void unbind() {
    MultipleAccountAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCourseName = null;
    target.mYear = null;
    target.mCourseType = null;

    navigateView.setOnClickListener(null);
    navigateView = null;
  }
}
