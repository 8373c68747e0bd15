/*
 * Connects a RegisterActivity to its layout. The constructor fills the seven view fields from
 * source and gives the back row, the code button and the register button debouncing listeners. All
 * three pass the clicked view to the same onViewClicked(View), which branches on its id. unbind()
 * clears the fields and listeners and may be called once.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The three clickable views are also held here so unbind() can detach their listeners after the
   * activity's fields are nulled.
   */
  private View viewRegisterBack;

  private View viewRegisterCodeBtn;

  private View viewRegisterButton;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // A lookup fails at bind time with the quoted description if an id is missing or the view has
    // another type.
    view = Utils.findRequiredView(source, R.id.register_back, "field 'registerBack' and method 'onViewClicked'");
    target.registerBack = Utils.castView(view, R.id.register_back, "field 'registerBack'", LinearLayout.class);
    viewRegisterBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four EditTexts get no listener; the activity reads them on each click.
    target.registerNumber = Utils.findRequiredViewAsType(source, R.id.register_number, "field 'registerNumber'", EditText.class);
    target.registerPassword = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'registerPassword'", EditText.class);
    target.registerCode = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'registerCode'", EditText.class);
    target.registerBinding = Utils.findRequiredViewAsType(source, R.id.register_binding, "field 'registerBinding'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_code_btn, "field 'registerCodeBtn' and method 'onViewClicked'");
    target.registerCodeBtn = Utils.castView(view, R.id.register_code_btn, "field 'registerCodeBtn'", TextView.class);
    viewRegisterCodeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_button, "field 'registerButton' and method 'onViewClicked'");
    target.registerButton = Utils.castView(view, R.id.register_button, "field 'registerButton'", Button.class);
    viewRegisterButton = view;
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
    RegisterActivity target = this.target;
    // A second unbind() throws here rather than dereferencing the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerBack = null;
    target.registerNumber = null;
    target.registerPassword = null;
    target.registerCode = null;
    target.registerBinding = null;
    target.registerCodeBtn = null;
    target.registerButton = null;

    // Clearing each listener releases the anonymous object that holds the activity.
    viewRegisterBack.setOnClickListener(null);
    viewRegisterBack = null;
    viewRegisterCodeBtn.setOnClickListener(null);
    viewRegisterCodeBtn = null;
    viewRegisterButton.setOnClickListener(null);
    viewRegisterButton = null;
  }
}
