/*
 * Connects LoginActivity to its layout. The constructor fills the two input fields and the
 * register, forgot and login fields from the root view. Those three views plus the back view each
 * get a debounced listener that passes the clicked view to onViewClicked, which tells them apart
 * by id. unbind clears the five fields and removes all four listeners, and it may run only once.
 */
package com.project.huanlegoufang.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.huanlegoufang.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewLoginRegister;

  private View viewLoginForget;

  /**
   * The back view has no field in the activity, so this reference is the only way unbind can reach
   * it to remove its listener.
   */
  private View viewLoginBack;

  private View viewLoginButton;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The plain inputs need no listener, so each is looked up and cast in one step.
    target.loginNumber = Utils.findRequiredViewAsType(source, R.id.login_number, "field 'loginNumber'", EditText.class);
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_register, "field 'loginRegister' and method 'onViewClicked'");
    target.loginRegister = Utils.castView(view, R.id.login_register, "field 'loginRegister'", TextView.class);
    viewLoginRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is forwarded because a single onViewClicked serves all four views and
        // switches on the view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget, "field 'loginForget' and method 'onViewClicked'");
    target.loginForget = Utils.castView(view, R.id.login_forget, "field 'loginForget'", TextView.class);
    viewLoginForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onViewClicked'");
    target.loginButton = Utils.castView(view, R.id.login_button, "field 'loginButton'", Button.class);
    viewLoginButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the method is bound for this view, so a missing back view produces an error that names
    // just the method.
    view = Utils.findRequiredView(source, R.id.login_back, "method 'onViewClicked'");
    viewLoginBack = view;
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
    LoginActivity target = this.target;
    // Signals a repeated call, since the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginNumber = null;
    target.loginPassword = null;
    target.loginRegister = null;
    target.loginForget = null;
    target.loginButton = null;

    viewLoginRegister.setOnClickListener(null);
    viewLoginRegister = null;
    viewLoginForget.setOnClickListener(null);
    viewLoginForget = null;
    viewLoginButton.setOnClickListener(null);
    viewLoginButton = null;
    viewLoginBack.setOnClickListener(null);
    viewLoginBack = null;
  }
}
