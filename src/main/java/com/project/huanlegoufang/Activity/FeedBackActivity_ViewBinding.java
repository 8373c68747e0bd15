/*
 * Wires FeedBackActivity's views. Each required view is found in the source by id, cast to its
 * field's type and stored on the activity. Clicks on the back bar and the submit button go to
 * onViewClicked through debouncing listeners. The two clickable views are also kept here so unbind
 * can detach their listeners. unbind clears every bound field and may run only once.
 */
package com.project.huanlegoufang.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.huanlegoufang.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View viewReportBack;

  private View viewFeedSubmit;

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is absent from the layout, naming
    // both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.report_back, "field 'reportBack' and method 'onViewClicked'");
    target.reportBack = Utils.castView(view, R.id.report_back, "field 'reportBack'", LinearLayout.class);
    viewReportBack = view;
    // The debouncing listener ignores a click that follows right after another, so a fast double
    // tap on submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.feedName = Utils.findRequiredViewAsType(source, R.id.feed_name, "field 'feedName'", EditText.class);
    target.feedNumber = Utils.findRequiredViewAsType(source, R.id.feed_number, "field 'feedNumber'", EditText.class);
    target.feedRemarks = Utils.findRequiredViewAsType(source, R.id.feed_remarks, "field 'feedRemarks'", EditText.class);
    view = Utils.findRequiredView(source, R.id.feed_submit, "field 'feedSubmit' and method 'onViewClicked'");
    target.feedSubmit = Utils.castView(view, R.id.feed_submit, "field 'feedSubmit'", Button.class);
    viewFeedSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportBack = null;
    target.feedName = null;
    target.feedNumber = null;
    target.feedRemarks = null;
    target.feedSubmit = null;

    // Removing the listeners stops the views from holding references back to the activity through
    // the anonymous classes.
    viewReportBack.setOnClickListener(null);
    viewReportBack = null;
    viewFeedSubmit.setOnClickListener(null);
    viewFeedSubmit = null;
  }
}
