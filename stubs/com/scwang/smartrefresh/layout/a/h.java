// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): the refresh layout as its listeners and creators see it.
package com.scwang.smartrefresh.layout.a;

public interface h {
    /** Colour resource ids: the header's background, then its text. */
    h c(int... colorIds);
}
