/*
 * Binds the three views of a headline row (image, title and summary) into a
 * HeadlineAdapter.RecyclerHolder by id, and clears them on unbind. A missing id or a view of the
 * wrong type makes the constructor throw. unbind nulls its own target reference first, so calling
 * it twice throws IllegalStateException.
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

public class HeadlineAdapter$RecyclerHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as released.
   */
  private HeadlineAdapter.RecyclerHolder target;

  @UiThread
  public HeadlineAdapter$RecyclerHolder_ViewBinding(HeadlineAdapter.RecyclerHolder target,
      View source) {
    this.target = target;

    target.itemHeadlineImage = Utils.findRequiredViewAsType(source, R.id.item_headline_image, "field 'itemHeadlineImage'", SimpleDraweeView.class);
    target.itemHeadlineTitle = Utils.findRequiredViewAsType(source, R.id.item_headline_title, "field 'itemHeadlineTitle'", TextView.class);
    target.itemHeadlineContext = Utils.findRequiredViewAsType(source, R.id.item_headline_context, "field 'itemHeadlineContext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadlineAdapter.RecyclerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemHeadlineImage = null;
    target.itemHeadlineTitle = null;
    target.itemHeadlineContext = null;
  }
}
