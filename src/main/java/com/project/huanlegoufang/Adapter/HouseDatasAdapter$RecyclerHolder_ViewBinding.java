/*
 * Binds the name and value TextViews of a house-data row into a HouseDatasAdapter.RecyclerHolder,
 * and nulls both on unbind. If either id is missing from the row layout, the constructor throws. A
 * second unbind throws IllegalStateException because the first one clears the target reference.
 */
package com.project.huanlegoufang.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.huanlegoufang.R;

public class HouseDatasAdapter$RecyclerHolder_ViewBinding implements Unbinder {
  private HouseDatasAdapter.RecyclerHolder target;

  @UiThread
  public HouseDatasAdapter$RecyclerHolder_ViewBinding(HouseDatasAdapter.RecyclerHolder target,
      View source) {
    this.target = target;

    // The name view gets the label with its colon and the value view gets the text after it;
    // HouseDatasAdapter.bindItem does the split.
    target.itemHouseDatasName = Utils.findRequiredViewAsType(source, R.id.item_house_datas_name, "field 'itemHouseDatasName'", TextView.class);
    target.itemHouseDatasValue = Utils.findRequiredViewAsType(source, R.id.item_house_datas_value, "field 'itemHouseDatasValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseDatasAdapter.RecyclerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemHouseDatasName = null;
    target.itemHouseDatasValue = null;
  }
}
