// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): builds the default refresh header.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreater {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
