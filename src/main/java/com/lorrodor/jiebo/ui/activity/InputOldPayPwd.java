/*
 * Collects the current six-digit payment password through the on-screen NumRelativeLayout keypad,
 * which fills six TextView slots. The keypad's click and delete callbacks write or clear one slot
 * by position. end joins the slots and, when all six hold a digit, opens SettingNewPaypwd with the
 * value under "OLDPAYPWD" and clears the slots. The presenter's verify callbacks either open the
 * same screen or toast the message.
 */
package com.lorrodor.jiebo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.utils.DimenUtil;
import com.lorrodor.baselibrary.widgets.NumRelativeLayout;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.presenter.InputOldPayPwdPresenter;
import com.lorrodor.jiebo.presenter.view.InputOldPayPwdView;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;

public class InputOldPayPwd extends HeadMvpActivity<InputOldPayPwdPresenter> implements InputOldPayPwdView,NumRelativeLayout.NumRangeListener {
    private TextView mTxtTip = null;
    /**
     * Slot index 0 to 5 is the position the keypad passes to click and delete, so the array length
     * has to agree with setRange.
     */
    private TextView mEtCarnum[]=new TextView[6];
    NumRelativeLayout numRelativeLayout = null;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_setnewpaypwd);
        loadData();
        initLayout();
        initData();

    }

    private void initData() {
     mTxtTip.setText("请输入原始密码");
    }

    private void initLayout() {
        headLoding("支付密码");
        mTxtTip=(TextView)findViewById(R.id.txt_tip);
        final TextView et_one = (TextView)findViewById(R.id.et_one);
        final TextView et_two = (TextView)findViewById(R.id.et_two);
        final TextView et_three = (TextView)findViewById(R.id.et_three);
        final TextView et_four = (TextView)findViewById(R.id.et_four);
        final TextView et_five = (TextView)findViewById(R.id.et_five);
        final TextView et_six = (TextView)findViewById(R.id.et_six);
        mEtCarnum[0]=et_one;
        mEtCarnum[1]=et_two;
        mEtCarnum[2]=et_three;
        mEtCarnum[3]=et_four;
        mEtCarnum[4]=et_five;
        mEtCarnum[5]=et_six;
        numRelativeLayout = (NumRelativeLayout)findViewById(R.id.num_key);
        numRelativeLayout.setNumRangeListener(this);
        // A range of 6 matches the six slots in mEtCarnum.
        numRelativeLayout.setRange(6);
        numRelativeLayout.setNumRec(R.drawable.selector_num);
        numRelativeLayout.setNumColor(getResources().getColor(R.color.colorForName));
        numRelativeLayout.setDeleteImg(R.drawable.img_delete);
        numRelativeLayout.setDeteleWH(DimenUtil.dip2px(20),DimenUtil.dip2px(20));
    }

    private void loadData() {
       new InputOldPayPwdPresenter(this);
    }

    @Override
    public void verPaypwdSucceed() {
        startActivity(new Intent(this, SettingNewPaypwd.class));
    }

    @Override
    public void verParpwdFail(int num, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void headOtherEvent() {

    }

    @Override
    public void delete(int pos) {
        // Clearing the slot removes that digit from the string that end builds.
        mEtCarnum[pos].setText(null);
    }

    @Override
    public void end() {
        StringBuilder sb = new StringBuilder();
        TextView[] ets =  mEtCarnum;
        int size = ets.length;
        for(TextView et : ets){
            // Empty slots are skipped, so the builder's length counts only the filled slots. With
            // five digits entered, the length is 5 and the else branch shows the format toast.
            if(!et.getText().toString().equals("")){
                sb.append(et.getText().toString());
            }
            numRelativeLayout.reSet();
        }
        // Exactly six characters are required, which assumes each slot holds a single character.
        if(sb.toString().length()==6){
            Intent intent = new Intent(this, SettingNewPaypwd.class);
            intent.putExtra("OLDPAYPWD",sb.toString());
            startActivity(intent);
            // Clearing the slots means that coming back from the next screen shows an empty entry.
            for(int i =0; i<size; i++){
                ets[i].setText(null);
            }
        }else {
            Toast.makeText(this, "请输入正确格式的密码", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void click(int pos, String str) {
        // The keypad's position is used directly as the array index.
        mEtCarnum[pos].setText(str);

    }
}
