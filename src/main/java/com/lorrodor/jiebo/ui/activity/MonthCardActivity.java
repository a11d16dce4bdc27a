/*
 * Lists the user's cars so a month card can be managed per car. onCreate builds a pull-to-refresh
 * list and starts an automatic refresh; onRefresh asks the presenter for cars, and the presenter
 * answers through getCarMonthSucceed or getCarMonthFail. The `data` list is shared with the
 * adapter, so each success clears it and appends the new beans in place. Tapping a row's
 * month-card button opens MonthCardListByCar for that car, the footer text opens AddMonthCard, and
 * the header's extra action opens MonthCardPayDetail.
 */
package com.lorrodor.jiebo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.utils.DimenUtil;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.CarManageBean;
import com.lorrodor.jiebo.presenter.MyMonthCardPresenter;
import com.lorrodor.jiebo.presenter.view.MonthCardView;
import com.lorrodor.jiebo.ui.adapter.CarMonthCardAdapter;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.lorrodor.jiebo.util.recycleview.TopBottomItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MonthCardActivity extends HeadMvpActivity<MyMonthCardPresenter> implements View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener, OnRefreshListener, MonthCardView,BaseQuickAdapter.OnItemChildClickListener {


    //***************************************************mvp参数*******************************************************************
    private MyMonthCardPresenter myMonthCardPresenter = null;

    /**
     * Pull-to-refresh container around the car list, also closed by the presenter callbacks.
     */
    private SmartRefreshLayout mSmartRefreshLayout = null;

    private View mEmptyView = null;

    /**
     * Backing list for the adapter; it is changed in place, never reassigned, so adapter positions
     * and this list stay aligned.
     */
    private List<CarManageBean> data = new ArrayList<>();
    /**
     * Built with the same list instance, so BaseQuickAdapter reads rows straight from `data`.
     */
    private CarMonthCardAdapter mCarMonthCardAdapter = new CarMonthCardAdapter(data);

    /**
     * Header's extra action, labelled "充值明细" in initLayout, opens the payment detail screen.
     */
    @Override
    public void headOtherEvent() {
        startActivity(new Intent(this, MonthCardPayDetail.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_monthcard);
        // Presenter is created before initData, because autoRefresh leads to onRefresh, which
        // calls it.
        myMonthCardPresenter = new MyMonthCardPresenter(this);
        initLayout();
        initData();
    }

    private void initData(){
        // autoRefresh fires onRefresh through the listener, so the first load takes the same path
        // as a manual pull.
        mSmartRefreshLayout.autoRefresh();
    }

    private void initLayout(){
        headLoding("月卡", 0);
        setOtherTip("充值明细");

        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_monthcard);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.colorPrimary));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.colorPrimary));
        mSmartRefreshLayout.setEnableRefresh(true);
        // Load more is off; the presenter returns the whole car list at once.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(this);
        // Rows can't be touched while refreshing, since the success callback is about to clear
        // them.
        mSmartRefreshLayout.setDisableContentWhenRefresh(true);

        RecyclerView mListRv = (RecyclerView) findViewById(R.id.rv);
        mListRv.setLayoutManager(new LinearLayoutManager(this));
        mListRv.addItemDecoration(new TopBottomItemDecoration(DimenUtil.dip2px(4)));
        mListRv.setAdapter(mCarMonthCardAdapter);
        // Only child-view clicks are registered; onItemChildClick picks the action by the clicked
        // view's id.
        mCarMonthCardAdapter.setOnItemChildClickListener(this);
        findViewById(R.id.txt_addfooter).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.txt_addfooter:
                startActivity(new Intent(this,AddMonthCard.class));
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        startActivity(new Intent(this,MonthCardDetail.class));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The result comes back through getCarMonthSucceed or getCarMonthFail.
        myMonthCardPresenter.getCar();
        // Schedules the header to close after 200 ms whatever the outcome; the callbacks also call
        // finishRefresh.
        refreshLayout.finishRefresh(200);
    }

    @Override
    public void getCarMonthSucceed(List<CarManageBean> beans) {
        mSmartRefreshLayout.finishRefresh(true);
        // Clear and notify first so stale rows disappear even when the new list is empty.
        data.clear();
        mCarMonthCardAdapter.notifyDataSetChanged();
        // An empty result means the user has no car yet, so they are told to bind one under
        // vehicle management; `beans` must not be null.
        if(beans.size()==0){
            toast("请先在车辆管理绑定车辆");
        }
        // addData appends to `data` and updates the list view.
        mCarMonthCardAdapter.addData(beans);

    }

    @Override
    public void getCarMonthFail(int errno, String message) {
        mSmartRefreshLayout.finishRefresh(false);
        Toast.makeText(this,"出错误:"+message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.txt_car_monthcard:
                // `position` indexes `data`, the adapter's own list, so it names the tapped car.
                goMonthCard(data.get(position));
                break;

        }
    }

    private void goMonthCard(CarManageBean carManageBean){
        Intent intent = new Intent(this,MonthCardListByCar.class);
        // The key "CarManageBean" must match the one MonthCardListByCar reads with
        // getSerializableExtra.
        intent.putExtra("CarManageBean",carManageBean);
        startActivity(intent);
    }
}
