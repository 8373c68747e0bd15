/*
 * Binds a HeadlineActivity to the views under a source view using ButterKnife helpers. It fills
 * six target fields: a RecyclerView, a SmartRefreshLayout and three TextView tabs. The three tabs
 * and a back view all send clicks to the single target.onViewClicked through debouncing listeners.
 * The constructor must run before unbind, and unbind may run only once, because it nulls the
 * target and throws on a second call.
 */
package com.project.huanlegoufang.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.huanlegoufang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HeadlineActivity_ViewBinding implements Unbinder {
    /**
     * Stays set until unbind; null marks the bindings as cleared, which is what unbind's guard
     * checks.
     */
    private HeadlineActivity target;

    /**
     * The clickable views are held here as well, so unbind can still remove their listeners after
     * the target fields are nulled.
     */
    private View viewHeadlineNew;
    private View viewHeadlineLive;
    private View viewHeadlineCollect;
    /**
     * The back view has no field on the target, so this holder is the only reference unbind has to
     * it.
     */
    private View viewHeadlinBack;

    @UiThread
    public HeadlineActivity_ViewBinding(final HeadlineActivity target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the exception raised when the id is missing from
        // source or the view has another type.
        target.headlineRecycler = Utils.findRequiredViewAsType(source, R.id.headline_recycler, "field 'headlineRecycler'", RecyclerView.class);
        target.headlineSmartrefresh = Utils.findRequiredViewAsType(source, R.id.headline_smartrefresh, "field 'headlineSmartrefresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.headline_new, "field 'headlineNew' and method 'onViewClicked'");
        target.headlineNew = Utils.castView(view, R.id.headline_new, "field 'headlineNew'", TextView.class);
        viewHeadlineNew = view;
        // The debouncing listener ignores a second click that arrives before the first has
        // finished dispatching, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.headline_live, "field 'headlineLive' and method 'onViewClicked'");
        target.headlineLive = Utils.castView(view, R.id.headline_live, "field 'headlineLive'", TextView.class);
        viewHeadlineLive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.headline_collect, "field 'headlineCollect' and method 'onViewClicked'");
        target.headlineCollect = Utils.castView(view, R.id.headline_collect, "field 'headlineCollect'", TextView.class);
        viewHeadlineCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound only for its click, so the view goes into the holder and is never cast into a
        // target field.
        viewHeadlinBack = view = Utils.findRequiredView(source, R.id.headlin_back, "method 'onViewClicked'");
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
        HeadlineActivity target = this.target;
        // A repeated unbind fails here with a clear message, not with a NullPointerException on
        // the holders below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headlineRecycler = null;
        target.headlineSmartrefresh = null;
        target.headlineNew = null;
        target.headlineLive = null;
        target.headlineCollect = null;

        // Listeners are detached because each anonymous listener holds the target activity.
        viewHeadlineNew.setOnClickListener(null);
        viewHeadlineNew = null;
        viewHeadlineLive.setOnClickListener(null);
        viewHeadlineLive = null;
        viewHeadlineCollect.setOnClickListener(null);
        viewHeadlineCollect = null;
        viewHeadlinBack.setOnClickListener(null);
        viewHeadlinBack = null;
    }
}
