/*
 * Connects HouseDetailsActivity to its inflated layout. The constructor looks up each view by id,
 * casts it to the field's type and stores it on the target, and fails with an error naming the
 * field if a view is missing or has another type. Five of these views (housede_back,
 * housede_collection, housede_report, housede_kefu and housede_map) also get a debouncing click
 * listener that forwards to onViewClicked, and are kept in fields of their own. unbind reverses
 * all of this: it nulls every field on the target, removes the five listeners, and may run only
 * once.
 */
package com.project.huanlegoufang.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.facebook.drawee.view.SimpleDraweeView;
import com.project.huanlegoufang.R;

public class HouseDetailsActivity_ViewBinding implements Unbinder {
    /**
     * unbind clears this, so a null target means the bindings have already been released.
     */
    private HouseDetailsActivity target;

    /**
     * These views are kept only so that unbind can remove their click listeners.
     */
    private View backView;
    private View collectionView;
    private View reportView;
    private View kefuView;
    private View mapView;

    @UiThread
    public HouseDetailsActivity_ViewBinding(HouseDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the method, so a missing view produces
        // an error that points at them.
        view = Utils.findRequiredView(source, R.id.housede_back, "field 'housedeBack' and method 'onViewClicked'");
        target.housedeBack = Utils.castView(view, R.id.housede_back, "field 'housedeBack'", LinearLayout.class);
        backView = view;
        // The debouncing listener drops rapid repeat clicks before forwarding; the clicked view is
        // passed on so onViewClicked can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are found and cast in a single step.
        target.housedeName = Utils.findRequiredViewAsType(source, R.id.housede_name, "field 'housedeName'", TextView.class);
        target.housedeMoney = Utils.findRequiredViewAsType(source, R.id.housede_money, "field 'housedeMoney'", TextView.class);
        target.housedeArea = Utils.findRequiredViewAsType(source, R.id.housede_area, "field 'housedeArea'", TextView.class);
        target.housedeRecommend = Utils.findRequiredViewAsType(source, R.id.housede_recommend, "field 'housedeRecommend'", TextView.class);
        target.housedeNew = Utils.findRequiredViewAsType(source, R.id.housede_new, "field 'housedeNew'", TextView.class);
        target.housedeHot = Utils.findRequiredViewAsType(source, R.id.housede_hot, "field 'housedeHot'", TextView.class);
        target.housedeIntroduceName = Utils.findRequiredViewAsType(source, R.id.housede_introduce_name, "field 'housedeIntroduceName'", TextView.class);
        target.housedeIntroduceContext = Utils.findRequiredViewAsType(source, R.id.housede_introduce_context, "field 'housedeIntroduceContext'", TextView.class);
        target.housedeCollectionImage = Utils.findRequiredViewAsType(source, R.id.housede_collection_image, "field 'housedeCollectionImage'", ImageView.class);
        target.housedeCollectionText = Utils.findRequiredViewAsType(source, R.id.housede_collection_text, "field 'housedeCollectionText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.housede_collection, "field 'housedeCollection' and method 'onViewClicked'");
        target.housedeCollection = Utils.castView(view, R.id.housede_collection, "field 'housedeCollection'", LinearLayout.class);
        collectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.housede_report, "field 'housedeReport' and method 'onViewClicked'");
        target.housedeReport = Utils.castView(view, R.id.housede_report, "field 'housedeReport'", Button.class);
        reportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.housede_kefu, "field 'housedeKefu' and method 'onViewClicked'");
        target.housedeKefu = Utils.castView(view, R.id.housede_kefu, "field 'housedeKefu'", Button.class);
        kefuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.housedeTypeRecycler = Utils.findRequiredViewAsType(source, R.id.housede_type_recycler, "field 'housedeTypeRecycler'", RecyclerView.class);
        target.houseDatasRecycler = Utils.findRequiredViewAsType(source, R.id.house_datas_recycler, "field 'houseDatasRecycler'", RecyclerView.class);
        target.houseOtherRecycler = Utils.findRequiredViewAsType(source, R.id.house_other_recycler, "field 'houseOtherRecycler'", RecyclerView.class);
        // The map preview is a click target as well as the image that the details reply loads.
        view = Utils.findRequiredView(source, R.id.housede_map, "field 'housedeMap' and method 'onViewClicked'");
        target.housedeMap = Utils.castView(view, R.id.housede_map, "field 'housedeMap'", SimpleDraweeView.class);
        mapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.houseBanner = Utils.findRequiredViewAsType(source, R.id.house_banner_main_default, "field 'houseBanner'", BGABanner.class);
        target.houseDatasTitleText = Utils.findRequiredViewAsType(source, R.id.house_datas_title_text, "field 'houseDatasTitleText'", TextView.class);
        target.houseDatasYongText = Utils.findRequiredViewAsType(source, R.id.house_datas_yongText, "field 'houseDatasYongText'", TextView.class);
        target.houseDatasAction = Utils.findRequiredViewAsType(source, R.id.house_datas_action, "field 'houseDatasAction'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HouseDetailsActivity target = this.target;
        // A second call to unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference to the activity before clearing the activity's
        // fields.
        this.target = null;

        target.housedeBack = null;
        target.housedeName = null;
        target.housedeMoney = null;
        target.housedeArea = null;
        target.housedeRecommend = null;
        target.housedeNew = null;
        target.housedeHot = null;
        target.housedeIntroduceName = null;
        target.housedeIntroduceContext = null;
        target.housedeCollectionImage = null;
        target.housedeCollectionText = null;
        target.housedeCollection = null;
        target.housedeReport = null;
        target.housedeKefu = null;
        target.housedeTypeRecycler = null;
        target.houseDatasRecycler = null;
        target.houseOtherRecycler = null;
        target.housedeMap = null;
        target.houseBanner = null;
        target.houseDatasTitleText = null;
        target.houseDatasYongText = null;
        target.houseDatasAction = null;

        // Removing the listeners matters because each anonymous listener holds the activity
        // through the captured target, and a view that kept one would keep the activity reachable.
        backView.setOnClickListener(null);
        backView = null;
        collectionView.setOnClickListener(null);
        collectionView = null;
        reportView.setOnClickListener(null);
        reportView = null;
        kefuView.setOnClickListener(null);
        kefuView = null;
        mapView.setOnClickListener(null);
        mapView = null;
    }
}
