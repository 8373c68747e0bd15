// Stand-in for Android-PickerView (com.bigkoo.pickerview): the options picker, one wheel of items shown by their toString()
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private List<?> items = new ArrayList<>();
    private int selected;
    private NumberPicker wheel;

    public interface OnOptionsSelectListener {
        // options2 and options3 are always 0: the picker has one wheel
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final OptionsPickerView picker;

        public Builder(Context context, OnOptionsSelectListener listener) {
            picker = new OptionsPickerView(context, listener);
        }

        public Builder setTitleText(String title) {
            picker.title = title;
            return this;
        }

        // confirm button colour
        public Builder setSubmitColor(int color) {
            picker.confirmColor = color;
            return this;
        }

        // cancel button colour
        public Builder setCancelColor(int color) {
            picker.cancelColor = color;
            return this;
        }

        // in the library the colour of the shade behind the picker; the stand-in paints its panel with it
        public Builder setBackgroundId(int backgroundColor) {
            picker.backgroundColor = backgroundColor;
            return this;
        }

        // wheel text size, in sp
        public Builder setContentTextSize(int textSize) {
            picker.textSize = textSize;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            picker.dividerColor = dividerColor;
            return this;
        }

        // the item selected when the picker opens
        public Builder setSelectOptions(int index) {
            picker.selected = index;
            return this;
        }

        // in the library whether only the centre row shows its label; the stand-in has no labels
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        // the view the picker would be laid over; a dialog needs none, so it is not used
        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public OptionsPickerView build() {
            return picker;
        }
    }

    private OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setPicker(List<?> items) {
        this.items = items;
        if (wheel != null) {
            fill();
        }
    }

    @Override
    protected View wheels() {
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
        wheel.setWrapSelectorWheel(false);
    }

    @Override
    protected void confirmed(View confirm) {
        // the wheel's position, 0 when the list is empty: the caller's list decides what it means
        listener.onOptionsSelect(wheel.getValue(), 0, 0, confirm);
    }
}
