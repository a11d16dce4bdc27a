/*
 * Second step of setting a payment password: the user enters the six digits again, and the entry
 * must equal the PAYPWD extra passed in by the first step. Keypad callbacks from NumRelativeLayout
 * write digits into six slots, and end() joins the slots and compares them. On a match, a
 * confirmation dialog sends the presenter one of three requests, chosen by which of the OLDPAYPWD
 * and CODE extras were present. The presenter answers through setPayPwdSucceed/Fail.
 */
package com.lorrodor.jiebo.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.utils.DimenUtil;
import com.lorrodor.baselibrary.widgets.NumRelativeLayout;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.presenter.SettingNewPayPwdPresenter;
import com.lorrodor.jiebo.presenter.view.SettingNewPayPwdView;
import com.lorrodor.jiebo.ui.window.SpsDialog;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;

/**
 * 再次输入新支付密码
 */
public class SettingNewPayPwdAgain extends HeadMvpActivity<SettingNewPayPwdPresenter> implements SettingNewPayPwdView ,NumRelativeLayout.NumRangeListener{

    private TextView mTxtTip = null;

    private EditText mEtSeven = null;
    private EditText mEtEight = null;
    /**
     * Keypad callbacks index straight into this array, so its length must equal the range of 6 set
     * on the keypad.
     */
    private TextView[] mEtCarnum = new TextView[6];
    private String mPwd = null;
    private String mOldPwd = null;
    private String mCode = null;
    private SettingNewPayPwdPresenter mSettingNewPayPwdPresenter = null;
    /**
     * A value of 10 makes a successful save simply finish this screen; any other value, with a
     * default of 1, opens MyBag.
     */
    private int mFrom = 1;
    NumRelativeLayout numRelativeLayout =null;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        setContentView(R.layout.ac_setnewpaypwd);
        loadData();
        initLayout();
        initData();
    }

    private void initData() {
        mTxtTip.setText("请再次输入新支付密码");
        // Without the first entry there is nothing to compare against, so the screen closes.
        if (mPwd == null){
            Toast.makeText(this, "未能读取到您设置的密码", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void initLayout() {
        headLoding("支付密码");

        mTxtTip = (TextView) findViewById(R.id.txt_tip);
        TextView mEtocne= (TextView) findViewById(R.id.et_one);
        TextView    mEtTwo = (TextView) findViewById(R.id.et_two);
        TextView    mEtThree = (TextView) findViewById(R.id.et_three);
        TextView    mEtFour = (TextView) findViewById(R.id.et_four);
        TextView    mEtFive = (TextView) findViewById(R.id.et_five);
        TextView    mEtSix = (TextView) findViewById(R.id.et_six);

        mEtCarnum[0] =mEtocne;
        mEtCarnum[1] = mEtTwo;
        mEtCarnum[2] = mEtThree;
        mEtCarnum[3] =mEtFour;
        mEtCarnum[4] =mEtFive;
        mEtCarnum[5] = mEtSix;

        numRelativeLayout=(NumRelativeLayout)findViewById(R.id.num_key);
        numRelativeLayout.setNumRangeListener(this);
        // The keypad range of 6 keeps indices passed to click/delete within 0..5.
        numRelativeLayout.setRange(6);
        numRelativeLayout.setNumRec(R.drawable.selector_num);
        numRelativeLayout.setNumColor(getResources().getColor(R.color.colorForName));
        numRelativeLayout.setDeleteImg( R.drawable.img_delete);
        numRelativeLayout.setDeteleWH(DimenUtil.dip2px(20),DimenUtil.dip2px(20));

    }

    private void loadData() {
        mSettingNewPayPwdPresenter= new SettingNewPayPwdPresenter(this);

        mOldPwd = getIntent().getStringExtra("OLDPAYPWD");
        mPwd = getIntent().getStringExtra("PAYPWD");
        mCode = getIntent().getStringExtra("CODE");
        mFrom = getIntent().getIntExtra("from",   1);
    }

    @Override
    public void setPayPwdSucceed() {
        if (mFrom == 10){
            finish();
        }else{
            startActivity(new Intent(SettingNewPayPwdAgain.this  , MyBag.class));
        }
        Toast.makeText(this, "设置支付密码成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setPayPwdFail(int code, String message) {
        Log.e("ttt", String.valueOf(code));
        // Error code 40035 gets a fixed message; every other code shows the message returned with
        // the failure.
        if (code == 40035) {
            toast("新密码与原密码一致!");
        } else {
            toast(message);
        }
    }

    @Override
    public void delete(int index) {
        mEtCarnum[index].setText(null);
    }

    @Override
    public void end() {
        // Empty slots are skipped, so a short entry gives a short string. Example: "12345" fails
        // the equals check against "123456".
        StringBuilder builder=new StringBuilder();
        for(TextView edt:mEtCarnum){
            if(!edt.getText().toString().equals("")){
                builder.append(edt.getText().toString());
            }

        }
        if(mPwd.equals(builder.toString())){
            SpsDialog.Builder dialog = new SpsDialog.Builder(this);
            dialog.setContent("是否确认使用此支付密码")
                    .setIcon(R.drawable.img_tan)
                    .setPositiveButton("确认", new SpsDialog.SpsSureListener() {
                        @Override
                        public void sure(Dialog dialg) {
                            //设置新支付密码
                            if (mOldPwd == null && mCode == null){
                                mSettingNewPayPwdPresenter.setPayPwd(mPwd);
                            }else if(mOldPwd != null && mCode == null){
                                //修改支付密码
                                mSettingNewPayPwdPresenter.changePayPwd(mOldPwd , mPwd);
                            }else if(mOldPwd == null){
                                try {
                                    // parseInt drops leading zeros, e.g. "0123" becomes 123;
                                    // non-digit text lands in the catch and shows a toast instead
                                    // of sending a request.
                                    int code = Integer.parseInt(mCode);
                                    mSettingNewPayPwdPresenter.changePaypwdByCode(code  , mPwd);
                                }catch(NumberFormatException e){
                                    Toast.makeText(SettingNewPayPwdAgain.this, "验证码不是数字", Toast.LENGTH_SHORT).show();
                                }

                            }

                        }
                    })
                    .setNegativeButton("取消", new SpsDialog.SpsCancleListener() {
                        @Override
                        public void cancle(Dialog dialog) {
                            dialog.cancel();
                        }
                    })
                    .create().show();
        }else{
            Toast.makeText(this, "两次输入不一致", Toast.LENGTH_SHORT).show();
            // SettingNewPaypwd finishes itself after starting this screen, so closing here goes
            // back past the first-entry step.
            finish();
        }



    }

    @Override
    public void click(int index, String num) {
        mEtCarnum[index].setText(num);

    }

    @Override
    public void headOtherEvent() {

    }
}
