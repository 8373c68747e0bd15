/*
 * Connects ReportActivity's annotated fields to the views in its layout and routes six clickable
 * views to onViewClicked. The constructor looks up each view by id and fails if a required one is
 * missing or has the wrong type. It assigns each view to the target's field, and for clickable
 * ones it also keeps the view in its own field and sets a click listener. unbind reverses this: it
 * clears the target's fields, uses the kept views to remove the listeners, and may run only once.
 */
package com.project.huanlegoufang.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.huanlegoufang.R;

public class ReportActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target is how a second unbind call is detected.
   */
  private ReportActivity target;

  /**
   * Kept apart from the target's field because unbind nulls the target fields first and still
   * needs these views to remove their listeners.
   */
  private View viewReportBack;

  private View viewReportAddress;

  private View viewReportDateEnd;

  private View viewReportLikehous;

  private View viewReportSubmit;

  private View viewReportDateStart;

  /**
   * Must run on the UI thread because it touches views; source is the root view that holds every
   * id looked up here.
   */
  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string only names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.report_back, "field 'reportBack' and method 'onViewClicked'");
    target.reportBack = Utils.castView(view, R.id.report_back, "field 'reportBack'", LinearLayout.class);
    viewReportBack = view;
    // Each listener captures target and passes on the clicked view, so onViewClicked tells the six
    // rows apart by view id; the debouncing base ignores a click that arrives before the previous
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are looked up and cast in one step and need no kept reference.
    target.reportName = Utils.findRequiredViewAsType(source, R.id.report_name, "field 'reportName'", EditText.class);
    target.reportLikehousText = Utils.findRequiredViewAsType(source, R.id.report_likehous_text, "field 'reportLikehousText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.report_likehous, "field 'reportLikehous' and method 'onViewClicked'");
    target.reportLikehous = Utils.castView(view, R.id.report_likehous, "field 'reportLikehous'", RelativeLayout.class);
    viewReportLikehous = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.reportAddressText = Utils.findRequiredViewAsType(source, R.id.report_address_text, "field 'reportAddressText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.report_address, "field 'reportAddress' and method 'onViewClicked'");
    target.reportAddress = Utils.castView(view, R.id.report_address, "field 'reportAddress'", RelativeLayout.class);
    viewReportAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.reportDateStartText = Utils.findRequiredViewAsType(source, R.id.report_date_start_text, "field 'reportDateStartText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.report_date_start, "field 'reportDateStart' and method 'onViewClicked'");
    target.reportDateStart = Utils.castView(view, R.id.report_date_start, "field 'reportDateStart'", RelativeLayout.class);
    viewReportDateStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.reportDateEndText = Utils.findRequiredViewAsType(source, R.id.report_date_end_text, "field 'reportDateEndText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.report_date_end, "field 'reportDateEnd' and method 'onViewClicked'");
    target.reportDateEnd = Utils.castView(view, R.id.report_date_end, "field 'reportDateEnd'", RelativeLayout.class);
    viewReportDateEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.reportRemarks = Utils.findRequiredViewAsType(source, R.id.report_remarks, "field 'reportRemarks'", EditText.class);
    view = Utils.findRequiredView(source, R.id.report_submit, "field 'reportSubmit' and method 'onViewClicked'");
    target.reportSubmit = Utils.castView(view, R.id.report_submit, "field 'reportSubmit'", Button.class);
    viewReportSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.reportNumberFront = Utils.findRequiredViewAsType(source, R.id.report_number_front, "field 'reportNumberFront'", EditText.class);
    // Bound as a TextView, matching the field's declared type, so its text is read but the user
    // does not edit it.
    target.reportNumberMiddle = Utils.findRequiredViewAsType(source, R.id.report_number_middle, "field 'reportNumberMiddle'", TextView.class);
    target.reportNumberAfter = Utils.findRequiredViewAsType(source, R.id.report_number_after, "field 'reportNumberAfter'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    // A second unbind throws here instead of reaching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above trips for any later call.
    this.target = null;

    target.reportBack = null;
    target.reportName = null;
    target.reportLikehousText = null;
    target.reportLikehous = null;
    target.reportAddressText = null;
    target.reportAddress = null;
    target.reportDateStartText = null;
    target.reportDateStart = null;
    target.reportDateEndText = null;
    target.reportDateEnd = null;
    target.reportRemarks = null;
    target.reportSubmit = null;
    target.reportNumberFront = null;
    target.reportNumberMiddle = null;
    target.reportNumberAfter = null;

    // Removing the listeners drops their captured reference to target, so these views no longer
    // reach the activity through their click handlers.
    viewReportBack.setOnClickListener(null);
    viewReportBack = null;
    viewReportLikehous.setOnClickListener(null);
    viewReportLikehous = null;
    viewReportAddress.setOnClickListener(null);
    viewReportAddress = null;
    viewReportDateStart.setOnClickListener(null);
    viewReportDateStart = null;
    viewReportDateEnd.setOnClickListener(null);
    viewReportDateEnd = null;
    viewReportSubmit.setOnClickListener(null);
    viewReportSubmit = null;
  }
}
