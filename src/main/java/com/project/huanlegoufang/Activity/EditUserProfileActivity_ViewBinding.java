/*
 * Connects EditUserProfileActivity's views to its fields and clicks. The constructor looks up
 * twelve views in the source layout and assigns each to its field. The seven clickable views get a
 * debouncing listener that passes the clicked view to onViewClicked, which switches on the view's
 * id. Those seven views are also kept in fields so unbind can remove their listeners; unbind
 * clears all twelve fields and can run only once.
 */
package com.project.huanlegoufang.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.project.huanlegoufang.R;

public class EditUserProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already cleared.
   */
  private EditUserProfileActivity target;

  /**
   * Each of the seven view fields holds one clickable view so unbind can detach its listener.
   */
  private View backView;

  private View imageBtnView;

  private View nicknameBtnView;

  private View phoneBtnView;

  private View bindingBtnView;

  private View passBtnView;

  private View outloginBtnView;

  @UiThread
  public EditUserProfileActivity_ViewBinding(final EditUserProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout has no view with this id, and
    // castView then checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.edituser_back, "field 'edituserBack' and method 'onViewClicked'");
    target.edituserBack = Utils.castView(view, R.id.edituser_back, "field 'edituserBack'", LinearLayout.class);
    backView = view;
    // The listener passes the view itself, so the shared onViewClicked can tell the rows apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call for views that get no
    // click handler.
    target.edituserImage = Utils.findRequiredViewAsType(source, R.id.edituser_image, "field 'edituserImage'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.edituser_image_btn, "field 'edituserImageBtn' and method 'onViewClicked'");
    target.edituserImageBtn = Utils.castView(view, R.id.edituser_image_btn, "field 'edituserImageBtn'", RelativeLayout.class);
    imageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editNickname = Utils.findRequiredViewAsType(source, R.id.edit_nickname, "field 'editNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edituser_nickname_btn, "field 'edituserNicknameBtn' and method 'onViewClicked'");
    target.edituserNicknameBtn = Utils.castView(view, R.id.edituser_nickname_btn, "field 'edituserNicknameBtn'", RelativeLayout.class);
    nicknameBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edituser_phone_btn, "field 'edituserPhoneBtn' and method 'onViewClicked'");
    target.edituserPhoneBtn = Utils.castView(view, R.id.edituser_phone_btn, "field 'edituserPhoneBtn'", RelativeLayout.class);
    phoneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // editBindingTitle and editBinding only display text, so they are looked up without a
    // listener.
    target.editBindingTitle = Utils.findRequiredViewAsType(source, R.id.edit_binding_title, "field 'editBindingTitle'", TextView.class);
    target.editBinding = Utils.findRequiredViewAsType(source, R.id.edit_binding, "field 'editBinding'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edituser_binding_btn, "field 'edituserBindingBtn' and method 'onViewClicked'");
    target.edituserBindingBtn = Utils.castView(view, R.id.edituser_binding_btn, "field 'edituserBindingBtn'", RelativeLayout.class);
    bindingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edituser_pass_btn, "field 'edituserPassBtn' and method 'onViewClicked'");
    target.edituserPassBtn = Utils.castView(view, R.id.edituser_pass_btn, "field 'edituserPassBtn'", RelativeLayout.class);
    passBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edituser_outlogin_btn, "field 'edituserOutloginBtn' and method 'onViewClicked'");
    target.edituserOutloginBtn = Utils.castView(view, R.id.edituser_outlogin_btn, "field 'edituserOutloginBtn'", RelativeLayout.class);
    outloginBtnView = view;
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
    EditUserProfileActivity target = this.target;
    // A second unbind fails here because the first one sets target to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views of the unbound layout.
    target.edituserBack = null;
    target.edituserImage = null;
    target.edituserImageBtn = null;
    target.editNickname = null;
    target.edituserNicknameBtn = null;
    target.editPhone = null;
    target.edituserPhoneBtn = null;
    target.editBindingTitle = null;
    target.editBinding = null;
    target.edituserBindingBtn = null;
    target.edituserPassBtn = null;
    target.edituserOutloginBtn = null;

    // Each stored clickable view loses its listener and is released, so no later click reaches the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    imageBtnView.setOnClickListener(null);
    imageBtnView = null;
    nicknameBtnView.setOnClickListener(null);
    nicknameBtnView = null;
    phoneBtnView.setOnClickListener(null);
    phoneBtnView = null;
    bindingBtnView.setOnClickListener(null);
    bindingBtnView = null;
    passBtnView.setOnClickListener(null);
    passBtnView = null;
    outloginBtnView.setOnClickListener(null);
    outloginBtnView = null;
  }
}
