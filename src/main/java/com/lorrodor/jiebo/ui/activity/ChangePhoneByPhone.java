/*
 * Drives one step of changing the bound phone. The user requests a verification code through
 * ChangePhonebyphonePresenter; getCodeSucceed then starts a 300-second resend countdown on a
 * Timer, and BaseTimerTask's onTimer callback updates the button on the UI thread. Next, or a
 * verified code, passes the entered code to BindPhone. A BindPhoneSaveBean returned by BindPhone
 * is kept and attached again the next time BindPhone is launched. onDestroy cancels the Timer.
 */
package com.lorrodor.jiebo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.utils.timer.BaseTimerTask;
import com.lorrodor.baselibrary.utils.timer.ITimerListener;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.BindPhoneSaveBean;
import com.lorrodor.jiebo.bean.ToBindNextBean;
import com.lorrodor.jiebo.presenter.ChangePhonebyphonePresenter;
import com.lorrodor.jiebo.presenter.view.ChangePhonebyphoneView;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;

import java.text.MessageFormat;
import java.util.Timer;

public class ChangePhoneByPhone extends HeadMvpActivity<ChangePhonebyphonePresenter> implements View
        .OnClickListener, ITimerListener, ChangePhonebyphoneView {
    private EditText mEtCode = null;

    private TextView mTxtGetCode = null;

    private ChangePhonebyphonePresenter mChangePhonebyphonePresenter;

    /**
     * Seconds left on the resend countdown. It is reset to 300 whenever the countdown starts or
     * ends.
     */
    private int mCount = 300;

    private Timer mTimer = null;

    /**
     * Holds the last bean BindPhone returned; it stays null until a result with data arrives.
     */
    private BindPhoneSaveBean mBindPhoneSave = null;

    /**
     * Request code for launching BindPhone; onActivityResult matches on it.
     */
    public static final int TO_BINDPHONE = 0x1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ac_changephonebyphone);

        loadData();
        initLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onTimer from touching the views after the activity is gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void loadData() {
        mChangePhonebyphonePresenter = new ChangePhonebyphonePresenter(this);
    }

    private void initLayout() {
        headLoding("修改手机");
        TextView txtNext = (TextView) findViewById(R.id.txt_next);
        mEtCode = (EditText) findViewById(R.id.et_code);
        EditText etPwd = (EditText) findViewById(R.id.et_pwd);
        mTxtGetCode = (TextView) findViewById(R.id.txt_getcode);
        txtNext.setOnClickListener(this);
        mTxtGetCode.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_getcode:
                getCode();
                break;
            case R.id.txt_next:
                goNext();
                break;
        }
    }

    private void startTimer() {
        // The button is disabled while counting, and a Timer still running from an earlier reply
        // is cancelled.
        mTxtGetCode.setSelected(true);
        mTxtGetCode.setClickable(false);

        // The task gets this activity as its ITimerListener, so each tick reaches onTimer.
        BaseTimerTask task = new BaseTimerTask(this);
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        // The reset is needed because a countdown that was cut short would otherwise continue from
        // its old value.
        mCount = 300;
        // A delay of 0 fires the first tick at once, so the button shows 300S straight away; after
        // that it ticks every 1000 ms.
        mTimer.schedule(task, 0, 1000);
    }

    private void getCode() {
        // Without a logged-in user the screen closes instead of requesting a code.
        if (UserManagner.isLogin()) {
            mChangePhonebyphonePresenter.getCode();
        } else {
            this.finish();
        }
    }


    @Override
    public void headOtherEvent() {

    }

    @Override
    public void onTimer() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The count is shown first and decremented afterwards. Example: the first tick
                // shows 300 and leaves 299. After the tick that shows 0, the count is -1 and the
                // reset branch runs, so 301 values are shown in about 301 seconds.
                mTxtGetCode.setText(MessageFormat.format("{0}S后重发", mCount));
                mCount--;
                if (mCount < 0) {
                    mTxtGetCode.setClickable(true);
                    mTimer.cancel();
                    mTimer = null;
                    mCount = 300;
                    mTxtGetCode.setText("获取验证码");
                    mTxtGetCode.setSelected(false);
                    mTxtGetCode.setClickable(true);
                }
            }
        });
    }

    @Override
    public void getCodeSucceed() {
        startTimer();
    }

    @Override
    public void getCodeFail(int errorCode, String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * A verified code leads into the same navigation as tapping Next.
     */
    @Override
    public void verCodeSucceed() {
        goNext();
    }

    private void goNext() {
        // Only an exactly empty field is rejected here; any other text goes on to the numeric
        // parse.
        if (mEtCode.getText().toString().equals("")) {
            Toast.makeText(this, "请输入正确的验证码或者登陆密码", Toast.LENGTH_SHORT).show();
        } else {
            try {
                Intent lIntent = new Intent(this, BindPhone.class);
                ToBindNextBean bean = new ToBindNextBean();
                // The trimmed code is parsed as an int. Non-digit text, or a value beyond int
                // range, throws NumberFormatException, which is caught below. A leading zero is
                // lost, e.g. "0123" becomes 123.
                bean.setCode(Integer.parseInt(mEtCode.getText().toString().trim()));
                lIntent.putExtra("FROM", 2);
                lIntent.putExtra("ToBindNextBean", bean);
                // The saved bean is attached only after BindPhone has returned one.
                if (mBindPhoneSave != null)
                    lIntent.putExtra("BindPhoneSaveBean", mBindPhoneSave);
                this.startActivityForResult(lIntent, TO_BINDPHONE);
            } catch (NumberFormatException e) {
                Toast.makeText(this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void verCodeFail(int errorCode, String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TO_BINDPHONE:
                // Any result code is accepted; only a null Intent is skipped. If the Intent lacks
                // the extra, the field is set back to null.
                if (data != null) {
                    mBindPhoneSave = (BindPhoneSaveBean) data.getSerializableExtra("BindPhoneSaveBean");
                }
                break;
        }
    }
}
