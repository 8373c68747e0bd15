// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): the footer shown below the content while pulling up.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshFooter {
    View getView();

    /** One of SmartRefreshLayout's STATE_ values. */
    void setState(int state);

    SpinnerStyle getStyle();
}
