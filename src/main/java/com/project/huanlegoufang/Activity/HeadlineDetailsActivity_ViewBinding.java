/*
 * Binds a HeadlineDetailsActivity to the views under a source view with ButterKnife helpers,
 * filling five target fields. Only the back and collection layouts get debouncing click listeners,
 * and both call target.onViewClicked. The title, WebView and collection image are bound only as
 * fields. unbind nulls every field, removes both listeners, and throws if it is called a second
 * time.
 */
package com.project.huanlegoufang.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.huanlegoufang.R;

public class HeadlineDetailsActivity_ViewBinding implements Unbinder {
    private HeadlineDetailsActivity target;

    /**
     * Only views with click listeners are kept here, so unbind can detach them after the target
     * fields are cleared.
     */
    private View viewHeadlinDetailBack;
    private View viewHeadlinDetailCollection;

    @UiThread
    public HeadlineDetailsActivity_ViewBinding(final HeadlineDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The view is needed both as a field and for a click, so one lookup serves both and its
        // description names both uses.
        view = Utils.findRequiredView(source, R.id.headlin_detail_back, "field 'headlinDetailBack' and method 'onViewClicked'");
        target.headlinDetailBack = Utils.castView(view, R.id.headlin_detail_back, "field 'headlinDetailBack'", LinearLayout.class);
        viewHeadlinDetailBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as fields only; they get no listener and so have no holder field here.
        target.headlinDetailTitle = Utils.findRequiredViewAsType(source, R.id.headlin_detail_title, "field 'headlinDetailTitle'", TextView.class);
        target.headlinDetailWeb = Utils.findRequiredViewAsType(source, R.id.headlin_detail_web, "field 'headlinDetailWeb'", WebView.class);
        view = Utils.findRequiredView(source, R.id.headlin_detail_collection, "field 'headlinDetailCollection' and method 'onViewClicked'");
        target.headlinDetailCollection = Utils.castView(view, R.id.headlin_detail_collection, "field 'headlinDetailCollection'", LinearLayout.class);
        viewHeadlinDetailCollection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The image is bound after the collection layout that contains it; the lookup is by id
        // under source, so the order does not matter.
        target.headlinDetailCollectionImage = Utils.findRequiredViewAsType(source, R.id.headlin_detail_collection_image, "field 'headlinDetailCollectionImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeadlineDetailsActivity target = this.target;
        // A second unbind fails here with a clear message, not on the already nulled holders
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headlinDetailBack = null;
        target.headlinDetailTitle = null;
        target.headlinDetailWeb = null;
        target.headlinDetailCollection = null;
        target.headlinDetailCollectionImage = null;

        // Removing the listeners drops their references to the activity held by the anonymous
        // classes.
        viewHeadlinDetailBack.setOnClickListener(null);
        viewHeadlinDetailBack = null;
        viewHeadlinDetailCollection.setOnClickListener(null);
        viewHeadlinDetailCollection = null;
    }
}
