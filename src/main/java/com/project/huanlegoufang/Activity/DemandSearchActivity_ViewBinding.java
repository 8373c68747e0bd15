/*
 * Connects DemandSearchActivity's views to its fields. The constructor looks up the back view, the
 * input and the list in the source view and assigns each one to the target, and it routes
 * back-view clicks to onViewClicked through a debouncing listener. unbind reverses this and can
 * run only once.
 */
package com.project.huanlegoufang.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.huanlegoufang.R;

public class DemandSearchActivity_ViewBinding implements Unbinder {
  private DemandSearchActivity target;

  /**
   * Kept so unbind can remove the click listener installed on it.
   */
  private View backView;

  @UiThread
  public DemandSearchActivity_ViewBinding(final DemandSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.demand_search_back, "field 'demandSearchBack' and method 'onViewClicked'");
    target.demandSearchBack = Utils.castView(view, R.id.demand_search_back, "field 'demandSearchBack'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.demandSearchInput = Utils.findRequiredViewAsType(source, R.id.demand_search_input, "field 'demandSearchInput'", EditText.class);
    target.demandSearchRecycler = Utils.findRequiredViewAsType(source, R.id.demand_search_recycler, "field 'demandSearchRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandSearchActivity target = this.target;
    // target is nulled right after this check, so any second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.demandSearchBack = null;
    target.demandSearchInput = null;
    target.demandSearchRecycler = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
