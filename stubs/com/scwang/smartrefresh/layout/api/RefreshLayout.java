// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): the refresh layout as its listeners and creators see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Colour resource ids: the header's background, then its text. */
    RefreshLayout setPrimaryColorsId(int... colorIds);
}
