/*
 * Wires a HouseDetailsImageActivity to its layout. The constructor finds the back button, the
 * number and type labels and the image list inside the given root view, and stores them in the
 * activity's fields. It also gives the back button a debounced click listener that calls
 * onViewClicked. unbind undoes all of this by clearing each field and detaching the listener, and
 * it may run only once per binding.
 */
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

public class HouseDetailsImageActivity_ViewBinding implements Unbinder {
  private HouseDetailsImageActivity target;

  private View viewDetaimageBack;

  @UiThread
  public HouseDetailsImageActivity_ViewBinding(final HouseDetailsImageActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.detaimage_back, "field 'detaimageBack' and method 'onViewClicked'");
    target.detaimageBack = Utils.castView(view, R.id.detaimage_back, "field 'detaimageBack'", LinearLayout.class);
    // Kept here so that unbind can still detach the click listener after target.detaimageBack has
    // been set to null.
    viewDetaimageBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.detaimageNumber = Utils.findRequiredViewAsType(source, R.id.detaimage_number, "field 'detaimageNumber'", TextView.class);
    target.detaimageRecycler = Utils.findRequiredViewAsType(source, R.id.detaimage_recycler, "field 'detaimageRecycler'", RecyclerView.class);
    target.detaimageType = Utils.findRequiredViewAsType(source, R.id.detaimage_type, "field 'detaimageType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseDetailsImageActivity target = this.target;
    // A second unbind call lands here, because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detaimageBack = null;
    target.detaimageNumber = null;
    target.detaimageRecycler = null;
    target.detaimageType = null;

    viewDetaimageBack.setOnClickListener(null);
    viewDetaimageBack = null;
  }
}
