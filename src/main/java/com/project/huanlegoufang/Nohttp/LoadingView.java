/*
 * Image view that plays the frame animation set as its background. It starts the animation when
 * constructed, stops or restarts it as its visibility changes, and stops it when it leaves the
 * window.
 */
package com.project.huanlegoufang.Nohttp;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 自定义加载进度View
 */

public class LoadingView extends android.support.v7.widget.AppCompatImageView {
    private AnimationDrawable animation;

    /**
     * The background must be an AnimationDrawable. Any other background fails the cast, and a
     * missing one makes start throw.
     */
    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animation = (AnimationDrawable) getBackground();//获取AnimationDrawable对象
        animation.start();//开启动画
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == GONE || visibility == INVISIBLE) {
            stopAnimation();
        } else {
            startAnimation();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == GONE || visibility == INVISIBLE) {
            stopAnimation();
        } else {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {//不显示才停止动画
        // Stopping on detach means a view removed from the window leaves no animation running.
        super.onDetachedFromWindow();
        stopAnimation();
    }

    private void stopAnimation() {
        if (animation.isRunning()) {
            animation.stop();
        }
    }

    private void startAnimation() {
        if (!animation.isRunning()) {
            animation.start();
        }
    }

}
