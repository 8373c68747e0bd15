/*
 * One shared Toast is reused for every message, so new text replaces what is showing instead of
 * queuing another.
 */
package com.project.huanlegoufang.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {
    public static Toast toast;

    public static void show(Context context, String msg) {
        if (null == toast) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    public static void showCentered(Context context, String msg) {
        if (null == toast) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        // The gravity stays on the shared Toast, so later show calls also appear centered.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
