/*
 * Connects a MainAllActivity to its inflated layout. The constructor looks up the fragment
 * container and, for each of four tabs, an image, a label and a clickable RelativeLayout, storing
 * each in the activity's fields. All four tab layouts forward clicks to the same
 * onViewClicked(View), which receives the clicked view and so can tell the tabs apart by id.
 * unbind reverses this by clearing the activity's fields and detaching the four click listeners,
 * and it can run only once per binding.
 */
package com.project.huanlegoufang.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.huanlegoufang.R;

public class MainAllActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is how unbind detects a second call.
   */
  private MainAllActivity target;

  /**
   * The four clickable tab views are kept apart from the activity's fields so unbind can still
   * remove their listeners after those fields are cleared.
   */
  private View viewRlTab1;

  private View viewRlTa2;

  private View viewRlTab3;

  private View viewRlTab4;

  /**
   * If an id is missing from source, or a view has the wrong class, the lookup throws with the
   * quoted field name in its message, so the layout must contain every id used below.
   */
  @UiThread
  public MainAllActivity_ViewBinding(final MainAllActivity target, View source) {
    this.target = target;

    View view;
    target.AllFragmentContainer = Utils.findRequiredViewAsType(source, R.id.AllFragment_container, "field 'AllFragmentContainer'", FrameLayout.class);
    target.imageTab1 = Utils.findRequiredViewAsType(source, R.id.image_tab1, "field 'imageTab1'", ImageView.class);
    target.textTab1 = Utils.findRequiredViewAsType(source, R.id.text_tab1, "field 'textTab1'", TextView.class);
    // Looked up untyped first so the same view can be cast into the field and also given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_tab1, "field 'rlTab1' and method 'onViewClicked'");
    target.rlTab1 = Utils.castView(view, R.id.rl_tab1, "field 'rlTab1'", RelativeLayout.class);
    viewRlTab1 = view;
    // The debouncing listener drops a click that arrives while another is still being handled, so
    // a fast double tap switches tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imageTab2 = Utils.findRequiredViewAsType(source, R.id.image_tab2, "field 'imageTab2'", ImageView.class);
    target.textTab2 = Utils.findRequiredViewAsType(source, R.id.text_tab2, "field 'textTab2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_ta2, "field 'rlTa2' and method 'onViewClicked'");
    target.rlTa2 = Utils.castView(view, R.id.rl_ta2, "field 'rlTa2'", RelativeLayout.class);
    viewRlTa2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imageTab3 = Utils.findRequiredViewAsType(source, R.id.image_tab3, "field 'imageTab3'", ImageView.class);
    target.textTab3 = Utils.findRequiredViewAsType(source, R.id.text_tab3, "field 'textTab3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_tab3, "field 'rlTab3' and method 'onViewClicked'");
    target.rlTab3 = Utils.castView(view, R.id.rl_tab3, "field 'rlTab3'", RelativeLayout.class);
    viewRlTab3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imageTab4 = Utils.findRequiredViewAsType(source, R.id.image_tab4, "field 'imageTab4'", ImageView.class);
    target.textTab4 = Utils.findRequiredViewAsType(source, R.id.text_tab4, "field 'textTab4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_tab4, "field 'rlTab4' and method 'onViewClicked'");
    target.rlTab4 = Utils.castView(view, R.id.rl_tab4, "field 'rlTab4'", RelativeLayout.class);
    viewRlTab4 = view;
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
    MainAllActivity target = this.target;
    // A second call to unbind fails here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.AllFragmentContainer = null;
    target.imageTab1 = null;
    target.textTab1 = null;
    target.rlTab1 = null;
    target.imageTab2 = null;
    target.textTab2 = null;
    target.rlTa2 = null;
    target.imageTab3 = null;
    target.textTab3 = null;
    target.rlTab3 = null;
    target.imageTab4 = null;
    target.textTab4 = null;
    target.rlTab4 = null;

    // Removing each listener also releases the anonymous listener object, which holds the activity
    // through the captured target.
    viewRlTab1.setOnClickListener(null);
    viewRlTab1 = null;
    viewRlTa2.setOnClickListener(null);
    viewRlTa2 = null;
    viewRlTab3.setOnClickListener(null);
    viewRlTab3 = null;
    viewRlTab4.setOnClickListener(null);
    viewRlTab4 = null;
  }
}
