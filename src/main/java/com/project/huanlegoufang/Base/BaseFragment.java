/*
 * Base for pager tabs. onCreateView inflates the subclass layout without attaching it, binds views
 * and runs initViews, and onDestroyView releases the bindings. Loading is driven by
 * setUserVisibleHint: every time a page becomes visible loadData runs, and subclasses decide
 * whether that should fetch again.
 */
package com.project.huanlegoufang.Base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 *  基础Fragment：加载布局、绑定ButterKnife
 */
public abstract class BaseFragment extends Fragment {


    // 즉 탭 관리 (ViewPager+Fragment)
    //  setUserVisibleHint()  => 이러한 방법으로 뷰의 시야 유무를 구분합니다.
    protected boolean visible = false;

    public abstract int getLayoutId();

    public abstract void initViews(Context context);

    protected abstract void loadData();


    /**
     * Set in onCreateView and released in onDestroyView. The unbind there relies on onCreateView
     * having run first.
     */
    Unbinder unbinder;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initViews(getActivity());
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back from the superclass instead of using the argument, and visible
        // mirrors it for subclasses.
        if (this.getUserVisibleHint()) {
            visible = true;
            onVisible();
        } else {
            visible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        // Runs on every visible event, not only the first, so each tab switch calls loadData.
        loadData();
    }

    protected void onInvisible() {
    }

    public void openActivity(Class<?> pClass) {
        startActivity(new Intent(getActivity(), pClass));
    }

    /**
     * 打开Activity并传递参数
     *
     * @param cls
     * @param bundle
     */
    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind(); // 解绑 ButterKnife

    }


}
