// Stand-in for Android-PickerView (com.bigkoo.pickerview): the options picker, one wheel of items shown by their toString()
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class a_2 extends c {
    private final b listener;
    private List<?> items = new ArrayList<>();
    private int selected;
    private NumberPicker wheel;

    public interface b {
        // options2 and options3 are always 0: the picker has one wheel
        void a(int options1, int options2, int options3, View v);
    }

    public static class a_3 {
        private final a_2 picker;

        public a_3(Context context, b listener) {
            picker = new a_2(context, listener);
        }

        public a_3 a(String title) {
            picker.title = title;
            return this;
        }

        // confirm button colour
        public a_3 a(int color) {
            picker.confirmColor = color;
            return this;
        }

        // cancel button colour
        public a_3 b(int color) {
            picker.cancelColor = color;
            return this;
        }

        public a_3 c(int backgroundColor) {
            picker.backgroundColor = backgroundColor;
            return this;
        }

        // wheel text size, in sp
        public a_3 d(int textSize) {
            picker.textSize = textSize;
            return this;
        }

        public a_3 e(int dividerColor) {
            picker.dividerColor = dividerColor;
            return this;
        }

        // the item selected when the picker opens
        public a_3 f(int index) {
            picker.selected = index;
            return this;
        }

        // whether the wheel wraps around
        public a_3 a(boolean cyclic) {
            picker.cyclic = cyclic;
            return this;
        }

        // the view the picker would be laid over; a dialog needs none, so it is not used
        public a_3 a(ViewGroup decorView) {
            return this;
        }

        public a_2 a() {
            return picker;
        }
    }

    private a_2(Context context, b listener) {
        super(context);
        this.listener = listener;
    }

    public void a(List<?> items) {
        this.items = items;
        if (wheel != null) {
            fill();
        }
    }

    @Override
    View wheels() {
        wheel = wheel();
        fill();
        return wheel;
    }

    private void fill() {
        String[] names = new String[Math.max(items.size(), 1)];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            names[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(Math.min(selected, names.length - 1));
        wheel.setWrapSelectorWheel(cyclic);
    }

    @Override
    void confirmed(View confirm) {
        // the wheel's position, 0 when the list is empty: the caller's list decides what it means
        listener.a(wheel.getValue(), 0, 0, confirm);
    }
}
