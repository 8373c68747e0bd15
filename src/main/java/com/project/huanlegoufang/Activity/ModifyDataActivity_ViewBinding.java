/*
 * Connects a ModifyDataActivity to the views in its layout. The constructor looks up nine views by
 * id and stores them in the activity's fields. Four of them (the back row, the code button, the
 * submit button and the apply row) get a debouncing click listener that passes the clicked View to
 * target.onViewClicked, so the activity branches on its id. unbind() reverses this by clearing the
 * activity's fields and the listeners, and it may run only once per binding.
 */
package com.project.huanlegoufang.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.huanlegoufang.R;

public class ModifyDataActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); a null here marks the binding as already cleared.
   */
  private ModifyDataActivity target;

  /**
   * The clickable views are kept here as well as in the activity so that unbind() can still reach
   * them to remove their listeners after the activity's fields are nulled.
   */
  private View viewModifyBack;

  private View viewModifyCodeBtn;

  private View viewModifyBtn;

  private View viewModifyApply;

  @UiThread
  public ModifyDataActivity_ViewBinding(final ModifyDataActivity target, View source) {
    this.target = target;

    View view;
    target.modifyTitleText = Utils.findRequiredViewAsType(source, R.id.modify_title_text, "field 'modifyTitleText'", TextView.class);
    // For a clickable field the view is found once, cast for the field, kept for unbind, then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.modify_back, "field 'modifyBack' and method 'onViewClicked'");
    target.modifyBack = Utils.castView(view, R.id.modify_back, "field 'modifyBack'", LinearLayout.class);
    viewModifyBack = view;
    // The listener captures target and passes the view itself; the debouncing base drops clicks
    // that follow too quickly on the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // modifyEdit, modifyCode, modifyCodeRel and modifyApplyText are bound without a listener.
    target.modifyEdit = Utils.findRequiredViewAsType(source, R.id.modify_edit, "field 'modifyEdit'", EditText.class);
    target.modifyCode = Utils.findRequiredViewAsType(source, R.id.modify_code, "field 'modifyCode'", EditText.class);
    target.modifyCodeRel = Utils.findRequiredViewAsType(source, R.id.modify_code_rel, "field 'modifyCodeRel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.modify_code_btn, "field 'modifyCodeBtn' and method 'onViewClicked'");
    target.modifyCodeBtn = Utils.castView(view, R.id.modify_code_btn, "field 'modifyCodeBtn'", TextView.class);
    viewModifyCodeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_btn, "field 'modifyBtn' and method 'onViewClicked'");
    target.modifyBtn = Utils.castView(view, R.id.modify_btn, "field 'modifyBtn'", Button.class);
    viewModifyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.modifyApplyText = Utils.findRequiredViewAsType(source, R.id.modify_apply_text, "field 'modifyApplyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.modify_apply, "field 'modifyApply' and method 'onViewClicked'");
    target.modifyApply = Utils.castView(view, R.id.modify_apply, "field 'modifyApply'", RelativeLayout.class);
    viewModifyApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyDataActivity target = this.target;
    // A second unbind() fails here instead of dereferencing the already-nulled click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modifyTitleText = null;
    target.modifyBack = null;
    target.modifyEdit = null;
    target.modifyCode = null;
    target.modifyCodeRel = null;
    target.modifyCodeBtn = null;
    target.modifyBtn = null;
    target.modifyApplyText = null;
    target.modifyApply = null;

    // Removing each listener releases the anonymous object that references the activity, so these
    // views no longer reach it.
    viewModifyBack.setOnClickListener(null);
    viewModifyBack = null;
    viewModifyCodeBtn.setOnClickListener(null);
    viewModifyCodeBtn = null;
    viewModifyBtn.setOnClickListener(null);
    viewModifyBtn = null;
    viewModifyApply.setOnClickListener(null);
    viewModifyApply = null;
  }
}
