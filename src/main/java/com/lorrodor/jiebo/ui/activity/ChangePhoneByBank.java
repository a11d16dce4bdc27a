/*
 * Deprecated screen that only inflates its layout and sets the header title. It handles no input,
 * and its header extra action does nothing.
 */
package com.lorrodor.jiebo.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;

@Deprecated
public class ChangePhoneByBank extends HeadMvpActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ac_changephonbybank);
        initLayout();
    }

    private void initLayout() {
        headLoding("修改手机");
    }

    @Override
    public void headOtherEvent() {

    }
}
