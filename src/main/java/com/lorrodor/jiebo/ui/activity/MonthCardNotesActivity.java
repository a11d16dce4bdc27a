/*
 * Shows the month-card recharge details screen with its header titled "充值明细". onCreate sets the
 * layout and the title and loads no data, and the header's extra action does nothing.
 */
package com.lorrodor.jiebo.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;

/**
 * @item 描述： 月卡充值明细
 */

public class MonthCardNotesActivity extends HeadMvpActivity {


    //******************************************生命周期**************************************************************************

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_monthcardnotes);
        // Sets only the header, since no list or data is loaded here.
        initLayout();

    }

    //******************************************初始化界面**************************************************************************

    private void initLayout(){
        headLoding("充值明细");
    }

    //******************************************事件**************************************************************************

    @Override
    public void headOtherEvent() {

    }
}
