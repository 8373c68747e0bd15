// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): builds the default load-more footer.
package com.scwang.smartrefresh.layout.a;

import android.content.Context;

public interface a_2 {
    d a(Context context, h layout);
}
