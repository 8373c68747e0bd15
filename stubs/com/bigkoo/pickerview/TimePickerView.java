// Stand-in for Android-PickerView (com.bigkoo.pickerview): the date picker, one wheel per shown field of year, month, day, hour, minute, second
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private boolean[] shown = {true, true, true, false, false, false};
    private String[] labels = {"", "", "", "", "", ""};
    private Calendar date = Calendar.getInstance();
    private Calendar start;
    private Calendar end;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final TimePickerView picker;

        public Builder(Context context, OnTimeSelectListener listener) {
            picker = new TimePickerView(context, listener);
        }

        // which of year, month, day, hour, minute, second have a wheel
        public Builder setType(boolean[] shown) {
            picker.shown = shown;
            return this;
        }

        // the unit written after each wheel's value, same order
        public Builder setLabel(String... labels) {
            picker.labels = labels;
            return this;
        }

        public Builder setTitleText(String title) {
            picker.title = title;
            return this;
        }

        // in the library whether only the centre row shows its label; the stand-in writes the label after
        // every value either way
        public Builder isCenterLabel(boolean centerLabel) {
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

        // wheel text size, in sp
        public Builder setContentSize(int textSize) {
            picker.textSize = textSize;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            picker.dividerColor = dividerColor;
            return this;
        }

        // in the library the colour of the shade behind the picker; the stand-in paints its panel with it
        public Builder setBackgroundId(int backgroundColor) {
            picker.backgroundColor = backgroundColor;
            return this;
        }

        // the date shown when the picker opens
        public Builder setDate(Calendar date) {
            picker.date = (Calendar) date.clone();
            return this;
        }

        // the earliest and latest dates that can be picked
        public Builder setRangDate(Calendar start, Calendar end) {
            picker.start = start;
            picker.end = end;
            return this;
        }

        // the view the picker would be laid over; a dialog needs none, so it is not used
        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public TimePickerView build() {
            return picker;
        }
    }

    private TimePickerView(Context context, OnTimeSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected View wheels() {
        LinearLayout row = new LinearLayout(context);
        clamp(date);
        for (int i = 0; i < FIELDS.length; i++) {
            final int field = FIELDS[i];
            final String label = i < labels.length ? labels[i] : "";
            NumberPicker wheel = wheels[i] = wheel();
            wheel.setMinValue(field == Calendar.YEAR ? (start == null ? 1900 : start.get(Calendar.YEAR)) : date.getActualMinimum(field));
            wheel.setMaxValue(field == Calendar.YEAR ? (end == null ? 2100 : end.get(Calendar.YEAR)) : date.getActualMaximum(field));
            wheel.setValue(date.get(field));
            wheel.setWrapSelectorWheel(false);
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    // months count from 0 in Calendar
                    return (field == Calendar.MONTH ? value + 1 : value) + label;
                }
            });
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                    // a new year or month can have fewer days
                    wheels[2].setMaxValue(read().getActualMaximum(Calendar.DAY_OF_MONTH));
                }
            });
            if (i < shown.length && shown[i]) {
                row.addView(wheel);
            }
        }
        return row;
    }

    private Calendar read() {
        Calendar picked = (Calendar) date.clone();
        picked.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (FIELDS[i] != Calendar.DAY_OF_MONTH) {
                picked.set(FIELDS[i], wheels[i].getValue());
            }
        }
        picked.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue(), picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return picked;
    }

    private void clamp(Calendar calendar) {
        if (start != null && calendar.before(start)) {
            calendar.setTimeInMillis(start.getTimeInMillis());
        }
        if (end != null && calendar.after(end)) {
            calendar.setTimeInMillis(end.getTimeInMillis());
        }
    }

    @Override
    protected void confirmed(View confirm) {
        Calendar picked = read();
        clamp(picked);
        listener.onTimeSelect(picked.getTime(), confirm);
    }
}
