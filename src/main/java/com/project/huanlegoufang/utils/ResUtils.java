/*
 * Thin wrappers that fetch a drawable or color by resource id through ContextCompat, so callers
 * need no API-level checks.
 */
package com.project.huanlegoufang.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class ResUtils {
    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }
}
