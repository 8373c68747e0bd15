// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): told when a pull down starts a refresh.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.h;

public interface c {
    void a_(h refreshLayout);
}
