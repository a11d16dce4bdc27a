/*
 * Shows the result of a completed parking payment from two intent extras: the serialized parking
 * record and an integer pay type code. The code is looked up in mPayTypeStr to show the method's
 * label, and the matching fields stay unset when either extra is missing.
 */
package com.lorrodor.jiebo.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.ParkNoteBean;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;

/**
 * 停车支付成功
 */
public class ParkingPaySucceed extends HeadMvpActivity {

    /**
     * Pay type codes that double as indexes into mPayTypeStr; each value equals the position of
     * its label, so PAY_ALIPAY, 2, picks the third label.
     */
    public static final int PAY_YINLIAN = 0;
    public static final int PAY_WEICHA = 1;
    public static final int PAY_ALIPAY = 2;
    public static final int PAY_SPS = 3;
    public static final int PAY_EPAY = 4;
    public static final int PAY_HUIYUAN = 5;
    public static final int PAY_WEI = 6;
    public String[] mPayTypeStr = new String[]{"银联", "微信", "支付宝", "余额", "一网通", "会员", "虚拟"};
    public int mPayType = -1;

    public ParkNoteBean mParkNoteBean = null;

    public TextView mTxtPrice = null;
    public TextView mTxtPayType = null;

    public TextView mTxtParkName = null;
    public TextView mTxtCarNum = null;
    public TextView mTxtParkTime = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_parkingpaysucceed);
        loadData();
        // Views must be bound before initData writes into them.
        initLayout();
        initData();
    }

    private void initData() {
        if(mParkNoteBean!=null){
            mTxtPrice.setText(String.valueOf(mParkNoteBean.getPrice()));
            mTxtParkName.setText(mParkNoteBean.getParkingName());
            mTxtCarNum.setText(mParkNoteBean.getLicensePlate());
            mTxtParkTime.setText(mParkNoteBean.getTime());
        }
        if(mPayType!=-1){
            mTxtPayType.setText(mPayTypeStr[mPayType]);
        }
    }

    private void initLayout() {
        mTxtPrice = (TextView) findViewById(R.id.txt_price);
        mTxtPayType = (TextView) findViewById(R.id.txt_paytype);
        mTxtParkName = (TextView) findViewById(R.id.txt_parkname);
        mTxtCarNum = (TextView) findViewById(R.id.txt_carnum);
        mTxtParkTime = (TextView) findViewById(R.id.txt_parkingtime);
    }

    private void loadData() {
        mParkNoteBean = (ParkNoteBean) getIntent().getSerializableExtra("ParkNoteBean");
        // -1 marks a missing extra, which initData checks before indexing the label array.
        mPayType = getIntent().getIntExtra("paytype", -1);
    }

    @Override
    public void headOtherEvent() {

    }
}
