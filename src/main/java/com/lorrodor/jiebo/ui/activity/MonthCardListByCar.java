/*
 * Shows the month cards of one car passed in the "CarManageBean" extra. onCreate reads the extra
 * and creates the presenter, then finds the views; onResume sets a new adapter and starts an
 * automatic refresh, so the list reloads each time the screen comes back to the front. onRefresh
 * asks the presenter for this car's cards, and the callbacks replace the contents of `cards` and
 * switch the refresh content between the list and an empty view. Tapping a card opens
 * MonthCardDetail with that card and its position.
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
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.CarManageBean;
import com.lorrodor.jiebo.bean.MonthCardListBean;
import com.lorrodor.jiebo.presenter.MonthCardListByCarPresenter;
import com.lorrodor.jiebo.presenter.view.MonthCardListByCarView;
import com.lorrodor.jiebo.ui.adapter.MonthCardAdapter;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MonthCardListByCar extends HeadMvpActivity<MonthCardListByCarPresenter> implements OnRefreshListener, MonthCardListByCarView,BaseQuickAdapter.OnItemClickListener{

    private SmartRefreshLayout mSmartRefreshLayout = null;
    private RecyclerView mRecyclerView = null;
    /**
     * Handed to every new adapter; getData() returns this list, so the callbacks' clear and addAll
     * change it, and onItemClick reads the card from it.
     */
    private List<MonthCardListBean> cards = new ArrayList<>();
    private MonthCardAdapter mMonthCardAdapter = null;
    /**
     * Placeholder swapped in as refresh content when the car has no cards.
     */
    private View mEmptyView = null;
    private TextView mTxtCar = null;
    private MonthCardListByCarPresenter mMonthCardListByCarPresenter = null;
    private CarManageBean mCarManageBean = null;

    @Override
    public void headOtherEvent() {
        startActivity(new Intent(this, MonthCardPayDetail.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_monthcardlist);
        ladaData();
        initLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initData(){
        // A new adapter on each resume still uses the same `cards`, so rows from the last load
        // show until the refresh replaces them.
        mMonthCardAdapter = new MonthCardAdapter(cards);
        mRecyclerView.setAdapter(mMonthCardAdapter);
        // Fires onRefresh through the listener.
        mSmartRefreshLayout.autoRefresh();
        // Android skips onResume after finish() in onCreate, so this line runs only once a car has
        // been read.
        mTxtCar.setText(mCarManageBean.getLicensePlate());
        mMonthCardAdapter.setOnItemClickListener(this);
    }

    @SuppressLint("InflateParams")
    private void initLayout(){
        headLoding("月卡");
        mTxtCar = (TextView) findViewById(R.id.txt_car);
        // Inflated with no parent because it is attached later through setRefreshContent.
        mEmptyView = LayoutInflater.from(this).inflate(R.layout.item_empty,null);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_monthcard);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.colorPrimary));
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void ladaData(){
        mCarManageBean = (CarManageBean) getIntent().getSerializableExtra("CarManageBean");
        // Without a car there is nothing to list, so a toast is shown and the screen closes.
        if(mCarManageBean==null){
            Toast.makeText(this,"没有车辆数据",Toast.LENGTH_SHORT).show();
            finish();
        }
        mMonthCardListByCarPresenter = new MonthCardListByCarPresenter(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Closes the screen when no car is held.
        if(mCarManageBean == null){
            finish();
        }
        mMonthCardListByCarPresenter.getMonthCard(mCarManageBean);
    }


    @Override
    public void getMonthCardSucceed(List<MonthCardListBean> beans) {
        // Finishes only while a refresh is active, so a late result does not act on a header that
        // has already closed.
        if(mSmartRefreshLayout.getState() == RefreshState.Refreshing){
            mSmartRefreshLayout.finishRefresh(true);
        }
        // The list is replaced in place rather than reassigned, keeping `cards` and the adapter in
        // sync.
        mMonthCardAdapter.getData().clear();
        mMonthCardAdapter.getData().addAll(beans);
        mMonthCardAdapter.notifyDataSetChanged();
        // With at least one card the list is the refresh content; with none the empty view takes
        // its place.
        if(mMonthCardAdapter.getData().size() > 0){
            mSmartRefreshLayout.setRefreshContent(mRecyclerView);
        }else{
            mSmartRefreshLayout.setRefreshContent(mEmptyView);
        }
    }

    @Override
    public void getMonthCardFail(int errno, String message) {
        // A failure only ends the refresh; rows from the last load stay visible.
        if(mSmartRefreshLayout.getState() == RefreshState.Refreshing){
            mSmartRefreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this,MonthCardDetail.class);
        // `position` indexes `cards`, the adapter's data list, so the tapped card is the one sent.
        intent.putExtra("MonthCardListBean",cards.get(position));
        intent.putExtra("POSITION",position);
        startActivity(intent);
    }
}
