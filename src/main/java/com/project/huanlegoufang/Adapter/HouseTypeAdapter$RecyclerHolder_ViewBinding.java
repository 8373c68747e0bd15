/*
 * Fills the four view fields of a house-type row holder by looking up each id in the row view, and
 * unbind later sets the same fields back to null, which works only once per binding.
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

public class HouseTypeAdapter$RecyclerHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, so a second unbind is detected and throws.
   */
  private HouseTypeAdapter.RecyclerHolder target;

  @UiThread
  public HouseTypeAdapter$RecyclerHolder_ViewBinding(HouseTypeAdapter.RecyclerHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent from the row or
    // the view is not of the given class.
    target.housedeDoorAImage = Utils.findRequiredViewAsType(source, R.id.housede_door_a_image, "field 'housedeDoorAImage'", SimpleDraweeView.class);
    target.housedeDoorAName = Utils.findRequiredViewAsType(source, R.id.housede_door_a_name, "field 'housedeDoorAName'", TextView.class);
    target.housedeDoorAState = Utils.findRequiredViewAsType(source, R.id.housede_door_a_state, "field 'housedeDoorAState'", TextView.class);
    target.housedeDoorAArea = Utils.findRequiredViewAsType(source, R.id.housede_door_a_area, "field 'housedeDoorAArea'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseTypeAdapter.RecyclerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind call hits the guard above.
    this.target = null;

    target.housedeDoorAImage = null;
    target.housedeDoorAName = null;
    target.housedeDoorAState = null;
    target.housedeDoorAArea = null;
  }
}
