/*
 * Lists the user's cars, each with an auto-pay checkbox, and lets the user turn automatic payment
 * on or off per car. Tapping a checkbox first requires a payment password to exist, then asks for
 * it in a shared PaypwdWindow; the presenter verifies it and verPaypwdSucceed either asks the
 * presenter to switch the car off or opens SettingPayNoPwd to switch it on. mSelectCar carries the
 * tapped car across these asynchronous steps. Pull-to-refresh and each CaropenAutoPayEvent reload
 * the car list, and an empty list swaps in a prompt that opens AddCarActivity.
 */
package com.lorrodor.jiebo.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.utils.DimenUtil;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.CarManageBean;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.event.CaropenAutoPayEvent;
import com.lorrodor.jiebo.presenter.PaySettingPresenter;
import com.lorrodor.jiebo.presenter.view.PaySettingView;
import com.lorrodor.jiebo.ui.adapter.PaySettingAdapter;
import com.lorrodor.jiebo.ui.window.PaypwdWindow;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.lorrodor.jiebo.util.recycleview.TopBottomItemDecoration;
import com.lorrodor.jiebo.util.user.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付设置
 */
public class PaySettingActivity extends HeadMvpActivity<PaySettingPresenter>
        implements PaySettingView, View.OnClickListener, OnRefreshListener, PaypwdWindow.InputEndCallback, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Backs the adapter; onItemChildClick indexes it with the adapter position.
     */
    List<CarManageBean> mCarList = new ArrayList<>();
    PaySettingAdapter paySettingAdapter = null;
    RecyclerView recyclerView = null;
    View mEmptyView = null;


    SmartRefreshLayout smartRefreshLayout = null;
    PaySettingPresenter paySettingPresenter = null;

    /**
     * Built once in loadData and reused for every checkbox tap; reSet clears it after a failed
     * check.
     */
    private PaypwdWindow mPaypwdWindow = null;
    /**
     * Set when a checkbox is tapped and read after password verification; it is kept after a
     * switch-off request because doSucceed updates it.
     */
    private CarManageBean mSelectCar = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_paysetting);
        paySettingPresenter = new PaySettingPresenter(this);
        loadData();
        initLayout();
        initData();
    }

    private void loadData() {
        // Registered here and unregistered in onDestroy, so refresh events from other screens
        // reach onMessageEvent while this activity exists.
        EventBus.getDefault().register(this);
        mPaypwdWindow = new PaypwdWindow(this).setInputEndCallback(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        paySettingAdapter = new PaySettingAdapter(mCarList);
        recyclerView.setAdapter(paySettingAdapter);
        // Starting a refresh calls onRefresh, which asks the presenter for the car list.
        smartRefreshLayout.autoRefresh();

        paySettingAdapter.setOnItemChildClickListener(this);
    }

    @SuppressLint("InflateParams")
    private void initLayout() {
        headLoding("无感支付");

        // Inflated without a parent because it is swapped in as the refresh layout's content when
        // there are no cars.
        mEmptyView = LayoutInflater.from(this).inflate(R.layout.item_empty, null);
        TextView txt_nodata = (TextView) mEmptyView.findViewById(R.id.txt_tip);
        txt_nodata.setText("暂未添加车辆");
        TextView txt_go = (TextView) mEmptyView.findViewById(R.id.txt_go);
        txt_go.setOnClickListener(this);
        txt_go.setText("马上添加");

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        smartRefreshLayout.setHeaderMaxDragRate(4f);
        smartRefreshLayout.setHeaderHeight(50f);
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.colorPrimary));
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.autoRefresh();

        recyclerView = (RecyclerView) findViewById(R.id.rv_mycar);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new TopBottomItemDecoration(DimenUtil.dip2px(10f)));
    }

    @Override
    public void getCarSucceed(List<CarManageBean> carManageBeans) {
        // A null list leaves the current content in place and only ends the refresh.
        if (carManageBeans != null) {
            if (carManageBeans.size() == 0) {
                // An empty list replaces the list view with the empty view; the early return skips
                // the finishRefresh below because it is called here.
                smartRefreshLayout.setRefreshContent(mEmptyView);
                smartRefreshLayout.finishRefresh(true);
                return;
            } else {
                // Old rows are cleared before the fresh list is added so reloading does not
                // duplicate cars, and the list view is put back in case the empty view was
                // showing.
                paySettingAdapter.getData().clear();
                paySettingAdapter.notifyDataSetChanged();
                smartRefreshLayout.setRefreshContent(recyclerView);
                paySettingAdapter.addData(carManageBeans);
            }
        }
        smartRefreshLayout.finishRefresh(true);

    }

    @Override
    public void getCarFail(int code, String msg) {
        smartRefreshLayout.finishRefresh(false);
    }

   @Override
    public void verPaypwdSucceed() {
        // The checkbox state decides the direction: a car with auto-pay on is switched off through
        // the presenter, otherwise SettingPayNoPwd is opened to switch it on.
        mPaypwdWindow.dissmiss();
        if (mSelectCar != null) {
            if (mSelectCar.isIsAutomaticPayment()) {
                paySettingPresenter.operateCarAutoPay(mSelectCar);
            } else {
                Intent intent = new Intent(this, SettingPayNoPwd.class);
                intent.putExtra("CarManageBean", mSelectCar);
                startActivity(intent);
                mSelectCar = null;
            }
        }else{
            Toast.makeText(this, "请选择车辆", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void verPaypwdFail(int code, String msg) {
        mPaypwdWindow.reSet();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void doSucceed() {
        // Reflects the switch-off locally without reloading the list.
        mSelectCar.setIsAutomaticPayment(false);
        paySettingAdapter.notifyDataSetChanged();
    }

    @Override
    public void doFail(int code, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // Only the empty view's button is given this listener, so any click opens the add-car
        // screen.
        startActivity(new Intent(this, AddCarActivity.class));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        paySettingPresenter.getCar();
    }

    @Override
    public void headOtherEvent() {

    }

    @Override
    public void input(String code) {
        if (code != null) {
            showLoading();
            paySettingPresenter.verPayPwd(code);
        } else {
            Toast.makeText(this, "出问题了", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        switch (id) {
            case R.id.cb_autopay:
                // Without a stored payment password the user is sent to set one instead of being
                // asked for it.
                if (!DatabaseManager.getInstance().getUserById(UserManagner.getUserId()).getIsPayPwd()) {
                    UserManager.goSetPayPwd(this);
                    return;
                }
                mSelectCar = mCarList.get(position);
                mPaypwdWindow.show();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CaropenAutoPayEvent event) {
        // Reloads the list so a car switched on in another screen shows its new state.
        smartRefreshLayout.autoRefresh();
    }
}
