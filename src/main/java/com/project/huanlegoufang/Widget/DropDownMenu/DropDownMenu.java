package com.project.huanlegoufang.Widget.DropDownMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.huanlegoufang.R;
import com.project.huanlegoufang.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter bar: a row of tabs (child 0) and below it a container (child 1) holding a dim mask and
 * one popup view per tab. A tap on a tab shows its popup; a tap on the open tab or on the mask
 * closes it. The container is gone while no popup is open.
 */
public class DropDownMenu extends LinearLayout {

    private LinearLayout tabBar;
    private FrameLayout popupContainer;
    private View mask;
    private List<TextView> tabs = new ArrayList<>();
    private List<View> popups = new ArrayList<>();
    /**
     * Index of the open tab, -1 while closed.
     */
    private int current = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        tabBar.setBackgroundColor(ResUtils.getColor(context, R.color.color_ffffff));
        // As high as the 35dp the screens leave above their lists.
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics())));

        popupContainer = new FrameLayout(context);
        popupContainer.setVisibility(GONE);
        mask = new View(context);
        mask.setBackgroundColor(0x88000000);
        mask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        popupContainer.addView(mask, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(popupContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * One tab per title; popupViews pair with the titles by index.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews) {
        for (int i = 0; i < tabTexts.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(ResUtils.getColor(getContext(), R.color.color_666666));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchMenu(index);
                }
            });
            tabBar.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tabs.add(tab);

            View popup = popupViews.get(i);
            popup.setVisibility(GONE);
            popup.setBackgroundColor(ResUtils.getColor(getContext(), R.color.color_ffffff));
            popupContainer.addView(popup, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            popups.add(popup);
        }
    }

    private void switchMenu(int index) {
        if (index == current) {
            closeMenu();
            return;
        }
        if (current != -1) {
            popups.get(current).setVisibility(GONE);
            tabs.get(current).setTextColor(ResUtils.getColor(getContext(), R.color.color_666666));
        }
        current = index;
        popups.get(index).setVisibility(VISIBLE);
        tabs.get(index).setTextColor(ResUtils.getColor(getContext(), R.color.color_ED5D20));
        popupContainer.setVisibility(VISIBLE);
    }

    /**
     * Sets the text of the open tab.
     */
    public void setTabText(String text) {
        if (current != -1) {
            tabs.get(current).setText(text);
        }
    }

    public void closeMenu() {
        if (current == -1) {
            return;
        }
        popups.get(current).setVisibility(GONE);
        tabs.get(current).setTextColor(ResUtils.getColor(getContext(), R.color.color_666666));
        popupContainer.setVisibility(GONE);
        current = -1;
    }
}
