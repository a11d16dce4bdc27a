/*
 * Binds a new phone number. The user types a number and asks BindphonePresenter for a verification
 * code, then submits the number and code together with the code carried in the ToBindNextBean
 * intent extra. Presenter results come back through the BindphoneView callbacks. A successful code
 * request starts a one-second Timer whose BaseTimerTask calls onTimer, which counts mCount down on
 * the UI thread and keeps the get-code button locked until the count passes zero. If the activity
 * finishes while the timer is still running, finish returns the typed number, the code and the
 * seconds left as a BindPhoneSaveBean, and initData resumes the countdown from such a bean when
 * one arrives in the intent.
 */
package com.lorrodor.jiebo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.utils.timer.BaseTimerTask;
import com.lorrodor.baselibrary.utils.timer.ITimerListener;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.BindPhoneSaveBean;
import com.lorrodor.jiebo.bean.ToBindNextBean;
import com.lorrodor.jiebo.presenter.BindphonePresenter;
import com.lorrodor.jiebo.presenter.view.BindphoneView;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.lorrodor.jiebo.util.util.AppManager;

import java.text.MessageFormat;
import java.util.Timer;

public class BindPhone extends HeadMvpActivity<BindphonePresenter> implements BindphoneView, ITimerListener
        , View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_bindphone);
        // loadData must run first because initData reads mBindPhoneSaveBean, and initLayout must
        // come before initData because initData writes into the views that initLayout looks up.
        loadData();
        initLayout();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps the timer thread from calling onTimer after the views are gone. When
        // the activity closes through finish, finish has already read mTimer before this runs, so
        // the saved result is unaffected.
        if(mTimer!=null){
            mTimer.cancel();
            mTimer=null;
        }
    }

    private void loadData() {

        mBindphonePresenter = new BindphonePresenter(this);
        mToBindNextBean = (ToBindNextBean) getIntent().getSerializableExtra("ToBindNextBean");
        mBindPhoneSaveBean = (BindPhoneSaveBean) getIntent().getSerializableExtra("BindPhoneSaveBean");
    }

    private void initData() {
        // A bean is present only when the launching intent carried one. The fields are refilled
        // and the countdown resumes from the bean's saved seconds instead of the 300 default.
        if(mBindPhoneSaveBean!=null){
            mTxtGetCode.setSelected(true);
            mTxtGetCode.setClickable(false);
            mCount=mBindPhoneSaveBean.getTime();
            mEtPhone.setText(mBindPhoneSaveBean.getPhone());
            mEtCode.setText(mBindPhoneSaveBean.getCode());
            mTimer= new Timer();
            mBaseTimerTask= new BaseTimerTask(this);
            // A delay of 0 fires the first tick at once, so the button shows the remaining seconds
            // straight away; after that a tick comes every 1000 ms.
            mTimer.schedule(mBaseTimerTask,0,1000);
            mBindPhoneSaveBean=null;
        }
    }

    private void initLayout() {
        headLoding("手机绑定");
        mTxtGetCode =  findViewById(R.id.txt_getcode);
        mTxtGetCode.setOnClickListener(this);
        mEtCode= findViewById(R.id.et_code);
        mEtPhone =  findViewById(R.id.et_phone);
        findViewById(R.id.txt_next).setOnClickListener(this);
    }




    @Override
    public void checkFail(String msg) {

    }

    @Override
    public void getCodeSucceed() {
        starkTimer();
    }

    @Override
    public void getCodeFail(int code, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void checkSucceed(String msg) {

    }

    @Override
    public void bindSucceed() {
        Toast.makeText(this, "绑定成功", Toast.LENGTH_SHORT).show();
        // Closes any open ChangePhoneByPhone and UserinfoActivity instances through AppManager
        // before this one; finish still packs a result if the countdown is running.
        AppManager.mfinishActivity(ChangePhoneByPhone.class);
        AppManager.mfinishActivity(UserinfoActivity.class);
        finish();
    }

    @Override
    public void bindFail(int code, String msg) {
        Toast.makeText(this, "绑定失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Any running timer is cancelled first so that only one task ticks; two tasks would decrement
     * mCount twice per second.
     */
    private void starkTimer() {
        mTxtGetCode.setSelected(true);
        mTxtGetCode.setClickable(false);
        if(mTimer!=null) mTimer.cancel();
        mTimer= new Timer();
        mBaseTimerTask= new BaseTimerTask(this);
        mTimer.schedule(mBaseTimerTask,0,1000);
    }
    @Override
    public void finish(){
        // Only a running countdown is saved. Result code 1 carries the trimmed number, the code
        // and the seconds left under the same BindPhoneSaveBean key that loadData reads; with no
        // timer, no result is set.
        if(mTimer!=null){
            BindPhoneSaveBean bindPhoneSaveBean=new BindPhoneSaveBean()
                                                        .setPhone(mEtPhone.getText().toString().trim())
                                                        .setCode(mEtCode.getText().toString().trim())
                                                        .setTime(mCount);
            Intent intent=new Intent();
            intent.putExtra("BindPhoneSaveBean",bindPhoneSaveBean);
            setResult(1,intent);

        }

        super.finish();
    }



    @Override
    public void onTimer() {
        // The timer calls this on its own thread, so the view updates and the changes to mCount
        // are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The value is shown before it is decremented. With mCount at 1 the text reads
                // 1S后重发 and mCount becomes 0; the next tick shows 0, drops to -1 and takes the
                // reset branch. Every countdown after a reset therefore starts at 60.
                mTxtGetCode.setText(MessageFormat.format("{0}S后重发",mCount));
                mCount--;
                if(mCount<0){
                    mTxtGetCode.setClickable(true);
                    if(mTimer!=null) mTimer.cancel();
                    mTimer=null;
                    mCount=60;
                    mTxtGetCode.setText("获取验证码");
                    mTxtGetCode.setSelected(false);
                    mTxtGetCode.setClickable(true);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_getcode:
                getCode();
                break;
            case R.id.txt_next:
                next();
                break;
        }
    }

    private void getCode() {
        String phone = mEtPhone.getText().toString().trim();
        // Only an empty number is rejected here; its format is not checked on this side.
        if (phone.equals("")) {
            Toast.makeText(this,"请输入正确的手机号码",Toast.LENGTH_SHORT).show();
            return;
        }
        mBindphonePresenter.getCode(phone);
    }


    private void next() {
        try {
            String phone = mEtPhone.getText().toString().trim();
            // An empty or non-numeric code throws NumberFormatException and lands in the catch.
            // Leading zeros are lost, so 0123 is sent as 123, and an all-zero code is caught by
            // the == 0 check.
            int code = Integer.parseInt(mEtCode.getText().toString().trim());
            if (phone.equals("") || code == 0) {
                Toast.makeText(this,"请填写正确",Toast.LENGTH_SHORT).show();
                return;
            }
            mBindphonePresenter.replacementBinding(mToBindNextBean.getCode(), phone, code);
        }catch (NumberFormatException e){
            Toast.makeText(this,"请检查验证码是否为数字",Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }


    private TextView mTxtGetCode =null;
    private Timer mTimer=null;
    /**
     * Seconds left in the countdown. It starts at 300, is reset to 60 by onTimer, and is
     * overwritten by a restored bean.
     */
    private int mCount=300;
    private EditText mEtPhone =null,mEtCode=null;
    private ToBindNextBean mToBindNextBean=null;
    private BindphonePresenter mBindphonePresenter=null;
    private BaseTimerTask mBaseTimerTask=null;
    private BindPhoneSaveBean mBindPhoneSaveBean=null;



    @Override
    public void headOtherEvent() {
    }
}
