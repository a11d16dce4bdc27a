/*
 * Static detail screen that inflates its layout and sets the header title; its header extra action
 * does nothing.
 */
package com.lorrodor.jiebo.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;

public class KeFuDetail extends HeadMvpActivity
{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_kefudetail);

        initLayout();
    }

    private void initLayout()
    {
        headLoding("问题详情");
    }

    @Override
    public void headOtherEvent() {

    }
}
