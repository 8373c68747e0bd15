// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): pull down to refresh, pull up to load more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.a.a_2;
import com.scwang.smartrefresh.layout.a.b;
import com.scwang.smartrefresh.layout.a.d;
import com.scwang.smartrefresh.layout.a.e;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.b.c;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Wraps one content view (the child given in the layout) with a header above it and a footer
 * below it. Pulling the content down from its top, or up from its bottom, by more than the
 * header's height starts a refresh or a load-more, which l() and m() end.
 */
public class SmartRefreshLayout extends ViewGroup implements h {
    public static final int STATE_PULL = 0;
    public static final int STATE_RELEASE = 1;
    public static final int STATE_WORKING = 2;
    public static final int STATE_NO_MORE = 3;
    /** The header moves half as far as the finger. */
    private static final float DRAG_RATE = 0.5f;

    private static b headerCreator;
    private static a_2 footerCreator;

    private final e header;
    private final d footer;
    /** Height of the header and footer, and how far they must be pulled to start. */
    private final int barHeight;
    private final int touchSlop;
    private int[] colorIds = {};
    private com.scwang.smartrefresh.layout.c.c refreshListener;
    private com.scwang.smartrefresh.layout.c.a_2 loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private boolean dragging;
    private boolean pullingDown;
    private float downY;
    private float offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = Math.round(60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = headerCreator != null ? headerCreator.a(context, this) : new ClassicsHeader(context);
        footer = footerCreator != null ? footerCreator.a(context, this) : new ClassicsFooter(context);
        addView(header.getView());
        addView(footer.getView());
        applyColors();
    }

    public static void setDefaultRefreshHeaderCreater(b creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreater(a_2 creator) {
        footerCreator = creator;
    }

    public SmartRefreshLayout a(com.scwang.smartrefresh.layout.c.c listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout a(com.scwang.smartrefresh.layout.c.a_2 listener) {
        loadMoreListener = listener;
        return this;
    }

    /** Ends a refresh. */
    public SmartRefreshLayout l() {
        if (refreshing) {
            refreshing = false;
            moveTo(0);
        }
        return this;
    }

    /** Ends a load-more. */
    public SmartRefreshLayout m() {
        if (loading) {
            loading = false;
            moveTo(0);
        }
        return this;
    }

    /** True when there is no more to load: pulling up then only shows so. */
    public SmartRefreshLayout b(boolean noMoreData) {
        this.noMoreData = noMoreData;
        footer.setState(noMoreData ? STATE_NO_MORE : STATE_PULL);
        return this;
    }

    @Override
    public h c(int... colorIds) {
        this.colorIds = colorIds;
        if (header != null) {
            applyColors();
        }
        return this;
    }

    private void applyColors() {
        View view = header.getView();
        if (colorIds.length > 0) {
            view.setBackgroundColor(ContextCompat.getColor(getContext(), colorIds[0]));
        }
        if (colorIds.length > 1 && view instanceof TextView) {
            ((TextView) view).setTextColor(ContextCompat.getColor(getContext(), colorIds[1]));
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header.getView() && child != footer.getView()) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        View content = content();
        int width = getPaddingLeft() + getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();
        if (content != null) {
            measureChild(content, widthSpec, heightSpec);
            width += content.getMeasuredWidth();
            height += content.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(width, widthSpec), resolveSize(height, heightSpec));
        int barWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int barHeightSpec = MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY);
        header.getView().measure(barWidthSpec, barHeightSpec);
        footer.getView().measure(barWidthSpec, barHeightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        header.getView().layout(0, -barHeight, width, 0);
        footer.getView().layout(0, height, width, height + barHeight);
        View content = content();
        if (content != null) {
            content.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + content.getMeasuredWidth(), getPaddingTop() + content.getMeasuredHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean wasDragging = dragging;
        if (!watch(ev)) {
            // A gesture that no child takes is kept, to see whether it becomes a pull.
            return super.dispatchTouchEvent(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
        }
        if (!wasDragging) {
            // The pull starts here: the content lets go of the gesture.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = (ev.getY() - downY) * DRAG_RATE;
            moveTo(pullingDown ? Math.max(dy, 0) : Math.min(dy, 0));
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            release();
        }
        return true;
    }

    /** Follows a gesture; true once it is a pull of the content past its top or bottom. */
    private boolean watch(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging && !refreshing && !loading) {
            float dy = ev.getY() - downY;
            View content = content();
            if (Math.abs(dy) > touchSlop && content != null && !content.canScrollVertically(dy > 0 ? -1 : 1)) {
                dragging = true;
                pullingDown = dy > 0;
            }
        }
        return dragging;
    }

    private void release() {
        dragging = false;
        if (offset >= barHeight) {
            refreshing = true;
            // A refresh starts the list again, so there may be more to load.
            b(false);
            header.setState(STATE_WORKING);
            moveTo(barHeight);
            if (refreshListener != null) {
                refreshListener.a_(this);
            }
        } else if (-offset >= barHeight && !noMoreData) {
            loading = true;
            footer.setState(STATE_WORKING);
            moveTo(-barHeight);
            if (loadMoreListener != null) {
                loadMoreListener.a(this);
            }
        } else {
            moveTo(0);
        }
    }

    /** Shifts the header, footer and (in the Translate style) the content by y; y > 0 shows the header. */
    private void moveTo(float y) {
        offset = y;
        header.getView().setTranslationY(y);
        footer.getView().setTranslationY(y);
        View content = content();
        if (content != null) {
            c style = y >= 0 ? header.getStyle() : footer.getStyle();
            content.setTranslationY(style == c.Translate ? y : 0);
        }
        if (!refreshing) {
            header.setState(y >= barHeight ? STATE_RELEASE : STATE_PULL);
        }
        if (!loading && !noMoreData) {
            footer.setState(-y >= barHeight ? STATE_RELEASE : STATE_PULL);
        }
    }
}
