// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): told when a pull up starts loading more.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.h;

public interface a_2 {
    void a(h refreshLayout);
}
