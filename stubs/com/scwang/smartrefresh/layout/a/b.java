// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): builds the default refresh header.
package com.scwang.smartrefresh.layout.a;

import android.content.Context;

public interface b {
    e a(Context context, h layout);
}
