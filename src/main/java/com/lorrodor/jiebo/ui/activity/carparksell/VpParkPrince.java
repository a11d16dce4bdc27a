/*
 * Drives one page of a parking-space sale form. It finds the price field, the sale-time picker,
 * three coverage options that exclude each other and an all-day toggle inside the supplied view,
 * and exposes their current values through getters. The constructor creates a UserDateWindow and
 * registers this object as its listener, so tapping the time field opens that window and the
 * chosen date comes back through select. init must run before any click, getter or select call,
 * because every view field stays null until then. The next button only notifies the
 * SecondNextListener, which is left to read the values.
 */
package com.lorrodor.jiebo.ui.activity.carparksell;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.ui.window.UserDateWindow;

public  class  VpParkPrince implements View.OnClickListener,UserDateWindow.DateListener {

    private final View mView  ;
    private Activity activity = null ;

    public VpParkPrince(View mView, Activity activity) {
        this.mView = mView;
        this.activity = activity;
        // The date window is built here rather than in init, but select still writes to views that
        // only init looks up.
        window = new UserDateWindow( this.mView.getContext());
        window.setListener(this);
    }
    /**派单设置金额*/
    private EditText mEtPrice =null ;
    /**选择出售时间*/
    private TextView mTxtSelect =null ;
    /**包含核心区*/
    private TextView mTxtContint=null ;
    /**不包含核心区*/
    private TextView mTxtNotContint =null ;
    /**仅节假日可用*/
    private TextView mTxtJustWeek =null ;
    /**下一步*/
    private TextView mTxtNext =null ;
    /**全时段可用*/
    private TextView mTxtAllDay =null ;
    private LinearLayout mllContain =null ;
    /**全时段可用图标*/
    private ImageView mAllDay =null ;
    /**下一步*/
    private SecondNextListener mSecondNextListener =null ;
    private UserDateWindow window = null ;
    public void setSecondNextListener(SecondNextListener mSecondNextListener) {
        this.mSecondNextListener = mSecondNextListener;
    }
    public void init( ) {
        if( mView != null ){
            mllContain = (LinearLayout)mView.findViewById(R.id.ll_center) ;

            mEtPrice =(EditText)mView.findViewById(R.id.et_price);
            mTxtSelect = (TextView)mView.findViewById(R.id.txt_selectTime);
            mTxtContint = (TextView)mView.findViewById(R.id.txt_contint);
            mTxtNotContint =(TextView)mView.findViewById(R.id.txt_notcontint);
            mTxtJustWeek = (TextView)mView.findViewById(R.id.txt_justweek);
            mTxtNext = (TextView)mView.findViewById(R.id.txt_next);

            mTxtAllDay  = (TextView)mView.findViewById(R.id.txt_allday);
            mAllDay = (ImageView) mView.findViewById(R.id.img_status_allday);

            mTxtSelect.setOnClickListener(this);
            mTxtContint.setOnClickListener(this);
            mTxtNotContint.setOnClickListener(this);
            mTxtJustWeek.setOnClickListener(this);
            mTxtNext.setOnClickListener(this);
            mTxtAllDay.setOnClickListener(this);

            // The all-day icon starts selected, so getUseType returns 1 until the user toggles it
            // off; none of the three coverage options starts selected.
            mAllDay.setSelected(true);
        }
    }
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.txt_selectTime:// 选择时间
                if( window != null ) {
                    // Focus leaves the price field and the soft keyboard is hidden before the date
                    // window appears, so the keyboard is not left open over it.
                    clearFoucus();
                    window.show();
                }
                break;
            case R.id.txt_contint: // 包含核心区
                // The three coverage options behave like radio buttons: each branch selects one
                // and clears the other two.
                mTxtContint.setSelected(true);
                mTxtNotContint.setSelected(false);
                mTxtJustWeek.setSelected(false);
                break;
            case R.id.txt_notcontint:// 不包含核心区
                mTxtContint.setSelected(false);
                mTxtNotContint.setSelected(true);
                mTxtJustWeek.setSelected(false);
                break;
            case R.id.txt_justweek:// 仅节假日可用
                mTxtContint.setSelected(false);
                mTxtNotContint.setSelected(false);
                mTxtJustWeek.setSelected(true);
                break;
            case R.id.txt_next:// 下一步
                if( mSecondNextListener != null)
                    mSecondNextListener.secondNext();
                break;
            case R.id.txt_allday:// 全时段
                // The text tap toggles the icon's selected state, which is what getUseType reads.
                if( mAllDay.isSelected()){
                    mAllDay.setSelected(false);
                }else{
                    mAllDay.setSelected(true);
                }
                break;
        }
    }
    /**
     * 获取金额*/
    public String getPrice(){
        return mEtPrice.getText().toString().toLowerCase();
    }
    private String useDate ;
    /**
     * 获取时间*/
    public String getUseDate(){
        return useDate;
    }
    /**
     * 获取包含类型*/
    public String getContainType(){
        // Checks the options in a fixed order and returns the label of the first selected one;
        // returns null when none is selected, which is the state after init until a tap or a date
        // choice.
        if( mTxtContint.isSelected()){
            return "包含";
        }else if(mTxtNotContint.isSelected()){
            return  "不包含";
        }else if( mTxtJustWeek.isSelected()){
            return  "仅节假日";
        }
        return null ;
    }
    /**
     * 获取是否全天使用
     * @return 0 为部分时段 ，1为全时段*/
    public int getUseType(){
        if( mAllDay.isSelected()){
            return 1;
        }
        return 0 ;
    }
    @Override
    public void dissmiss() {

    }
    public interface SecondNextListener{
        void secondNext();
    }

    @Override
    public void select(String date) {
        mTxtSelect.setText(date);
        useDate = date;
        // Each new date resets coverage to the first option, so getContainType returns the
        // "contains" label after any choice.
        mTxtContint.setSelected(true);
        mTxtNotContint.setSelected(false);
        mTxtJustWeek.setSelected(false);
        // 如果是永久出售
        if( date.equals("永久出售") ){
            mTxtContint.setEnabled(false);
            mTxtNotContint.setEnabled(false);
            mTxtJustWeek.setEnabled(false);
        }else{
            mTxtContint.setEnabled(true);
            mTxtNotContint.setEnabled(true);
            mTxtJustWeek.setEnabled(true);
        }
    }
    /**
     * 清除焦点
     */
    private void clearFoucus(){
        mEtPrice.clearFocus();
        InputMethodManager imm = (InputMethodManager) mView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if  (imm != null) {
            // The window token comes from the activity's decor view, so the activity passed to the
            // constructor must not be null.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
