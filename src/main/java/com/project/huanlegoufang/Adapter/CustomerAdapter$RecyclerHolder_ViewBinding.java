/*
 * Copies each view of one customer row from the inflated layout into the matching field of the
 * holder, looking each one up by resource id. The holder is kept in a field so that unbind can
 * later set every one of those fields to null. The constructor must run once per holder before the
 * fields are read, and unbind may run only once.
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

public class CustomerAdapter$RecyclerHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is null after unbind, which is how a second unbind is detected.
   */
  private CustomerAdapter.RecyclerHolder target;

  @UiThread
  public CustomerAdapter$RecyclerHolder_ViewBinding(CustomerAdapter.RecyclerHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is absent from the row layout or the view has
    // another type. The quoted field name is used in that error message.
    target.customerItemIamge = Utils.findRequiredViewAsType(source, R.id.customer_item_iamge, "field 'customerItemIamge'", SimpleDraweeView.class);
    target.customerItemImageText = Utils.findRequiredViewAsType(source, R.id.customer_item_image_text, "field 'customerItemImageText'", TextView.class);
    target.customerItemName = Utils.findRequiredViewAsType(source, R.id.customer_item_name, "field 'customerItemName'", TextView.class);
    target.customerItemPath = Utils.findRequiredViewAsType(source, R.id.customer_item_path, "field 'customerItemPath'", TextView.class);
    target.customerItemDate = Utils.findRequiredViewAsType(source, R.id.customer_item_date, "field 'customerItemDate'", TextView.class);
    target.customerItemOther = Utils.findRequiredViewAsType(source, R.id.customer_item_other, "field 'customerItemOther'", TextView.class);
    target.customerItemSource = Utils.findRequiredViewAsType(source, R.id.customer_item_source, "field 'customerItemSource'", TextView.class);
    target.customerItemTime = Utils.findRequiredViewAsType(source, R.id.customer_item_time, "field 'customerItemTime'", TextView.class);
    // Plain View fields use findRequiredView, which checks only that the id exists and does no
    // type cast.
    target.customerItemView = Utils.findRequiredView(source, R.id.customer_item_view, "field 'customerItemView'");
    target.customerItemShare = Utils.findRequiredViewAsType(source, R.id.customer_item_share, "field 'customerItemShare'", LinearLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.customerItemPhone = Utils.findRequiredViewAsType(source, R.id.customer_item_phone, "field 'customerItemPhone'", LinearLayout.class);
    target.customerItemDaikan = Utils.findRequiredViewAsType(source, R.id.customer_item_daikan, "field 'customerItemDaikan'", TextView.class);
    target.customerItemLiushi = Utils.findRequiredViewAsType(source, R.id.customer_item_liushi, "field 'customerItemLiushi'", TextView.class);
    target.customerItemUserPhone = Utils.findRequiredViewAsType(source, R.id.customer_item_userphone, "field 'customerItemUserPhone'", TextView.class);
    target.customerItemXiaoQu = Utils.findRequiredViewAsType(source, R.id.customer_item_xiaoqu, "field 'customerItemXiaoQu'", TextView.class);
    target.customerItemLin = Utils.findRequiredViewAsType(source, R.id.customer_item_lin, "field 'customerItemLin'", LinearLayout.class);
    target.customerBottomLin = Utils.findRequiredViewAsType(source, R.id.customer_bottom_lin, "field 'customerBottomLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerAdapter.RecyclerHolder target = this.target;
    // A second call finds target already null and throws, so double unbinding shows up instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before touching the holder's fields.
    this.target = null;

    // Each field is nulled so the holder stops referencing the row's views. The order matches the
    // constructor.
    target.customerItemIamge = null;
    target.customerItemImageText = null;
    target.customerItemName = null;
    target.customerItemPath = null;
    target.customerItemDate = null;
    target.customerItemOther = null;
    target.customerItemSource = null;
    target.customerItemTime = null;
    target.customerItemView = null;
    target.customerItemShare = null;
    target.view = null;
    target.customerItemPhone = null;
    target.customerItemDaikan = null;
    target.customerItemLiushi = null;
    target.customerItemUserPhone = null;
    target.customerItemXiaoQu = null;
    target.customerItemLin = null;
    target.customerBottomLin = null;
  }
}
