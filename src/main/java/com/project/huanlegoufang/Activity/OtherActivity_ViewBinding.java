/*
 * Connects an OtherActivity to its layout. The constructor fills otherTitle, otherBack and
 * otherWeb from source and makes otherBack call onViewClicked() through a debouncing listener, and
 * unbind() undoes this once.
 */
package com.project.huanlegoufang.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.huanlegoufang.R;

public class OtherActivity_ViewBinding implements Unbinder {
  private OtherActivity target;

  /**
   * Kept separately so unbind() can still reach the back view to remove its listener.
   */
  private View viewOtherBack;

  @UiThread
  public OtherActivity_ViewBinding(final OtherActivity target, View source) {
    this.target = target;

    View view;
    // Lookups throw at bind time if an id is missing or the view has another type.
    target.otherTitle = Utils.findRequiredViewAsType(source, R.id.other_title, "field 'otherTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.other_back, "field 'otherBack' and method 'onViewClicked'");
    target.otherBack = Utils.castView(view, R.id.other_back, "field 'otherBack'", LinearLayout.class);
    viewOtherBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This onViewClicked takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.otherWeb = Utils.findRequiredViewAsType(source, R.id.other_web, "field 'otherWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherActivity target = this.target;
    // Stops a second unbind(), which would otherwise reach the nulled viewOtherBack.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otherTitle = null;
    target.otherBack = null;
    target.otherWeb = null;

    viewOtherBack.setOnClickListener(null);
    viewOtherBack = null;
  }
}
