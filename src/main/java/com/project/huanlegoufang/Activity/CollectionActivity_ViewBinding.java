/*
 * Connects CollectionActivity's annotated fields and click handler to its layout views, and undoes
 * that in unbind. The constructor looks up each view by id in source and casts it into the
 * matching field. For the three clickable views it also keeps a private reference and installs a
 * debouncing listener that forwards to onViewClicked. unbind nulls the activity fields and then
 * detaches the listeners through the kept references.
 */
package com.project.huanlegoufang.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.huanlegoufang.R;
import com.project.huanlegoufang.Widget.CustomViewPager;

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  private View collectionBackView;

  private View collectionNewView;

  private View collectionHotView;

  /**
   * Utils throws when an id is absent from source or the view has the wrong class, naming the
   * field in the message. A layout that lacks any of these ids therefore fails here, not later
   * through a null field.
   */
  @UiThread
  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.collection_back, "field 'collectionBack' and method 'onViewClicked'");
    target.collectionBack = Utils.castView(view, R.id.collection_back, "field 'collectionBack'", LinearLayout.class);
    // Kept so that unbind can still remove the listener after the activity's field has been
    // nulled.
    collectionBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_new, "field 'collectionNew' and method 'onViewClicked'");
    target.collectionNew = Utils.castView(view, R.id.collection_new, "field 'collectionNew'", TextView.class);
    collectionNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_hot, "field 'collectionHot' and method 'onViewClicked'");
    target.collectionHot = Utils.castView(view, R.id.collection_hot, "field 'collectionHot'", TextView.class);
    collectionHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The pager gets no listener, so no view reference is kept for it.
    target.collectionFragment = Utils.findRequiredViewAsType(source, R.id.collection_fragment, "field 'collectionFragment'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionActivity target = this.target;
    // The first call sets target to null, so any second call fails this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collectionBack = null;
    target.collectionNew = null;
    target.collectionHot = null;
    target.collectionFragment = null;

    collectionBackView.setOnClickListener(null);
    collectionBackView = null;
    collectionNewView.setOnClickListener(null);
    collectionNewView = null;
    collectionHotView.setOnClickListener(null);
    collectionHotView = null;
  }
}
