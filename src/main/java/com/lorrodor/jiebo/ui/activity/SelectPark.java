/*
 * Shows a pull-to-refresh list of parks from UserableParkPresenter and returns the tapped one to
 * the caller. Opening the screen starts autoRefresh, whose onRefresh empties the list and asks the
 * presenter for parks; the presenter answers through getParkSucceed or getParkFail, and each of
 * these ends the refresh as a success or a failure. A tap returns that entry of parks with result
 * code 1.
 */
package com.lorrodor.jiebo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.UseableParkBean;
import com.lorrodor.jiebo.presenter.UserableParkPresenter;
import com.lorrodor.jiebo.presenter.view.UseableParkView;
import com.lorrodor.jiebo.ui.adapter.ParkListAdapter;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectPark extends HeadMvpActivity<UserableParkPresenter> implements OnRefreshListener, UseableParkView {
    UserableParkPresenter userableParkPresenter=null;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initLayout because autoRefresh there leads to onRefresh, which calls this
        // presenter.
        userableParkPresenter=new UserableParkPresenter(this);
        setContentView(R.layout.ac_selectpark);
        initLayout();
    }

    private void initLayout() {
        headLoding("月卡包月");
        mSmartRefreshLayout=(SmartRefreshLayout)findViewById(R.id.srl_park);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.colorPrimary));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.colorPrimary));
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(this);
        // Touches on the list content are blocked while a refresh runs.
        mSmartRefreshLayout.setDisableContentWhenRefresh(true);
        mSmartRefreshLayout.autoRefresh();
        RecyclerView rvPark=(RecyclerView)findViewById(R.id.rv_park);
        rvPark.setLayoutManager(new LinearLayoutManager(this));
        rvPark.setAdapter(parkListAdapter);
        parkListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent();
                // The tapped park goes under the "UseableParkBean" extra, read from parks at the
                // same position.
                intent.putExtra("UseableParkBean",(Serializable) parks.get(position));
                setResult(1,intent);
                finish();
            }
        });
    }

    @Override
    public void headOtherEvent() {

    }
    /**
     * These fields are set when the object is built, before onCreate, so initLayout can already
     * use the adapter.
     */
    private List<UseableParkBean> parks=new ArrayList<>();
    private ParkListAdapter parkListAdapter=new ParkListAdapter(parks);
    private SmartRefreshLayout mSmartRefreshLayout=null;
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The list is emptied before each request because getParkSucceed appends with addData, so
        // a second refresh does not show every park twice.
        parks.clear();
        parkListAdapter.notifyDataSetChanged();
        userableParkPresenter.getOpenCarPark();
    }

    @Override
    public void getParkSucceed(List<UseableParkBean> useableParkBeens) {
        parkListAdapter.addData(useableParkBeens);
        // Ends the refresh animation as a success once the new parks are appended.
        mSmartRefreshLayout.finishRefresh(true);
    }

    @Override
    public void getParkFail(int i, String s) {
        // Ends the refresh as a failure and toasts the message the presenter passes in.
        mSmartRefreshLayout.finishRefresh(false);
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }
}
