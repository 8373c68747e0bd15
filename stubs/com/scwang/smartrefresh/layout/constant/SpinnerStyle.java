// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): how a header or footer comes into view.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** The header or footer slides in together with the content. */
    Translate
}
