// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): a footer that says the loading state in words.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * A single TextView showing only the state words; the library's footer also shows an arrow and a
 * progress spinner.
 */
public class ClassicsFooter extends TextView implements RefreshFooter {
    /** Indexed by SmartRefreshLayout's STATE_PULL, STATE_RELEASE, STATE_WORKING, STATE_NO_MORE. */
    private static final String[] WORDS = {"上拉加载更多", "释放立即加载", "正在加载", "没有更多数据"};
    private SpinnerStyle style = SpinnerStyle.Translate;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setText(WORDS[0]);
    }

    public ClassicsFooter setSpinnerStyle(SpinnerStyle style) {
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
