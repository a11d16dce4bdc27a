/*
 * Lets the user enter a new nickname and hands it to ChangeNickPresenter, which answers through
 * changeNickResultSucceed or changeNickResultFail. On success it posts a UserEvent, then a
 * NickChangeEvent carrying the text from the field, shows a toast and closes. A failure only shows
 * a toast, and the screen stays open so the user can retry.
 */
package com.lorrodor.jiebo.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mic.etoast2.Toast;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.event.NickChangeEvent;
import com.lorrodor.jiebo.event.UserEvent;
import com.lorrodor.jiebo.presenter.ChangeNickPresenter;
import com.lorrodor.jiebo.presenter.view.ChangeNickView;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改昵称
 *
 */

public class ChangeNickActivity extends HeadMvpActivity<ChangeNickPresenter> implements View.OnClickListener, ChangeNickView {
    private EditText mEtNickName = null;

    ChangeNickPresenter changeNickPresenter = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeNickPresenter = new ChangeNickPresenter(this);
        setContentView(R.layout.ac_nickname);
        initLayout();
    }


    private void initLayout() {
        headLoding("基本资料");
        mEtNickName = (EditText) findViewById(R.id.et_nickname);
        TextView txtSure = (TextView) findViewById(R.id.txt_sure);
        txtSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_sure: {
                // Only an exactly empty string is rejected, so whitespace-only input still goes to
                // the presenter.
                if (mEtNickName.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    changeNickPresenter.changeNickName(mEtNickName.getText().toString());
                }

            }
        }
    }


    @Override
    public void headOtherEvent() {
    }

    @Override
    public void changeNickResultSucceed() {
        //刷新用户管理
        EventBus.getDefault().post(new UserEvent());

        // The field is read again at reply time rather than taken from a stored copy, so the
        // posted name is whatever the field holds when the presenter answers.
        EventBus.getDefault().post(new NickChangeEvent().setNickName(mEtNickName.getText().toString()));
        Toast.makeText(this, "昵称修改成功", Toast.LENGTH_SHORT).show();
        // Both events are posted before finish is called.
        finish();
    }

    @Override
    public void changeNickResultFail(int code, String msg) {
        // The server message is appended straight after the prefix, with no separator.
        Toast.makeText(this, "修改出错" + msg, Toast.LENGTH_SHORT).show();

    }
}
