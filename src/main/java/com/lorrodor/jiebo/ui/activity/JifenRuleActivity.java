/*
 * Loads the ac_jifentrule layout and sets the header title; it has no click or data handling.
 */
package com.lorrodor.jiebo.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;

public class JifenRuleActivity extends HeadMvpActivity{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_jifentrule);
        initLayout();
    }

    private void initLayout() {
        headLoding("积分规则");
    }

    @Override
    public void headOtherEvent() {

    }
}
