/*
 * Binds SearchActivity's back row, search input and result list to their layout views, and sends
 * clicks on the back row to the no-argument onViewClicked. unbind clears the three fields and the
 * listener, and it throws if called a second time.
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

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * The back row is the only clickable view, so it is the only one kept for removing its listener
   * in unbind.
   */
  private View viewSearBack;

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sear_back, "field 'searBack' and method 'onViewClicked'");
    target.searBack = Utils.castView(view, R.id.sear_back, "field 'searBack'", LinearLayout.class);
    viewSearBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", EditText.class);
    target.searchRecycler = Utils.findRequiredViewAsType(source, R.id.search_recycler, "field 'searchRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searBack = null;
    target.searchInput = null;
    target.searchRecycler = null;

    viewSearBack.setOnClickListener(null);
    viewSearBack = null;
  }
}
