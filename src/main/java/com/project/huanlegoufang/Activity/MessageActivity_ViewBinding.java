/*
 * Connects a MessageActivity to its layout. The constructor finds the back button, title, list and
 * refresh layout by id, stores them in the activity's fields and routes back-button clicks to
 * onViewClicked(). unbind clears those fields, detaches the click listener and throws if it is
 * called a second time.
 */
package com.project.huanlegoufang.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.huanlegoufang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * Kept so unbind can detach the back button's listener after the activity's field has been
   * cleared.
   */
  private View viewMessageBack;

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.message_back, "field 'messageBack' and method 'onViewClicked'");
    target.messageBack = Utils.castView(view, R.id.message_back, "field 'messageBack'", LinearLayout.class);
    viewMessageBack = view;
    // Taps that arrive while one is being handled are dropped, so a double tap finishes the
    // activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.messageTitle = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'messageTitle'", TextView.class);
    target.messageRecycler = Utils.findRequiredViewAsType(source, R.id.message_recycler, "field 'messageRecycler'", RecyclerView.class);
    target.messageSmartrefresh = Utils.findRequiredViewAsType(source, R.id.message_smartrefresh, "field 'messageSmartrefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageBack = null;
    target.messageTitle = null;
    target.messageRecycler = null;
    target.messageSmartrefresh = null;

    viewMessageBack.setOnClickListener(null);
    viewMessageBack = null;
  }
}
