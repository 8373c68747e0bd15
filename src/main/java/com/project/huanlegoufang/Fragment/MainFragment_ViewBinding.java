/*
 * Connects a MainFragment to its inflated layout. The constructor looks up each bound view by id,
 * stores it in the fragment's fields, and attaches click listeners to the search bar and headline
 * row that forward to onViewClicked. unbind undoes all of it and may run only once.
 */
package com.project.huanlegoufang.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.project.huanlegoufang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind uses this to detect that it has already run.
     */
    private MainFragment target;

    /**
     * These views are kept only so that unbind can remove their click listeners.
     */
    private View mainHotLinView;
    private View mainSearchLinView;

    @UiThread
    public MainFragment_ViewBinding(final MainFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // message names the field.
        target.mainSmartrefresh = Utils.findRequiredViewAsType(source, R.id.main_smartrefresh, "field 'mainSmartrefresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.main_search_lin, "field 'mainSearchLin' and method 'onViewClicked'");
        target.mainSearchLin = Utils.castView(view, R.id.main_search_lin, "field 'mainSearchLin'", LinearLayout.class);
        mainSearchLinView = view;
        // The debouncing listener drops a second click that arrives before the first one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mainTypeRecycler = Utils.findRequiredViewAsType(source, R.id.main_type_recycler, "field 'mainTypeRecycler'", RecyclerView.class);
        target.mainHotText = Utils.findRequiredViewAsType(source, R.id.main_hot_text, "field 'mainHotText'", VerticalTextview.class);
        view = Utils.findRequiredView(source, R.id.main_hot_lin, "field 'mainHotLin' and method 'onViewClicked'");
        target.mainHotLin = Utils.castView(view, R.id.main_hot_lin, "field 'mainHotLin'", LinearLayout.class);
        mainHotLinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mainRecommendRecycler = Utils.findRequiredViewAsType(source, R.id.main_recommend_recycler, "field 'mainRecommendRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the fragment from holding on to views of a destroyed layout.
        target.mainSmartrefresh = null;
        target.mainSearchLin = null;
        target.mainTypeRecycler = null;
        target.mainHotText = null;
        target.mainHotLin = null;
        target.mainRecommendRecycler = null;

        mainSearchLinView.setOnClickListener(null);
        mainSearchLinView = null;
        mainHotLinView.setOnClickListener(null);
        mainHotLinView = null;
    }
}
