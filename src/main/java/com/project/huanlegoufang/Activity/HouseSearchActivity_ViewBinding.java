/*
 * Binds HouseSearchActivity to its layout. The constructor finds the back button, the search box
 * and the result list in the root view and fills the matching fields. Back-button clicks are
 * debounced and routed to onViewClicked. unbind clears those fields and the listener, and it
 * throws if called a second time.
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

public class HouseSearchActivity_ViewBinding implements Unbinder {
  private HouseSearchActivity target;

  private View viewSearBack;

  @UiThread
  public HouseSearchActivity_ViewBinding(final HouseSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sear_back, "field 'searBack' and method 'onViewClicked'");
    target.searBack = Utils.castView(view, R.id.sear_back, "field 'searBack'", LinearLayout.class);
    // Held separately so that unbind can still remove the listener after target.searBack has been
    // cleared.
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
    HouseSearchActivity target = this.target;
    // this.target is set to null just below, and that is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searBack = null;
    target.searchInput = null;
    target.searchRecycler = null;

    viewSearBack.setOnClickListener(null);
    viewSearBack = null;
  }
}
