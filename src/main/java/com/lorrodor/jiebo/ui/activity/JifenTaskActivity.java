/*
 * Loads the same ac_jifentask layout as JIfenTask, but initLayout is empty, so no title, list
 * wiring or data is set up. The adapter field is built over an empty list when the field is
 * initialised.
 */
package com.lorrodor.jiebo.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.ui.adapter.JifenTaskAdapter;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;

import java.util.ArrayList;
import java.util.List;

public class JifenTaskActivity extends HeadMvpActivity{
    List<String> list=new ArrayList<>();
    JifenTaskAdapter jifenTaskAdapter=new JifenTaskAdapter(list);
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the layout with JIfenTask, so any change to ac_jifentask affects both screens.
        setContentView(R.layout.ac_jifentask);
        initLayout();
    }

    private void initLayout() {
    }

    @Override
    public void headOtherEvent() {

    }
}
