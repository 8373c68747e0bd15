// Stand-in for AutoScrollTextView (com.paradoxie.autoscrolltextview): shows one line of a list at a time, moving up to the next at intervals
package com.paradoxie.autoscrolltextview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class VerticalTextview extends TextSwitcher {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<String> texts = new ArrayList<>();
    private int index;
    private long stillTime = 3000;
    private OnItemClickListener listener;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Fewer than two lines stops the cycle here, while the library keeps re-posting and
            // re-showing its only line even for a one-item list.
            if (texts.size() < 2) {
                return;
            }
            index = (index + 1) % texts.size();
            setText(texts.get(index));
            handler.postDelayed(this, stillTime);
        }
    };

    public interface OnItemClickListener {
        // index of the line shown when the view was clicked
        void onItemClick(int index);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < 2; i++) {
            TextView line = new TextView(context);
            line.setSingleLine();
            line.setEllipsize(TextUtils.TruncateAt.END);
            line.setGravity(Gravity.CENTER_VERTICAL);
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setAnimTime(300);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && !texts.isEmpty()) {
                    listener.onItemClick(index);
                }
            }
        });
    }

    // text size in sp, horizontal padding in px, text colour
    public void setText(float textSize, int padding, int textColor) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView line = (TextView) getChildAt(i);
            line.setTextSize(textSize);
            line.setPadding(padding, 0, padding, 0);
            line.setTextColor(textColor);
        }
    }

    public void setTextStillTime(long stillTime) {
        this.stillTime = stillTime;
    }

    public void setAnimTime(long animTime) {
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        in.setDuration(animTime);
        out.setDuration(animTime);
        setInAnimation(in);
        setOutAnimation(out);
    }

    // shows the first line of the new list
    public void setTextList(List<String> texts) {
        // Keeps the caller's list itself rather than a copy, as the library makes, so later
        // changes to that list change the lines shown.
        this.texts = texts;
        index = 0;
        setCurrentText(texts.isEmpty() ? "" : texts.get(0));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    // starts moving through the lines
    public void startAutoScroll() {
        handler.removeCallbacks(next);
        if (texts.size() > 1) {
            handler.postDelayed(next, stillTime);
        }
    }

    // stops moving
    public void stopAutoScroll() {
        handler.removeCallbacks(next);
    }
}
