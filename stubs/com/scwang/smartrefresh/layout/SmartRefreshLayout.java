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

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one content view (the child given in the layout) with a header above it and a footer
 * below it. Pulling the content down from its top, or up from its bottom, by more than the
 * header's height starts a refresh or a load-more, which finishRefresh() and finishLoadmore() end.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    public static final int STATE_PULL = 0;
    public static final int STATE_RELEASE = 1;
    public static final int STATE_WORKING = 2;
    public static final int STATE_NO_MORE = 3;
    /** The header moves half as far as the finger. */
    private static final float DRAG_RATE = 0.5f;

    private static DefaultRefreshHeaderCreater headerCreator;
    private static DefaultRefreshFooterCreater footerCreator;

    private final RefreshHeader header;
    private final RefreshFooter footer;
    /** Height of the header and footer, and how far they must be pulled to start. */
    private final int barHeight;
    private final int touchSlop;
    private int[] colorIds = {};
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadMoreListener;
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
        header = headerCreator != null ? headerCreator.createRefreshHeader(context, this) : new ClassicsHeader(context);
        footer = footerCreator != null ? footerCreator.createRefreshFooter(context, this) : new ClassicsFooter(context);
        addView(header.getView());
        addView(footer.getView());
        applyColors();
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creator) {
        footerCreator = creator;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /** Ends a refresh. */
    public SmartRefreshLayout finishRefresh() {
        if (refreshing) {
            refreshing = false;
            moveTo(0);
        }
        return this;
    }

    /** Ends a load-more. */
    public SmartRefreshLayout finishLoadmore() {
        if (loading) {
            loading = false;
            moveTo(0);
        }
        return this;
    }

    /** True when there is no more to load: pulling up then only shows so. */
    public SmartRefreshLayout setLoadmoreFinished(boolean noMoreData) {
        this.noMoreData = noMoreData;
        footer.setState(noMoreData ? STATE_NO_MORE : STATE_PULL);
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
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
            setLoadmoreFinished(false);
            header.setState(STATE_WORKING);
            moveTo(barHeight);
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        } else if (-offset >= barHeight && !noMoreData) {
            loading = true;
            footer.setState(STATE_WORKING);
            moveTo(-barHeight);
            if (loadMoreListener != null) {
                loadMoreListener.onLoadmore(this);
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
            SpinnerStyle style = y >= 0 ? header.getStyle() : footer.getStyle();
            content.setTranslationY(style == SpinnerStyle.Translate ? y : 0);
        }
        if (!refreshing) {
            header.setState(y >= barHeight ? STATE_RELEASE : STATE_PULL);
        }
        if (!loading && !noMoreData) {
            footer.setState(-y >= barHeight ? STATE_RELEASE : STATE_PULL);
        }
    }
}
