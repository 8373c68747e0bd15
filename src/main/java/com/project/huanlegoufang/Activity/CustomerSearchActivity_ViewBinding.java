/*
 * Binds CustomerSearchActivity's back button, search input and result list from source, and
 * reverses that in unbind. Only the back button gets a debouncing click listener, which calls the
 * no-argument onViewClicked. So it alone is kept in a private field, for unbind to detach its
 * listener.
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

public class CustomerSearchActivity_ViewBinding implements Unbinder {
  private CustomerSearchActivity target;

  private View customerSearchBackView;

  /**
   * Utils throws, naming the field, if any of the three ids is missing from source or its view has
   * the wrong class.
   */
  @UiThread
  public CustomerSearchActivity_ViewBinding(final CustomerSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.customer_search_back, "field 'customerSearchBack' and method 'onViewClicked'");
    target.customerSearchBack = Utils.castView(view, R.id.customer_search_back, "field 'customerSearchBack'", LinearLayout.class);
    customerSearchBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked takes no view, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.customerSearchInput = Utils.findRequiredViewAsType(source, R.id.customer_search_input, "field 'customerSearchInput'", EditText.class);
    target.demandSearchRecycler = Utils.findRequiredViewAsType(source, R.id.demand_search_recycler, "field 'demandSearchRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerSearchActivity target = this.target;
    // The first call sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerSearchBack = null;
    target.customerSearchInput = null;
    target.demandSearchRecycler = null;

    customerSearchBackView.setOnClickListener(null);
    customerSearchBackView = null;
  }
}
