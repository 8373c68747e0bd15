/*
 * Fills the nine view fields of a recommendation row holder from the row view, one lookup per id,
 * and unbind nulls them again. The holder's fields can be used only after the constructor has run.
 * A second unbind throws because the target is already gone.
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

public class MainRecommendAdapter$RecyclerHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are set here; unbind sets it to null, and that null marks the binding as
   * cleared.
   */
  private MainRecommendAdapter.RecyclerHolder target;

  @UiThread
  public MainRecommendAdapter$RecyclerHolder_ViewBinding(MainRecommendAdapter.RecyclerHolder target,
      View source) {
    this.target = target;

    // A lookup fails with an error naming the quoted field when the id is missing from the row or
    // the view has another class.
    target.itemRecommendImage = Utils.findRequiredViewAsType(source, R.id.item_recommend_image, "field 'itemRecommendImage'", SimpleDraweeView.class);
    target.itemRecommendTitle = Utils.findRequiredViewAsType(source, R.id.item_recommend_title, "field 'itemRecommendTitle'", TextView.class);
    target.itemRecommendContext = Utils.findRequiredViewAsType(source, R.id.item_recommend_context, "field 'itemRecommendContext'", TextView.class);
    target.itemRecommendMoney = Utils.findRequiredViewAsType(source, R.id.item_recommend_money, "field 'itemRecommendMoney'", TextView.class);
    target.itemRecommendRegion = Utils.findRequiredViewAsType(source, R.id.item_recommend_region, "field 'itemRecommendRegion'", TextView.class);
    // The three badge views are found like the rest; the adapter only toggles their visibility for
    // each row.
    target.itemRecommendRe = Utils.findRequiredViewAsType(source, R.id.item_recommend_re, "field 'itemRecommendRe'", TextView.class);
    target.itemRecommendNew = Utils.findRequiredViewAsType(source, R.id.item_recommend_new, "field 'itemRecommendNew'", TextView.class);
    target.itemRecommendHot = Utils.findRequiredViewAsType(source, R.id.item_recommend_hot, "field 'itemRecommendHot'", TextView.class);
    target.itemRecommendYongText = Utils.findRequiredViewAsType(source, R.id.item_recommend_yongText, "field 'itemRecommendYongText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainRecommendAdapter.RecyclerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any repeated unbind fail at the guard above.
    this.target = null;

    target.itemRecommendImage = null;
    target.itemRecommendTitle = null;
    target.itemRecommendContext = null;
    target.itemRecommendMoney = null;
    target.itemRecommendRegion = null;
    target.itemRecommendRe = null;
    target.itemRecommendNew = null;
    target.itemRecommendHot = null;
    target.itemRecommendYongText = null;
  }
}
