// Stand-in for Android-PickerView (com.bigkoo.pickerview): the bottom dialog both pickers share, a bar (cancel, title, confirm) over the wheels
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class BasePickerView {
    protected final Context context;
    protected String title = "";
    protected int confirmColor = Color.BLUE;
    protected int cancelColor = Color.BLUE;
    protected int backgroundColor = Color.WHITE;
    protected int dividerColor = Color.LTGRAY;
    protected int textSize = 18;
    private Dialog dialog;

    protected BasePickerView(Context context) {
        this.context = context;
    }

    // the row of wheels below the bar
    protected abstract View wheels();

    // the confirm button was pressed
    protected abstract void confirmed(View confirm);

    /**
     * Builds a bottom-anchored Dialog on the first call and reuses it, so setters applied
     * afterwards are not picked up; by default the library instead lays its views over the
     * activity's decor view.
     */
    public void show() {
        if (dialog == null) {
            dialog = build();
        }
        dialog.show();
    }

    /**
     * NumberPicker text size can only be set from API 29, so below that this stub ignores
     * textSize; the library draws its own wheel and sizes it on any version.
     */
    protected NumberPicker wheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                    context.getResources().getDisplayMetrics()));
        }
        wheel.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private Dialog build() {
        final Dialog dialog = new Dialog(context);
        TextView cancel = button("取消", cancelColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView confirm = button("确定", confirmColor);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmed(v);
                dialog.dismiss();
            }
        });
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        LinearLayout bar = new LinearLayout(context);
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(confirm);
        View divider = new View(context);
        divider.setBackgroundColor(dividerColor);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(backgroundColor);
        panel.addView(bar);
        panel.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        panel.addView(wheels());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(panel);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    private TextView button(String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setPadding(40, 30, 40, 30);
        return button;
    }
}
