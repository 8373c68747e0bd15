/*
 * Connects and releases the annotated field of CollectionHouseFragment. The constructor looks up
 * the RecyclerView by id inside the given root view and assigns it, and unbind clears it. A
 * binding can be released only once; a second unbind throws.
 */
package com.project.huanlegoufang.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.huanlegoufang.R;

public class CollectionHouseFragment_ViewBinding implements Unbinder {
  private CollectionHouseFragment target;

  @UiThread
  public CollectionHouseFragment_ViewBinding(CollectionHouseFragment target, View source) {
    this.target = target;

    // Throws if the root has no view with this id or that view is not a RecyclerView; the message
    // names the field.
    target.houseRecycler = Utils.findRequiredViewAsType(source, R.id.house_recycler, "field 'houseRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionHouseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.houseRecycler = null;
  }
}
