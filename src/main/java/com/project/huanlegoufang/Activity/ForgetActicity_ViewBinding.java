/*
 * Attaches ForgetActicity's views by id from the source view, storing the back bar, three
 * EditTexts, the code TextView and the reset button on the activity's fields. Clicks on the back
 * bar, the code button and the reset button go to onViewClicked. The three clickable views are
 * kept here so unbind can clear their listeners. unbind nulls every bound field and throws if it
 * is called twice.
 */
package com.project.huanlegoufang.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.huanlegoufang.R;

public class ForgetActicity_ViewBinding implements Unbinder {
  private ForgetActicity target;

  private View viewForgetBack;

  private View viewForgetCodeBtn;

  private View viewForgetButton;

  @UiThread
  public ForgetActicity_ViewBinding(final ForgetActicity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found with findRequiredView and cast in a separate step, because the
    // untyped view also gets a listener and is saved for unbind; the plain EditTexts use
    // findRequiredViewAsType in one step.
    view = Utils.findRequiredView(source, R.id.forget_back, "field 'forgetBack' and method 'onViewClicked'");
    target.forgetBack = Utils.castView(view, R.id.forget_back, "field 'forgetBack'", LinearLayout.class);
    viewForgetBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.forgetNumber = Utils.findRequiredViewAsType(source, R.id.forget_number, "field 'forgetNumber'", EditText.class);
    target.forgetPassword = Utils.findRequiredViewAsType(source, R.id.forget_password, "field 'forgetPassword'", EditText.class);
    target.forgetCode = Utils.findRequiredViewAsType(source, R.id.forget_code, "field 'forgetCode'", EditText.class);
    // The code button is cast to TextView to match its field, so the layout element with this id
    // must be a TextView or a subclass of it, or castView fails.
    view = Utils.findRequiredView(source, R.id.forget_code_btn, "field 'forgetCodeBtn' and method 'onViewClicked'");
    target.forgetCodeBtn = Utils.castView(view, R.id.forget_code_btn, "field 'forgetCodeBtn'", TextView.class);
    viewForgetCodeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_button, "field 'forgetButton' and method 'onViewClicked'");
    target.forgetButton = Utils.castView(view, R.id.forget_button, "field 'forgetButton'", Button.class);
    viewForgetButton = view;
    // All three listeners call the same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetActicity target = this.target;
    // Guards against a second unbind, whose earlier call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgetBack = null;
    target.forgetNumber = null;
    target.forgetPassword = null;
    target.forgetCode = null;
    target.forgetCodeBtn = null;
    target.forgetButton = null;

    // Each saved view loses its listener before its reference is dropped, so no click can reach
    // the activity after unbinding.
    viewForgetBack.setOnClickListener(null);
    viewForgetBack = null;
    viewForgetCodeBtn.setOnClickListener(null);
    viewForgetCodeBtn = null;
    viewForgetButton.setOnClickListener(null);
    viewForgetButton = null;
  }
}
