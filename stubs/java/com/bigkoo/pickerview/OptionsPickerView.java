// Stand-in for Android-PickerView's OptionsPickerView (not served by any registry): one wheel of items
// (shown by toString()), or two linked wheels where the second lists the children of the first's choice;
// returnData() reports the chosen indexes.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel1;
    private NumberPicker wheel2;
    private List<T> items1 = new ArrayList<>();
    private List<? extends List<?>> items2;

    private OptionsPickerView(Builder builder) {
        super(builder.context, builder.layoutRes, builder.customListener, builder.title, builder.outSideCancelable);
        listener = builder.listener;
        wheel1 = addWheel();
    }

    public void setPicker(List<T> options1Items) { setPicker(options1Items, null); }

    /**
     * Only two linked levels exist in this stub; Android-PickerView's setPicker also takes a third
     * list linked to the second wheel.
     */
    public void setPicker(List<T> options1Items, List<? extends List<?>> options2Items) {
        items1 = options1Items;
        items2 = options2Items;
        setValues(wheel1, items1);
        if (items2 != null) {
            if (wheel2 == null) {
                wheel2 = addWheel();
                wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> setValues(wheel2, children(newVal)));
            }
            setValues(wheel2, children(wheel1.getValue()));
        }
    }

    @Override
    public void returnData() {
        // The third index is always 0 and the view is always null here, whereas the library passes
        // a third wheel's index and the clicked view.
        if (listener != null && !items1.isEmpty())
            listener.onOptionsSelect(wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue(), 0, null);
    }

    private List<?> children(int index) { return index < items2.size() ? items2.get(index) : new ArrayList<>(); }

    private static void setValues(NumberPicker wheel, List<?> items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) texts[i] = String.valueOf(items.get(i));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, texts.length - 1));
        wheel.setDisplayedValues(texts.length > 0 ? texts : new String[]{""});
        wheel.setValue(0);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private String title;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        public Builder setTitleText(String title) { this.title = title; return this; }

        public Builder setOutSideCancelable(boolean cancelable) { outSideCancelable = cancelable; return this; }

        /** Looks: the wheels keep the platform's style, and the picker is always a dialog. */
        public Builder setContentTextSize(int size) { return this; }

        public Builder setTextColorCenter(int color) { return this; }

        public Builder setDividerColor(int color) { return this; }

        public Builder setTitleColor(int color) { return this; }

        public Builder setTitleBgColor(int color) { return this; }

        public Builder setSubmitColor(int color) { return this; }

        public Builder isDialog(boolean isDialog) { return this; }

        public <T> OptionsPickerView<T> build() { return new OptionsPickerView<>(this); }
    }
}
