// Stand-in for the AutoLayout library (com.zhy.autolayout): scales design pixels to the device's screen.
package com.zhy.autolayout.utils;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.autolayout.config.AutoLayoutConifg;

public class AutoUtils {
    /** A design width in px, in device px. */
    public static int getPercentWidthSize(int designPx) {
        return scale(designPx, AutoLayoutConifg.getInstance().widthRatio());
    }

    /** A design height in px, in device px. */
    public static int getPercentHeightSize(int designPx) {
        return scale(designPx, AutoLayoutConifg.getInstance().heightRatio());
    }

    /** Scales the fixed sizes, margins, paddings and text sizes of a view written in design px, and of its children. */
    public static void auto(View view) {
        float ratio = AutoLayoutConifg.getInstance().widthRatio();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            if (params.width > 0) params.width = scale(params.width, ratio);
            if (params.height > 0) params.height = scale(params.height, ratio);
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                margins.setMargins(scale(margins.leftMargin, ratio), scale(margins.topMargin, ratio),
                        scale(margins.rightMargin, ratio), scale(margins.bottomMargin, ratio));
            }
            view.setLayoutParams(params);
        }
        view.setPadding(scale(view.getPaddingLeft(), ratio), scale(view.getPaddingTop(), ratio),
                scale(view.getPaddingRight(), ratio), scale(view.getPaddingBottom(), ratio));
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() * ratio);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                auto(group.getChildAt(i));
            }
        }
    }

    /** Rounds, keeping a size that was not zero at least one pixel. */
    private static int scale(int px, float ratio) {
        int scaled = Math.round(px * ratio);
        return scaled == 0 && px != 0 ? Integer.signum(px) : scaled;
    }
}
