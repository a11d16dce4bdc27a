/*
 * Menu for resetting the payment password: it sets the header title and makes two rows open
 * different flows. The row for a known password opens InputOldPayPwd, and the row for a forgotten
 * one opens ForgetPaypwd; the header's extra action does nothing.
 */
package com.lorrodor.jiebo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;

public class ResetPaypwd extends HeadMvpActivity implements View.OnClickListener{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_resetpaypwd);
        initLayout();
    }

    private void initLayout(){
        headLoding("重置支付密码");
        LinearLayout konwpaypwg = (LinearLayout) findViewById(R.id.ll_konwpaypwd);
        LinearLayout notKonwpaypwd = (LinearLayout) findViewById(R.id.ll_notkonwpaypwd);
        konwpaypwg.setOnClickListener(this);
        notKonwpaypwd.setOnClickListener(this);
    }

    /**
     * Each row starts its screen on top of this one, and this menu stays open underneath.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_konwpaypwd:
                startActivity(new Intent(this, InputOldPayPwd.class));
                break;
            case R.id.ll_notkonwpaypwd:
                startActivity(new Intent(this, ForgetPaypwd.class));
                break;
        }
    }

    @Override
    public void headOtherEvent() {

    }
}
