/*
 * Lists the parking spaces the user has put up for rent or sale and links to SubmitPark to add a
 * new one. The list is filled through ParkMarketPresenter: each refresh, started automatically on
 * open and on return to the screen or by pulling down, clears the item list and asks the presenter
 * for the user's entries. Both the bottom submit button and the empty-state button open the same
 * submit screen.
 */
package com.lorrodor.jiebo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.presenter.ParkMarketPresenter;
import com.lorrodor.jiebo.presenter.view.ParkMarketView;
import com.lorrodor.jiebo.ui.adapter.CarParkMarketAdapter;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 我的可出售车位
 */
public class MySubmitPark extends HeadMvpActivity implements View.OnClickListener, OnRefreshListener, ParkMarketView {
    SmartRefreshLayout mSmartRefreshLayout=null;
    RecyclerView mRecyclerView=null;
    TextView mSubmit=null;
    private View mEmptyView=null;
    /**
     * Created as a field so it exists before loadData passes it to the adapter; the same list
     * object is handed to the adapter and cleared on each refresh.
     */
    ArrayList<MultiItemEntity> list=new ArrayList<>();
    CarParkMarketAdapter mCarParkMarketAdapter=null;
    ParkMarketPresenter presenter=null;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_mysubmitpark);
        loadData();
        initLayout();
        // loadData must run before initLayout, because initLayout installs mCarParkMarketAdapter
        // on the RecyclerView and would otherwise set a null adapter.
        initData();
        // Starts a refresh as if the user pulled down, which calls onRefresh and so loads the
        // first data.
        mSmartRefreshLayout.autoRefresh();
    }

    private void initLayout() {
        headLoding("我要租售");
        // Inflated with no parent, so the view is not attached by this call; its txt_go button is
        // relabelled to publish now and wired to this click listener.
        mEmptyView= LayoutInflater.from(this).inflate(R.layout.item_empty,null);
        TextView tv=  mEmptyView.findViewById(R.id.txt_go);
        tv.setOnClickListener(this);
        tv.setText("立刻发布");
        mSmartRefreshLayout=findViewById(R.id.srl);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.colorPrimary));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.colorPrimary));
        // A footer is set, but load-more is switched off, so only pull-down refresh is active.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mRecyclerView=findViewById(R.id.rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mCarParkMarketAdapter);
        mSubmit=findViewById(R.id.txt_submit);
        mSubmit.setOnClickListener(this);
    }

    private void loadData() {
        mCarParkMarketAdapter=new CarParkMarketAdapter(list);
        presenter=new ParkMarketPresenter(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The empty-state button and the bottom submit button fall through to the same action.
            case R.id.txt_go:
            case R.id.txt_submit:
                submit();
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads on return, so a space just added on SubmitPark can show up.
        mSmartRefreshLayout.autoRefresh();
    }

    private void submit() {
        Intent intent=new Intent(this,SubmitPark.class);
        startActivity(intent);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Empties the shared item list before the request so old entries are not kept alongside
        // the new ones.
        list.clear();
        presenter.getMyNotes();
    }

    private void initData() {

    }

    @Override
    public void headOtherEvent() {

    }


    @Override
    public void getNoteSuccess() {

    }

    @Override
    public void getNoteFail() {

    }

}
