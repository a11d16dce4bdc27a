/*
 * Binds a phone number to an account identified by the openid and type carried in the
 * ToRegisterBean extra. The user first requests a code: getCode sends the trimmed phone to the
 * presenter, and getCodeSucceed starts a 60-second countdown on the get-code button. On Next the
 * presenter checks the phone. checkSucceed then either binds at once or, when the phone is already
 * bound, asks for confirmation first. next() sends openid, phone, numeric code and type, and a
 * successful bind opens MainNew.
 */
package com.lorrodor.jiebo.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.ui.activity.BaseMvpActivity;
import com.lorrodor.baselibrary.utils.timer.BaseTimerTask;
import com.lorrodor.baselibrary.utils.timer.ITimerListener;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.ToRegisterBean;
import com.lorrodor.jiebo.presenter.BindphonePresenter;
import com.lorrodor.jiebo.presenter.view.BindphoneView;
import com.lorrodor.jiebo.ui.activity.main.MainNew;
import com.lorrodor.jiebo.ui.window.SpsDialog;

import java.util.Timer;

public class RegisterBindPhone extends BaseMvpActivity<BindphonePresenter> implements BindphoneView,ITimerListener,View.OnClickListener{

    private TextView mTxtGetCode;
    /**
     * Holds the running countdown and is null when none runs; onDestroy cancels it so no tick
     * reaches a destroyed screen.
     */
    private Timer mTimer = null;
    /**
     * Seconds shown on the button; counts from 60 down to 0 and is reset to 60 when the countdown
     * ends.
     */
    private int mCount = 60;
    private EditText mEtPhone = null;
    private EditText mEtCode = null;
    private BindphonePresenter mBindphonePresenter = null;
    /**
     * Null when the extra is missing, in which case Next does nothing, since neither checkPhone
     * nor bind is called.
     */
    private ToRegisterBean mOpenid = null;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_registerbindphone);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // loadData runs before initLayout so the presenter and the openid bean exist before any
        // click listener can fire.
        loadData();
        initLayout();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer!=null){
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void loadData(){
        mOpenid = (ToRegisterBean) getIntent().getSerializableExtra("ToRegisterBean");
        mBindphonePresenter = new BindphonePresenter(this);
    }

    private void initLayout() {
        mTxtGetCode = (TextView) findViewById(R.id.txt_getcode);
        mTxtGetCode.setOnClickListener(this);
        TextView next = (TextView) findViewById(R.id.txt_next);
        next.setOnClickListener(this);
        mEtCode = (EditText) findViewById(R.id.et_code);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        ImageView image = (ImageView) findViewById(R.id.img_return);
        image.setOnClickListener(this);
    }



    private void initData(){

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
    public void bindSucceed() {
        Intent intent = new Intent(this, MainNew.class);
        startActivity(intent);
        Toast.makeText(this, "绑定成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void bindFail(int code, String msg) {
        Toast.makeText(this, "绑定失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void checkSucceed(String msg) {
        // The check reply is compared as the text "true"; only then does a dialog let the user
        // cancel or confirm binding anyway, and any other text binds at once.
        if (msg.equals("true")){
            new SpsDialog.Builder(this)
                    .setIcon(R.drawable.img_tan)
                    .setContent("您的手机号已经被绑定")
                    .setNegativeButton("取消", new SpsDialog.SpsCancleListener() {
                        @Override
                        public void cancle(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("确定绑定", new SpsDialog.SpsSureListener() {
                        @Override
                        public void sure(Dialog dialog) {
                            dialog.dismiss();
                            next();
                        }
                    })
                    .create().show();
        }else {
            next();
        }
    }

    @Override
    public void checkFail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private void starkTimer(){
        // Selected and unclickable while counting. A reply to an earlier request replaces any
        // Timer that is already running.
        if (mTimer!=null){
            mTimer.cancel();
            mCount = 60;
        }
        mTxtGetCode.setSelected(true);
        mTxtGetCode.setClickable(false);
        this.mTimer = new Timer();
        BaseTimerTask baseTimerTask = new BaseTimerTask(this);
        // A delay of 0 makes the first tick immediate, then one follows each second.
        mTimer.schedule(baseTimerTask,0,1000);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onTimer() {
        // Timer work runs on the Timer's background thread, so the button is updated on the UI
        // thread.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTxtGetCode.setText(String.format(getResources().getString(R.string.ReCode), mCount));
                mCount--;
                // Worked count: the first tick shows 60, and the tick 60 seconds later shows 0 and
                // drops mCount to -1, so the timer is cancelled, the count reset and the button
                // re-enabled with its original label.
                if(mCount<0){
                    mTxtGetCode.setClickable(true);
                    mTimer.cancel();
                    mTimer = null;
                    mCount = 60;
                    mTxtGetCode.setText("获取验证码");
                    mTxtGetCode.setSelected(false);
                    mTxtGetCode.setClickable(true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.txt_getcode:
                getCode();
                break;
            case R.id.img_return:
                finish();
                break;
            case R.id.txt_next:
                try {
                    String tel = mEtPhone.getText().toString().trim();
                    if (tel.equals("")){
                        Toast.makeText(this, "请填写正确", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Only the phone is checked here; the code field is read later in next(),
                    // after the check reply.
                    if (mOpenid!=null) {
                        mBindphonePresenter.checkPhone(tel,mOpenid.getType());
                    }
                }catch (NumberFormatException e){
                    Toast.makeText(this, "请检查验证码是否为数字", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
        }
    }
    private void getCode(){
        String tel = mEtPhone.getText().toString().trim();
        if (tel.equals("")){
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        mBindphonePresenter.getCode(tel);
    }

    private void next(){
        try {
            String tel = mEtPhone.getText().toString().trim();
            // Non-numeric input such as "12a4" throws NumberFormatException and shows the digits
            // toast; an empty field does too, since parseInt("") throws.
            int code = Integer.parseInt(mEtCode.getText().toString().trim());
            // A code of 0, for example "0000", is rejected here, as is an empty phone.
            if (tel.equals("") || code==0){
                Toast.makeText(this, "请填写正确", Toast.LENGTH_SHORT).show();
                return;
            }

            if (mOpenid!=null) {
                mBindphonePresenter.bind(mOpenid.getOpenid(), tel, code,mOpenid.getType());
            }
        }catch (NumberFormatException e){
            Toast.makeText(this, "请检查验证码是否为数字", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
