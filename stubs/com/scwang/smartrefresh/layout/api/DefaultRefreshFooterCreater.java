// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): builds the default load-more footer.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreater {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
