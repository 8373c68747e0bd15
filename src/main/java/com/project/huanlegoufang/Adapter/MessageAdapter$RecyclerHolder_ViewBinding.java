/*
 * Fills the name, date and content text fields of a message row holder from the row view, and
 * unbind nulls them again; a second unbind throws because the target is already cleared.
 */
package com.project.huanlegoufang.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.huanlegoufang.R;

public class MessageAdapter$RecyclerHolder_ViewBinding implements Unbinder {
  /**
   * Holder filled by the constructor; unbind nulls it to mark the binding as cleared.
   */
  private MessageAdapter.RecyclerHolder target;

  @UiThread
  public MessageAdapter$RecyclerHolder_ViewBinding(MessageAdapter.RecyclerHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent from the row or
    // the view is not a TextView.
    target.messageItemName = Utils.findRequiredViewAsType(source, R.id.message_item_name, "field 'messageItemName'", TextView.class);
    target.messageItemDate = Utils.findRequiredViewAsType(source, R.id.message_item_date, "field 'messageItemDate'", TextView.class);
    target.messageItemContent = Utils.findRequiredViewAsType(source, R.id.message_item_content, "field 'messageItemContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.RecyclerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so repeated unbind calls stop at the guard.
    this.target = null;

    target.messageItemName = null;
    target.messageItemDate = null;
    target.messageItemContent = null;
  }
}
