/*
 * Shows the details of one month card received in the "MonthCardListBean" extra. onCreate reads
 * the extras, then finds the views, then fills them; initdata needs both the bean and the views,
 * so this order must hold. The link to add time passes the same bean on to AddMonthCardTime.
 */
package com.lorrodor.jiebo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.MonthCardListBean;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;

public class MonthCardDetail extends HeadMvpActivity implements View.OnClickListener{


    int[] mBack = new int[]{R.drawable.card_one, R.drawable.card_two};
    MonthCardListBean mMonthCardListBean = null;
    RelativeLayout mRlBg = null;
    private int mPostion = 1;
    TextView mTxtType = null;
    TextView mTxtParkName = null;
    TextView mTxtDate = null;
    TextView mTxtPrice = null;
    TextView mTxtMonthPrice = null;
    TextView mTxtRange = null;
    TextView mTxtTime = null;
    TextView mTxtDType = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_monthcarddetail);
        loadData();
        initLayout();
        initdata();
    }

    private void initdata(){
        // Background and card type are fixed to card_two and "固定月卡"; neither depends on the bean
        // or on mPostion.
        mRlBg.setBackgroundResource(R.drawable.card_two);
        mTxtType.setText("固定月卡");
        mTxtParkName.setText(mMonthCardListBean.getParkName());
        // The R.string.day format resource receives the card's day count.
        mTxtDate.setText(String.format(getResources().getString(R.string.day),mMonthCardListBean.getDay()));
        mTxtPrice.setText(String.format(getResources().getString(R.string.monthprice) , mMonthCardListBean.getAmount()));
        // Both price views show the same amount through the R.string.monthprice format.
        mTxtMonthPrice.setText(String.format(getResources().getString(R.string.monthprice) , mMonthCardListBean.getAmount()));

        mTxtRange.setText(mMonthCardListBean.getParkName());

        // Duration is shown as the raw day count followed by "天".
        mTxtTime.setText(mMonthCardListBean.getDay()+"天");
        mTxtDType.setText("固定月卡");
    }


    private void loadData(){
        // Defaults to 0 when the caller sends no "POSITION" extra.
        mPostion = getIntent().getIntExtra("POSITION",0);

        // The key must match the one MonthCardListByCar.onItemClick puts.
        mMonthCardListBean = (MonthCardListBean) getIntent().getSerializableExtra("MonthCardListBean");
    }
    private void initLayout(){
        headLoding("月卡详情");
        TextView txtAddTime = (TextView) findViewById(R.id.txt_link_addmonthcardtime);
        txtAddTime.setOnClickListener(this);

        mRlBg = (RelativeLayout) findViewById(R.id.rl_monthcard);

        mTxtType = (TextView) findViewById(R.id.txt_type);
        mTxtParkName = (TextView) findViewById(R.id.txt_parkname);
        mTxtDate = (TextView) findViewById(R.id.txt_date);
        mTxtPrice = (TextView) findViewById(R.id.txt_price);
        mTxtMonthPrice = (TextView) findViewById(R.id.txt_monthprice);
        mTxtRange = (TextView) findViewById(R.id.txt_rang);
        mTxtTime = (TextView) findViewById(R.id.txt_time);
        mTxtDType = (TextView) findViewById(R.id.txt_cardtype);
    }



    /**
     * This screen has no extra header action.
     */
    @Override
    public void headOtherEvent() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.txt_link_addmonthcardtime:
                Intent intent = new Intent(MonthCardDetail.this,AddMonthCardTime.class);
                // Hands the unchanged bean on so the add-time screen knows which card to extend.
                intent.putExtra("MonthCardListBean",mMonthCardListBean);
                startActivity(intent);
                break;
        }
    }
}
