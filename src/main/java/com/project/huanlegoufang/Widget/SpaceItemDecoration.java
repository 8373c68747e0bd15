package com.project.huanlegoufang.Widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int top, left, bottom,right;

    public SpaceItemDecoration(int top, int left, int bottom,int right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
            state) {
        // Positions 0, 5, 10 and so on get a zero left inset. Top, bottom and right insets apply to
        // every item.
        outRect.left = left;
        if (parent.getChildLayoutPosition(view) % 5 == 0) {
            System.out.println("1111111");
            outRect.left = 0;
        }
        outRect.top = top;
        outRect.bottom = bottom;
        outRect.right = right;
    }
}
