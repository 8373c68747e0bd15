/*
 * Counts down on a TextView, showing whole seconds left and blocking clicks, then restores a retry
 * label and makes it clickable.
 */
package com.project.huanlegoufang.utils;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码 倒计时
 */

public class SmsCodeTimer extends CountDownTimer {
    private TextView view;

    public SmsCodeTimer(long millisInFuture, long countDownInterval, TextView view) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onTick(long millisUntilFinished) {
        view.setClickable(false);
        // Integer division truncates, e.g. 59,400 ms left shows 59.
        view.setText(millisUntilFinished / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        view.setText("重新获取验证码");
        view.setClickable(true);
    }
}
