// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): the header shown above the content while pulling down.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshHeader {
    View getView();

    /** One of SmartRefreshLayout's STATE_ values. */
    void setState(int state);

    SpinnerStyle getStyle();
}
