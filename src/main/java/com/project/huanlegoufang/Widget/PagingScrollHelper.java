/*
 * Makes a RecyclerView stop only on whole pages, each the size of the view itself. A touch
 * listener saves the scroll offset at finger down, and the scroll listener adds up dx and dy into
 * running offsets. When scrolling goes idle, the scroll listener compares the distance moved with
 * half a page. It then calls the fling listener with a velocity of plus or minus 1000, or 0. The
 * fling listener picks the start page plus or minus one and animates to it over 300 ms, then
 * reports the page to the PageChangeListener. The layout manager must be set before
 * attachToRecyclerView, or resetScrollState must be called afterwards, because the orientation is
 * read there.
 */
package com.project.huanlegoufang.Widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

//功能：ReclyView的页面滚动效果辅助类
//作用：控制滑动后停留的页面标签.页面切换动画.页面切换监听.
//注意：手指按下不放开不算滑动到下一页.最新页面滑出屏幕一半放开才算切换到最新页面.
public class PagingScrollHelper {

    private MyOnScrollListener scrollListener = new MyOnScrollListener();
    private MyOnFlingListener flingListener = new MyOnFlingListener();
    /**
     * Running scroll offsets rebuilt only from onScrolled deltas. A page index is the offset
     * divided by the view height or width.
     */
    private int totalScrollY = 0;
    private int totalScrollX = 0;
    /**
     * Snapshot of the running offsets taken at ACTION_DOWN. It marks the page the gesture started
     * on.
     */
    int touchStartY = 0;
    int touchStartX = 0;
    ScrollDirection orientation = ScrollDirection.HORIZONTAL;
    /**
     * Created on the first snap, then reused and retargeted for later snaps.
     */
    ValueAnimator animator = null;
    RecyclerView recyclerView = null;
    private PagingTouchListener touchListener = new PagingTouchListener();
    PageChangeListener pageChangeListener;

    public void setPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * Replaces any fling, scroll or touch listener already set on the view. A null view throws
     * IllegalArgumentException.
     */
    public void attachToRecyclerView(RecyclerView recycleView) {

        if (recycleView == null){
            throw new IllegalArgumentException("recycleView must be not null");
        }
        this.recyclerView = recycleView;
        recycleView.setOnFlingListener(this.flingListener);
        recycleView.setOnScrollListener(this.scrollListener);
        recycleView.setOnTouchListener(touchListener);
        resetScrollState();
    }

    //获取RecyclerView的滑动方向,并重置滑动记录
    public void resetScrollState() {
        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        // With no layout manager, the orientation and all counters are left as they were. The
        // orientation starts as HORIZONTAL.
        if (layoutManager == null) {
            return;
        }
        // Vertical is checked first, so a manager that scrolls both ways counts as vertical.
        if (layoutManager.canScrollVertically()) {
            this.orientation = ScrollDirection.VERTICAL;
        } else if (layoutManager.canScrollHorizontally()) {
            this.orientation = ScrollDirection.HORIZONTAL;
        } else {
            this.orientation = ScrollDirection.NULL;
        }

        // Stops a snap in progress before the counters it relies on are zeroed.
        if(this.animator != null) {
            this.animator.cancel();
        }

        this.touchStartX = 0;
        this.touchStartY = 0;
        this.totalScrollX = 0;
        this.totalScrollY = 0;
    }

    private int getCurrentPage() {//获取当前屏幕显示的页面标签
        int page = 0;
        if (orientation == ScrollDirection.VERTICAL) {
            // Integer division truncates. For example, a width of 1080 and a totalScrollX of 2500
            // give page 2.
            page = totalScrollY /recyclerView.getHeight();
        } else {
            page = totalScrollX /recyclerView.getWidth();
        }
        return page;
    }

    private int getStartPage() {//获取手指按下时的页面标签
        int page = 0;
        if (orientation == ScrollDirection.VERTICAL) {
            page = this.touchStartY /recyclerView.getHeight();
        } else {
            page = this.touchStartX /recyclerView.getWidth();
        }
        return page;
    }

    // 记录手指按下时的滑动起点
    public class PagingTouchListener implements View.OnTouchListener {
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchStartY = totalScrollY;
                touchStartX = totalScrollX;
            }
            // Returning false leaves the touch for RecyclerView to scroll as normal.
            return false;
        }
    }


    // 约束切换标签时防止乱动，控制好滑动时的动画，修正好滑动后获取到的标签
    public class MyOnScrollListener extends RecyclerView.OnScrollListener {


        //滑动停止时,根据滑过的距离是否超过一半决定翻页方向,交给flingListener滑到目标页面.
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            float velocityX = 0.0F;
            float velocityY = 0.0F;
            if(newState == RecyclerView.SCROLL_STATE_IDLE && orientation != ScrollDirection.NULL) {
                if(orientation == ScrollDirection.VERTICAL) {
                    // For example, with a height of 1920, a move of 1000 from the start is more
                    // than 960, which means the next page. A move of 900 gives 0, which snaps back
                    // to the start page.
                    if(Math.abs(totalScrollY - touchStartY) <= (recyclerView.getHeight())/2) {
                        velocityY = 0.0F;
                    } else {
                        velocityY = (totalScrollY - touchStartY) >= 0 ? 1000 :-1000;
                    }

                    velocityX = 0.0F;
                } else {
                    if(Math.abs(totalScrollX - touchStartX) <= (recyclerView.getWidth())/2) {
                        velocityX = 0.0F;
                    } else {
                        velocityX = (totalScrollX - touchStartX) >= 0 ? 1000 :-1000;
                    }
                }

                flingListener.onFling((int)velocityX, (int)velocityY);
            }
        }

        //recyclerview滑动监听.记录累计滑动距离.
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            totalScrollY += dy;
            totalScrollX += dx;
        }
    }

    //只用到速度是否大于0的信息来决定前后翻页,再用动画滑到目标页面.
    public class MyOnFlingListener extends RecyclerView.OnFlingListener {
        /**
         * Only the sign of each velocity matters. Real flings from RecyclerView also arrive here,
         * and returning true stops RecyclerView's own fling.
         */
        public boolean onFling(int velocityX, int velocityY) {
            boolean isScroll = false;
            int toX;
            if(orientation != ScrollDirection.NULL) {
                isScroll = true;
                // The target is counted from the page under the finger at touch down, not from the
                // current offset. So one gesture moves at most one page.
                int pos = getStartPage();
                int start;
                if(orientation == ScrollDirection.VERTICAL) {
                    start = totalScrollY;
                    if(velocityY < 0) {
                        --pos;
                    } else if(velocityY > 0) {
                        ++pos;
                    }

                    toX = pos * recyclerView.getHeight();//乘上每页高度得到目标页面距离0位置的距离
                } else {
                    start = totalScrollX;
                    if(velocityX < 0) {
                        --pos;
                    } else if(velocityX > 0) {
                        ++pos;
                    }

                    toX = pos * recyclerView.getWidth();
                }

                // For example, going back from page 0 gives -1 times 1080, which is clamped to
                // offset 0.
                if(toX < 0) {
                    toX = 0;
                }

                if(animator == null) {
                    animator = new ValueAnimator();
                    // Animates from the current offset to the target offset. Each step scrolls by
                    // the gap between the animated value and the running offset, which onScrolled
                    // keeps up to date, so the steps add up to the target.
                    animator = ValueAnimator.ofInt(start, toX);
                    animator.setDuration(300L);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int value = (Integer)animation.getAnimatedValue();
                            int scrollByX;
                            if(orientation == ScrollDirection.VERTICAL) {
                                scrollByX = value - totalScrollY;
                                recyclerView.scrollBy(0, scrollByX);
                            } else {
                                scrollByX = value - totalScrollX;
                                recyclerView.scrollBy(scrollByX, 0);
                            }

                        }
                    });
                    animator.addListener(new AnimatorListenerAdapter() {
                        public void onAnimationEnd(Animator animation) {
                            if(pageChangeListener != null) {
                                // The page is derived from the offset once the animation finishes.
                                // Because cancel also ends the animator, this can fire for a snap
                                // that was cut short.
                                pageChangeListener.onPageChanged(getCurrentPage());
                            }

                        }
                    });
                } else {
                    // Stops the running snap and gives the animator new start and end values,
                    // keeping its listeners.
                    animator.cancel();
                    animator.setIntValues(start, toX);
                }

                animator.start();
            }

            return isScroll;
        }
    }

    enum ScrollDirection {
        HORIZONTAL,
        VERTICAL,
        /**
         * The layout manager scrolls neither way. The scroll and fling listeners then do nothing,
         * and onFling returns false.
         */
        NULL;

        private ScrollDirection() {
        }
    }

    /**
     * Receives the page index computed from the running offset when a snap animation ends.
     */
    public interface PageChangeListener {
        void onPageChanged(int page);
    }
}
