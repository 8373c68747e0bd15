/*
 * Binds the InformationFragment's dropdown menu, list, refresh layout and search row by id into
 * the fragment's fields. A debounced click on the search row goes to the fragment's no-argument
 * onViewClicked. unbind clears those fields and the listener, and throws if it is called a second
 * time.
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

public class InformationFragment_ViewBinding implements Unbinder {
  private InformationFragment target;

  /**
   * Held so unbind can remove the listener from the same view object.
   */
  private View infoSearchView;

  @UiThread
  public InformationFragment_ViewBinding(final InformationFragment target, View source) {
    this.target = target;

    View view;
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
    target.infoRecycler = Utils.findRequiredViewAsType(source, R.id.info_recycler, "field 'infoRecycler'", RecyclerView.class);
    target.infoSmartrefresh = Utils.findRequiredViewAsType(source, R.id.info_smartrefresh, "field 'infoSmartrefresh'", SmartRefreshLayout.class);
    // The search row is looked up as a plain View first, because both the field and the click
    // listener need it.
    view = Utils.findRequiredView(source, R.id.info_search, "field 'infoSearch' and method 'onViewClicked'");
    target.infoSearch = Utils.castView(view, R.id.info_search, "field 'infoSearch'", LinearLayout.class);
    infoSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDropDownMenu = null;
    target.infoRecycler = null;
    target.infoSmartrefresh = null;
    target.infoSearch = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    infoSearchView.setOnClickListener(null);
    infoSearchView = null;
  }
}
