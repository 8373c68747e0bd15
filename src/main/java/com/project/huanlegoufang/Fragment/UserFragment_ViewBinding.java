/*
 * Binds the views of a UserFragment's layout to the fragment's fields and sends clicks on ten of
 * them to the fragment's onViewClicked method. The constructor looks up each view by id in the
 * source view and casts it to the field's widget type. For each clickable view it also keeps the
 * view in a private field and attaches a debouncing listener. unbind must be called once: it
 * clears the fragment's fields, removes every listener it attached and drops the held views. A
 * second call throws.
 */
package com.project.huanlegoufang.Fragment;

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

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private UserFragment target;

  /**
   * Each clickable view is kept in a field like this one only so that unbind can remove the
   * listener attached to it.
   */
  private View collectionView;

  private View reportView;

  private View messageView;

  private View customerView;

  private View feedbackView;

  private View kefuView;

  private View helpView;

  private View aboutView;

  private View manzeView;

  private View loginAndSettingView;

  /**
   * Must run on the UI thread. Required-view lookups fail when the layout lacks an id, so the
   * layout must contain every id used below. The quoted descriptions are used in that failure
   * message.
   */
  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into the fragment field, stored
    // for unbind, and then given a listener.
    View view;
    target.userLoginPro = Utils.findRequiredViewAsType(source, R.id.user_login_pro, "field 'userLoginPro'", LinearLayout.class);
    target.userIamge = Utils.findRequiredViewAsType(source, R.id.user_iamge, "field 'userIamge'", SimpleDraweeView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userContext = Utils.findRequiredViewAsType(source, R.id.user_context, "field 'userContext'", TextView.class);
    target.userTypeText = Utils.findRequiredViewAsType(source, R.id.user_type_text, "field 'userTypeText'", TextView.class);
    target.userSetting = Utils.findRequiredViewAsType(source, R.id.user_setting, "field 'userSetting'", RelativeLayout.class);
    // The view is looked up as a plain View first, so the same instance can be both cast into the
    // field and kept for removing the listener later.
    view = Utils.findRequiredView(source, R.id.user_collection, "field 'userCollection' and method 'onViewClicked'");
    target.userCollection = Utils.castView(view, R.id.user_collection, "field 'userCollection'", LinearLayout.class);
    collectionView = view;
    // The debouncing listener ignores repeated clicks in quick succession. Every clickable view
    // shares one handler, so onViewClicked must tell the views apart by the View passed to it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_report, "field 'userReport' and method 'onViewClicked'");
    target.userReport = Utils.castView(view, R.id.user_report, "field 'userReport'", LinearLayout.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_message, "field 'userMessage' and method 'onViewClicked'");
    target.userMessage = Utils.castView(view, R.id.user_message, "field 'userMessage'", LinearLayout.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_customer, "field 'userCustomer' and method 'onViewClicked'");
    target.userCustomer = Utils.castView(view, R.id.user_customer, "field 'userCustomer'", LinearLayout.class);
    customerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_feedback, "field 'userFeedback' and method 'onViewClicked'");
    target.userFeedback = Utils.castView(view, R.id.user_feedback, "field 'userFeedback'", RelativeLayout.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_kefu, "field 'userKefu' and method 'onViewClicked'");
    target.userKefu = Utils.castView(view, R.id.user_kefu, "field 'userKefu'", RelativeLayout.class);
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_help, "field 'userHelp' and method 'onViewClicked'");
    target.userHelp = Utils.castView(view, R.id.user_help, "field 'userHelp'", RelativeLayout.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_about, "field 'userAbout' and method 'onViewClicked'");
    target.userAbout = Utils.castView(view, R.id.user_about, "field 'userAbout'", RelativeLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_manze, "field 'userManze' and method 'onViewClicked'");
    target.userManze = Utils.castView(view, R.id.user_manze, "field 'userManze'", RelativeLayout.class);
    manzeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_loginandsetting, "field 'userLoginandsetting' and method 'onViewClicked'");
    target.userLoginandsetting = Utils.castView(view, R.id.user_loginandsetting, "field 'userLoginandsetting'", RelativeLayout.class);
    loginAndSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // userType is bound without a listener, so unbind has no stored view to clean up for it.
    target.userType = Utils.findRequiredViewAsType(source, R.id.user_type, "field 'userType'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    // target is copied into a local first, so the field can be nulled at once while the clearing
    // below still reaches the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the fragment from holding views of a layout that is going away.
    target.userLoginPro = null;
    target.userIamge = null;
    target.userName = null;
    target.userContext = null;
    target.userTypeText = null;
    target.userSetting = null;
    target.userCollection = null;
    target.userReport = null;
    target.userMessage = null;
    target.userCustomer = null;
    target.userFeedback = null;
    target.userKefu = null;
    target.userHelp = null;
    target.userAbout = null;
    target.userManze = null;
    target.userLoginandsetting = null;
    target.userType = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the fragment through target.
    collectionView.setOnClickListener(null);
    collectionView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    customerView.setOnClickListener(null);
    customerView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    manzeView.setOnClickListener(null);
    manzeView = null;
    loginAndSettingView.setOnClickListener(null);
    loginAndSettingView = null;
  }
}
