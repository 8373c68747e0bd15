/*
 * Wires the thirteen views of a demand row into a DemanAdapter.RecyclerHolder and later releases
 * them. The constructor looks up each view by id in the source row view, casts it to the field's
 * type and stores it straight into the holder's package-visible fields. unbind first drops its own
 * holder reference and then nulls the same thirteen fields, so a second unbind throws instead of
 * running again. ButterKnife.bind in the holder's constructor creates this object.
 */
package com.project.huanlegoufang.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.project.huanlegoufang.R;

public class DemanAdapter$RecyclerHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it is null once unbind has run, which is how unbind detects a repeated
   * call.
   */
  private DemanAdapter.RecyclerHolder target;

  @UiThread
  public DemanAdapter$RecyclerHolder_ViewBinding(DemanAdapter.RecyclerHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view is of
    // another type, and the message names the field, so item_demand must contain every id listed
    // here.
    target.demandItemIamge = Utils.findRequiredViewAsType(source, R.id.demand_item_iamge, "field 'demandItemIamge'", SimpleDraweeView.class);
    target.demandItemImageText = Utils.findRequiredViewAsType(source, R.id.demand_item_image_text, "field 'demandItemImageText'", TextView.class);
    target.demandItemName = Utils.findRequiredViewAsType(source, R.id.demand_item_name, "field 'demandItemName'", TextView.class);
    target.demandItemPath = Utils.findRequiredViewAsType(source, R.id.demand_item_path, "field 'demandItemPath'", TextView.class);
    target.demandItemDate = Utils.findRequiredViewAsType(source, R.id.demand_item_date, "field 'demandItemDate'", TextView.class);
    target.demandItemOther = Utils.findRequiredViewAsType(source, R.id.demand_item_other, "field 'demandItemOther'", TextView.class);
    target.demandItemSource = Utils.findRequiredViewAsType(source, R.id.demand_item_source, "field 'demandItemSource'", TextView.class);
    target.demandItemTime = Utils.findRequiredViewAsType(source, R.id.demand_item_time, "field 'demandItemTime'", TextView.class);
    // The phone and qiatan areas are bound as LinearLayouts because the adapter only sets click
    // listeners and the enabled state on them; demandQiatanText carries the label.
    target.demandItemPhone = Utils.findRequiredViewAsType(source, R.id.demand_item_phone, "field 'demandItemPhone'", LinearLayout.class);
    target.demandItemQiatan = Utils.findRequiredViewAsType(source, R.id.demand_item_qiatan, "field 'demandItemQiatan'", LinearLayout.class);
    target.demandQiatanText = Utils.findRequiredViewAsType(source, R.id.demand_qiatan_text, "field 'demandQiatanText'", TextView.class);
    target.demandItemUserPhone = Utils.findRequiredViewAsType(source, R.id.demand_item_userphone, "field 'demandItemUserPhone'", TextView.class);
    target.demandItemXiaoQu = Utils.findRequiredViewAsType(source, R.id.demand_item_xiaoqu, "field 'demandItemXiaoQu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemanAdapter.RecyclerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.demandItemIamge = null;
    target.demandItemImageText = null;
    target.demandItemName = null;
    target.demandItemPath = null;
    target.demandItemDate = null;
    target.demandItemOther = null;
    target.demandItemSource = null;
    target.demandItemTime = null;
    target.demandItemPhone = null;
    target.demandItemQiatan = null;
    target.demandQiatanText = null;
    target.demandItemUserPhone = null;
    target.demandItemXiaoQu = null;
  }
}
