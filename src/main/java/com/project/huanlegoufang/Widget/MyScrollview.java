/*
 * A ScrollView that takes a gesture away from its children once the finger has moved vertically
 * more than the system touch slop. The start point is saved on ACTION_DOWN. Each ACTION_MOVE
 * compares the raw Y offset with the slop. Below it, ScrollView's own interception logic decides.
 */
package com.project.huanlegoufang.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class MyScrollview extends ScrollView {//纵向滑动超过touchSlop时拦截触摸事件,交给ScrollView自己处理.



    /**
     * Distance in pixels, scaled for screen density, read from ViewConfiguration in every
     * constructor.
     */
    private int touchSlop;
    private int lastY;
    private int lastX;


    public MyScrollview(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used, so the offset is not affected by this view
                // scrolling under the finger.
                lastX = (int) ev.getRawX();
                lastY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, with a slop of 8, a down at y=100 and a move to y=109 gives an
                // offset of 9, so the gesture is intercepted. Horizontal movement is not checked
                // here.
                int offsetY = (int) ev.getRawY() - lastY;
                if (Math.abs(offsetY) > touchSlop) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

}
