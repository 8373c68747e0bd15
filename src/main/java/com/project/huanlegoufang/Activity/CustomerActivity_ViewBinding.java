package com.project.huanlegoufang.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.huanlegoufang.R;
import com.project.huanlegoufang.Widget.DropDownMenu.DropDownMenu;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomerActivity_ViewBinding implements Unbinder {
  private CustomerActivity target;

  private View customerReportView;

  private View customerBackView;

  private View customerSearchView;

  /**
   * A missing id or a view of the wrong class makes Utils throw here, naming the field in the
   * message. Once binding succeeds, each bound field of CustomerActivity refers to a view.
   */
  @UiThread
  public CustomerActivity_ViewBinding(final CustomerActivity target, View source) {
    this.target = target;

    View view;
    target.customerTitle = Utils.findRequiredViewAsType(source, R.id.customer_title, "field 'customerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.customer_report, "field 'customerReport' and method 'onViewClicked'");
    target.customerReport = Utils.castView(view, R.id.customer_report, "field 'customerReport'", LinearLayout.class);
    customerReportView = view;
    // All three listeners pass the clicked view on, so onViewClicked tells them apart by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_back, "field 'customerBack' and method 'onViewClicked'");
    target.customerBack = Utils.castView(view, R.id.customer_back, "field 'customerBack'", LinearLayout.class);
    customerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views get no listener, so no reference to them is kept.
    target.customerDropDownMenu = Utils.findRequiredViewAsType(source, R.id.customer_dropDownMenu, "field 'customerDropDownMenu'", DropDownMenu.class);
    target.customerRecycler = Utils.findRequiredViewAsType(source, R.id.customer_recycler, "field 'customerRecycler'", RecyclerView.class);
    target.customerSmartrefresh = Utils.findRequiredViewAsType(source, R.id.customer_smartrefresh, "field 'customerSmartrefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.customer_search, "field 'customerSearch' and method 'onViewClicked'");
    target.customerSearch = Utils.castView(view, R.id.customer_search, "field 'customerSearch'", LinearLayout.class);
    customerSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second call fail the check above.
    this.target = null;

    target.customerTitle = null;
    target.customerReport = null;
    target.customerBack = null;
    target.customerDropDownMenu = null;
    target.customerRecycler = null;
    target.customerSmartrefresh = null;
    target.customerSearch = null;

    // The kept references are the only way to reach these views here, because the activity fields
    // were just set to null.
    customerReportView.setOnClickListener(null);
    customerReportView = null;
    customerBackView.setOnClickListener(null);
    customerBackView = null;
    customerSearchView.setOnClickListener(null);
    customerSearchView = null;
  }
}
