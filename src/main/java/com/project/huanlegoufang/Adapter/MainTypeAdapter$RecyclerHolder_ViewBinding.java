/*
 * Fills the image and text fields of a category tile holder from the tile view, and unbind nulls
 * them again; a second unbind throws because the target was already cleared.
 */
package com.project.huanlegoufang.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.project.huanlegoufang.R;

public class MainTypeAdapter$RecyclerHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is caught.
   */
  private MainTypeAdapter.RecyclerHolder target;

  @UiThread
  public MainTypeAdapter$RecyclerHolder_ViewBinding(MainTypeAdapter.RecyclerHolder target,
      View source) {
    this.target = target;

    // Fails with an error naming the quoted field if the id is absent or the view is of another
    // class.
    target.mainItemIamge = Utils.findRequiredViewAsType(source, R.id.main_item_iamge, "field 'mainItemIamge'", SimpleDraweeView.class);
    target.mainItemText = Utils.findRequiredViewAsType(source, R.id.main_item_text, "field 'mainItemText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTypeAdapter.RecyclerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a second call stops at the guard.
    this.target = null;

    target.mainItemIamge = null;
    target.mainItemText = null;
  }
}
