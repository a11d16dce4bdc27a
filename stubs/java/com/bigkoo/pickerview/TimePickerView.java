// Stand-in for Android-PickerView's TimePickerView (not served by any registry): a wheel for each field the
// type array turns on (year, month, day, hour, minute, second), starting at setDate (default: now);
// returnData() reports that date, kept inside setRangDate's range.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final OnTimeSelectListener listener;
    private final Calendar date, start, end;

    private TimePickerView(Builder b) {
        super(b.context, b.layoutRes, b.customListener, null, true);
        listener = b.listener;
        start = b.start;
        end = b.end;
        date = b.date != null ? (Calendar) b.date.clone() : Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            if (!b.type[i]) continue;
            final int field = i;
            final String label = b.labels[i] == null ? "" : b.labels[i];
            NumberPicker wheel = wheels[i] = addWheel();
            wheel.setMinValue(i == 0 ? (start != null ? start.get(Calendar.YEAR) : 1900) : i == 2 ? 1 : 0);
            // The day wheel always runs to 31, while the library fits it to the chosen month;
            // returnData clamps the day instead.
            wheel.setMaxValue(i == 0 ? (end != null ? end.get(Calendar.YEAR) : 2100) : new int[]{0, 11, 31, 23, 59, 59}[i]);
            wheel.setFormatter(value -> (field == 1 ? value + 1 : value) + label);
            wheel.setWrapSelectorWheel(b.cyclic);
            wheel.setValue(date.get(FIELDS[i]));
        }
    }

    @Override
    public void returnData() {
        int[] v = new int[6];
        for (int i = 0; i < 6; i++) v[i] = wheels[i] != null ? wheels[i].getValue() : date.get(FIELDS[i]);
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        chosen.set(v[0], v[1], 1, v[3], v[4], v[5]);
        chosen.set(Calendar.DAY_OF_MONTH, Math.min(v[2], chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (start != null && chosen.before(start)) chosen = start;
        if (end != null && chosen.after(end)) chosen = end;
        // The view is always null here; the library passes the clicked view.
        if (listener != null) listener.onTimeSelect(chosen.getTime(), null);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = new String[6];
        private Calendar date, start, end;
        private boolean cyclic;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) { this.type = type; return this; }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder setDate(Calendar date) { this.date = date; return this; }

        public Builder isCyclic(boolean cyclic) { this.cyclic = cyclic; return this; }

        /** Looks: the wheels keep the platform's style. */
        public Builder setContentSize(int size) { return this; }

        /**
         * Ignored: every item carries its label through the formatter, whereas the library shows
         * it on the centre item only when this is true.
         */
        public Builder isCenterLabel(boolean centerLabel) { return this; }

        public TimePickerView build() { return new TimePickerView(this); }
    }
}
