// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): a header that says the refresh state in words.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * A single TextView showing only the state words; the library's header also shows an arrow, a
 * spinner and the last update time.
 */
public class ClassicsHeader extends TextView implements RefreshHeader {
    /** Indexed by SmartRefreshLayout's STATE_PULL, STATE_RELEASE, STATE_WORKING. */
    private static final String[] WORDS = {"下拉刷新", "释放刷新", "正在刷新"};
    private SpinnerStyle style = SpinnerStyle.Translate;

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setText(WORDS[0]);
    }

    public ClassicsHeader setSpinnerStyle(SpinnerStyle style) {
        this.style = style;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setState(int state) {
        setText(WORDS[state]);
    }

    @Override
    public SpinnerStyle getStyle() {
        return style;
    }
}
