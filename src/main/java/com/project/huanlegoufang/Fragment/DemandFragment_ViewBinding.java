/*
 * Looks up the views of a DemandFragment layout by id, stores them in the fragment's fields, and
 * sends clicks on the two LinearLayouts to the fragment's onViewClicked. The clicked view is
 * passed along, so the one handler can tell the two rows apart. The constructor must run on the UI
 * thread before the fragment uses these fields, and unbind undoes the work and may run only once.
 */
package com.project.huanlegoufang.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.huanlegoufang.R;
import com.project.huanlegoufang.Widget.DropDownMenu.DropDownMenu;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DemandFragment_ViewBinding implements Unbinder {
  private DemandFragment target;

  /**
   * Kept only so unbind can detach the click listener from this exact view; the fragment's own
   * field is cleared separately.
   */
  private View demandKehuView;

  private View deamndSearchView;

  @UiThread
  public DemandFragment_ViewBinding(final DemandFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here at bind time with the quoted
    // description, rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.demand_kehu, "field 'demandKehu' and method 'onViewClicked'");
    target.demandKehu = Utils.castView(view, R.id.demand_kehu, "field 'demandKehu'", LinearLayout.class);
    demandKehuView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.demandRecycler = Utils.findRequiredViewAsType(source, R.id.demand_recycler, "field 'demandRecycler'", RecyclerView.class);
    target.demandSmartrefresh = Utils.findRequiredViewAsType(source, R.id.demand_smartrefresh, "field 'demandSmartrefresh'", SmartRefreshLayout.class);
    target.deamndDropDownMenu = Utils.findRequiredViewAsType(source, R.id.deamnd_dropDownMenu, "field 'deamndDropDownMenu'", DropDownMenu.class);
    view = Utils.findRequiredView(source, R.id.deamnd_search, "field 'deamndSearch' and method 'onViewClicked'");
    target.deamndSearch = Utils.castView(view, R.id.deamnd_search, "field 'deamndSearch'", LinearLayout.class);
    deamndSearchView = view;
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
    DemandFragment target = this.target;
    // A second unbind throws instead of passing silently, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.demandKehu = null;
    target.demandRecycler = null;
    target.demandSmartrefresh = null;
    target.deamndDropDownMenu = null;
    target.deamndSearch = null;

    demandKehuView.setOnClickListener(null);
    demandKehuView = null;
    deamndSearchView.setOnClickListener(null);
    deamndSearchView = null;
  }
}
