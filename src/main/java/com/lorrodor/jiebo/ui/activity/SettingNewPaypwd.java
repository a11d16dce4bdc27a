/*
 * First step of setting a payment password: the user enters six digits on the NumRelativeLayout
 * keypad, and the keypad callbacks fill six text slots. When the keypad reports end(), a complete
 * six-character entry is forwarded to SettingNewPayPwdAgain together with the "from" value and any
 * OLDPAYPWD or CODE extras received. This screen then finishes itself; a short entry keeps the
 * screen open with a retry toast.
 */
package com.lorrodor.jiebo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.utils.DimenUtil;
import com.lorrodor.baselibrary.widgets.NumRelativeLayout;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;

/**
 * 输入新支付密码
 */
public class SettingNewPaypwd extends HeadMvpActivity implements NumRelativeLayout.NumRangeListener{

    private TextView mTxtTip = null;

    private EditText mEtSeven = null;
    private EditText mEtEight = null;
    /**
     * One slot per digit; the keypad's range of 6 keeps callback indices within this array.
     */
    private TextView[] mEtCarnum = new TextView[6];
    private String mOldPwd = null;
    private String mCode = null;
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
        mTxtTip.setText("请输入新支付密码");
    }

    private void initLayout() {
        headLoding("支付密码");
        mTxtTip = (TextView) findViewById(R.id.txt_tip);
        TextView    mEtocne= (TextView) findViewById(R.id.et_one);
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
        numRelativeLayout.setRange(6);
        numRelativeLayout.setNumRec(R.drawable.selector_num);
        numRelativeLayout.setNumColor(getResources().getColor(R.color.colorForName));
        numRelativeLayout.setDeleteImg( R.drawable.img_delete);
        numRelativeLayout.setDeteleWH(DimenUtil.dip2px(20),DimenUtil.dip2px(20));

    }


    private void loadData() {
        // These extras are only relayed to the next screen, and their presence decides which
        // request that screen sends.
        mOldPwd = getIntent().getStringExtra("OLDPAYPWD");
        mCode = getIntent().getStringExtra("CODE");
        mFrom = getIntent().getIntExtra("from",   1);
    }

    @Override
    public void delete(int index) {
        mEtCarnum[index].setText("");
    }

    @Override
    public void end() {
        // Non-empty slots are concatenated in order, so the resulting length counts the filled
        // slots.
        StringBuilder builder=new StringBuilder();
        for(TextView edt:mEtCarnum){
            if(!edt.getText().toString().equals("")){
                builder.append(edt.getText().toString());
            }

        }
        // Only a full entry proceeds; e.g. with five filled slots the length is 5, and the retry
        // toast appears.
        if( builder.toString() != null && builder.toString().length() == 6) {
            Intent intent = new Intent(this  , SettingNewPayPwdAgain.class);
            intent.putExtra(  "from" , mFrom);
            intent.putExtra(  "PAYPWD" , builder.toString());
            // The extras are added only when present, so the next screen's null checks choose
            // between setting, changing, or resetting by code.
            if (mOldPwd != null){
                intent.putExtra(  "OLDPAYPWD" , mOldPwd);
            }
            if (mCode != null){
                intent.putExtra(  "CODE" , mCode);
            }
            startActivity(intent);
            // Finishing here means a mismatch on the next screen, which finishes too, returns past
            // this step.
            finish();
        }else{
            Toast.makeText(this, "请重新编辑支付密码", Toast.LENGTH_SHORT).show();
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
