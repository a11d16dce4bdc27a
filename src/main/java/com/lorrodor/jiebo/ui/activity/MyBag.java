/*
 * Shows the wallet screen: the current user's balance, month-card count and coupon count, plus
 * links to the top-up, invoice, coupon, month-card and payment-setting screens. The figures always
 * come from the user record in the local database, keyed by the logged-in user id. The presenter
 * is asked for fresh user info on open and on each pull-to-refresh, and its success callback
 * re-reads that local record. A balance-change event pushed over EventBus updates only the balance
 * text, and the activity is registered for such events from onCreate until onDestroy.
 */
package com.lorrodor.jiebo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.database.UserInfo;
import com.lorrodor.jiebo.event.BanlanceChange;
import com.lorrodor.jiebo.presenter.MyBagPresenter;
import com.lorrodor.jiebo.presenter.view.MyBagView;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的钱包
 */

public class MyBag extends HeadMvpActivity<MyBagPresenter> implements View.OnClickListener, OnRefreshListener, MyBagView {
    private TextView mTxtBanlance=null;
    private TextView mTxtMonthcard=null;
    private TextView mTxtCoupon=null;
    private SmartRefreshLayout mSmartRefreshLayout=null;
    /**
     * Created in loadData, which onCreate calls before anything uses it, so the getUserInfo call
     * at the end of onCreate and onRefresh always find it set.
     */
    private MyBagPresenter mMyBagPresenter=null;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: the presenter must exist before the fetch, and initLayout must find
        // the text views before initData writes to them, or initData would dereference null views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_mybag);
        EventBus.getDefault().register(this);
        loadData();
        initLayout();
        initData();
        // This first fetch does not go through the pull-to-refresh gesture, so the refresh layout
        // is not in its Refreshing state when the result comes back.
        mMyBagPresenter.getUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void loadData() {
        mMyBagPresenter=new MyBagPresenter(this);
    }

    private void initLayout() {
        headLoding("我的钱包");
        mSmartRefreshLayout=findViewById(R.id.srl_mybag);
        mSmartRefreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is used; load-more is turned off because the screen has no list
        // to page through.
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.colorPrimary));
        LinearLayout mLlMonthcard=findViewById(R.id.ll_link_monthcard);
        LinearLayout mLlCoupon=findViewById(R.id.ll_link_hui);
        LinearLayout mLlPaySetting=findViewById(R.id.ll_link_paysetting);
        LinearLayout mLlBank=findViewById(R.id.ll_link_bank);
        LinearLayout mLlPaypaw=findViewById(R.id.ll_link_paypsw);
        LinearLayout mAddBanlance=findViewById(R.id.ll_link_banlance);
        LinearLayout mLlInvoice=findViewById(R.id.ll_link_getinvoice);
        mTxtBanlance=findViewById(R.id.txt_mybanlance);
        mTxtMonthcard=findViewById(R.id.txt_mymonthcard);
        mTxtCoupon=findViewById(R.id.txt_mycoupon);
        mLlMonthcard.setOnClickListener(this);
        mLlCoupon.setOnClickListener(this);
        mLlPaySetting.setOnClickListener(this);
        mLlBank.setOnClickListener(this);
        mLlPaypaw.setOnClickListener(this);
        mAddBanlance.setOnClickListener(this);
        mLlInvoice.setOnClickListener(this);
    }

    private void initData(){
        // Reads the cached user record rather than a network result; when no record exists for the
        // id, the three texts keep their layout defaults.
        UserInfo userInfo=DatabaseManager.getInstance().getUserById(UserManagner.getUserId());
        if (null!=userInfo){
            // The price string resource is the format for the balance, and the Sheet resource
            // formats both counts.
            mTxtBanlance.setText(String.format(getResources().getString(R.string.price),userInfo.getBalance()));
            mTxtMonthcard.setText(String.format(getResources().getString(R.string.Sheet),userInfo.getCardCount()));
            mTxtCoupon.setText(String.format(getResources().getString(R.string.Sheet),userInfo.getCouponCount()));
        }
    }
    /**
     * Runs on the main thread whatever thread posted the event, so the TextView can be touched
     * directly; it changes only the balance, not the card or coupon counts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BanlanceChange banlanceChange){
        mTxtBanlance.setText(String.format(getResources().getString(R.string.price),banlanceChange.getBanlance()));
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_link_banlance:
                Intent intent=new Intent(this,AddBanlance.class);
                startActivity(intent);
                break;
            case R.id.ll_link_getinvoice:
                Intent intent1=new Intent(this,myInvoiceActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_link_hui:
                Intent intent2=new Intent(this,MyCouponActivity.class);
                startActivity(intent2);
                break;
            case R.id.ll_link_monthcard:
                Intent intent3=new Intent(this,MonthCardActivity.class);
                startActivity(intent3);
                break;
            case R.id.ll_link_paypsw:
                // Which pay-password screen opens depends on the locally stored flag: no record
                // does nothing, no password yet opens SettingNewPaypwd, an existing one opens
                // ResetPaypwd.
                UserInfo userInfo=DatabaseManager.getInstance().getUserById(UserManagner.getUserId());
                if (null==userInfo){
                    break;
                }
                if (!userInfo.getIsPayPwd()) {
                    Intent intent4=new Intent(this,SettingNewPaypwd.class);
                    startActivity(intent4);
                }else{
                    Intent intent4=new Intent(this,ResetPaypwd.class);
                    startActivity(intent4);
                }
                break;
            case R.id.ll_link_paysetting:
                Intent intent5=new Intent(this,SettingNopwdPay.class);
                startActivity(intent5);
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mMyBagPresenter.getUserInfo();
    }

    @Override
    public void getUserInfoResult(UserInfo userInfo) {
        // The spinner is stopped only if a pull-to-refresh started this fetch; the fetch from
        // onCreate leaves the layout idle, so there is nothing to finish.
        if (mSmartRefreshLayout.getState()== RefreshState.Refreshing){
            mSmartRefreshLayout.finishRefresh(true);
        }
        // Ignores the passed object and redraws from the local database record, so the screen
        // shows whatever that record holds after the fetch.
        initData();
    }

    @Override
    public void getUserInfoFail(int code, String msg) {
        if (mSmartRefreshLayout.getState()== RefreshState.Refreshing){
            // Ends the refresh as failed so the header shows failure, then shows the server's
            // message in a toast.
            mSmartRefreshLayout.finishRefresh(false);
        }
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void headOtherEvent() {

    }
}
