/*
 * Connects and releases the annotated field of CollectionNewFragment. The constructor finds the
 * RecyclerView by id in the root view and assigns it, and unbind sets it back to null. Calling
 * unbind twice throws, because the target is cleared on the first call.
 */
package com.project.huanlegoufang.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.huanlegoufang.R;

public class CollectionNewFragment_ViewBinding implements Unbinder {
  private CollectionNewFragment target;

  @UiThread
  public CollectionNewFragment_ViewBinding(CollectionNewFragment target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing from the root or is not a
    // RecyclerView.
    target.newRecycler = Utils.findRequiredViewAsType(source, R.id.new_recycler, "field 'newRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newRecycler = null;
  }
}
