// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): the header shown above the content while pulling down.
package com.scwang.smartrefresh.layout.a;

import android.view.View;

import com.scwang.smartrefresh.layout.b.c;

public interface e {
    View getView();

    /** One of SmartRefreshLayout's STATE_ values. */
    void setState(int state);

    c getStyle();
}
