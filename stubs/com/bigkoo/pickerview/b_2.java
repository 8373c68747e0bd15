// Stand-in for Android-PickerView (com.bigkoo.pickerview): the date picker, one wheel per shown field of year, month, day, hour, minute, second
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class b_2 extends c {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final b listener;
    private boolean[] shown = {true, true, true, false, false, false};
    private String[] labels = {"", "", "", "", "", ""};
    private Calendar date = Calendar.getInstance();
    private Calendar start;
    private Calendar end;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    public interface b {
        void a(Date date, View v);
    }

    public static class a_2 {
        private final b_2 picker;

        public a_2(Context context, b listener) {
            picker = new b_2(context, listener);
        }

        // which of year, month, day, hour, minute, second have a wheel
        public a_2 a(boolean[] shown) {
            picker.shown = shown;
            return this;
        }

        // the unit written after each wheel's value, same order
        public a_2 a(String... labels) {
            picker.labels = labels;
            return this;
        }

        public a_2 a(String title) {
            picker.title = title;
            return this;
        }

        // whether the wheels wrap around
        public a_2 a(boolean cyclic) {
            picker.cyclic = cyclic;
            return this;
        }

        // confirm button colour
        public a_2 a(int color) {
            picker.confirmColor = color;
            return this;
        }

        // cancel button colour
        public a_2 b(int color) {
            picker.cancelColor = color;
            return this;
        }

        // wheel text size, in sp
        public a_2 c(int textSize) {
            picker.textSize = textSize;
            return this;
        }

        public a_2 d(int dividerColor) {
            picker.dividerColor = dividerColor;
            return this;
        }

        public a_2 e(int backgroundColor) {
            picker.backgroundColor = backgroundColor;
            return this;
        }

        // the date shown when the picker opens
        public a_2 a(Calendar date) {
            picker.date = (Calendar) date.clone();
            return this;
        }

        // the earliest and latest dates that can be picked
        public a_2 a(Calendar start, Calendar end) {
            picker.start = start;
            picker.end = end;
            return this;
        }

        // the view the picker would be laid over; a dialog needs none, so it is not used
        public a_2 a(ViewGroup decorView) {
            return this;
        }

        public b_2 a() {
            return picker;
        }
    }

    private b_2(Context context, b listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    View wheels() {
        LinearLayout row = new LinearLayout(context);
        clamp(date);
        for (int i = 0; i < FIELDS.length; i++) {
            final int field = FIELDS[i];
            final String label = i < labels.length ? labels[i] : "";
            NumberPicker wheel = wheels[i] = wheel();
            wheel.setMinValue(field == Calendar.YEAR ? (start == null ? 1900 : start.get(Calendar.YEAR)) : date.getActualMinimum(field));
            wheel.setMaxValue(field == Calendar.YEAR ? (end == null ? 2100 : end.get(Calendar.YEAR)) : date.getActualMaximum(field));
            wheel.setValue(date.get(field));
            wheel.setWrapSelectorWheel(cyclic);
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
    void confirmed(View confirm) {
        Calendar picked = read();
        clamp(picked);
        listener.a(picked.getTime(), confirm);
    }
}
