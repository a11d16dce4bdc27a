/*
 * Wraps a single EditText created in the constructor, so both constructors run the same setup and
 * the view needs no layout file.
 */
package com.lorrodor.jiebo.widgets;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Input of the 4-digit SMS code; getPhoneCode returns what has been typed.
 */
public class PhoneCode extends LinearLayout {

    private final EditText mEtCode;

    public PhoneCode(Context context) {
        this(context, null);
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEtCode = new EditText(context);
        mEtCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps typing and pasting at four characters; nothing enforces a
        // minimum, so callers must check the length themselves.
        mEtCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        addView(mEtCode, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public String getPhoneCode() {
        return mEtCode.getText().toString();
    }
}
