/*
 * Binds the single image view of a house-detail picture row into a
 * HouseDetailsImageAdapter.RecyclerHolder and nulls it on unbind. The constructor throws if the id
 * is absent or the view is not a SimpleDraweeView, and unbind throws if the bindings were already
 * cleared.
 */
package com.project.huanlegoufang.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.project.huanlegoufang.R;

public class HouseDetailsImageAdapter$RecyclerHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what the repeat check in unbind tests.
   */
  private HouseDetailsImageAdapter.RecyclerHolder target;

  @UiThread
  public HouseDetailsImageAdapter$RecyclerHolder_ViewBinding(
      HouseDetailsImageAdapter.RecyclerHolder target, View source) {
    this.target = target;

    target.detailsItemImage = Utils.findRequiredViewAsType(source, R.id.details_item_image, "field 'detailsItemImage'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseDetailsImageAdapter.RecyclerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailsItemImage = null;
  }
}
