/*
 * Pages through month-card payment records. onCreate inflates the empty view and creates the
 * presenter, sets up pull-to-refresh and load more, then starts a refresh. onRefresh resets the
 * page index to 1; onLoadMore requests the current index, and getDetailSucceed advances it after
 * each success. At callback time the layout's state decides whether the result replaces the list
 * (refresh) or is appended (load more).
 */
package com.lorrodor.jiebo.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.data.protocol.MonthCardPayResp;
import com.lorrodor.jiebo.presenter.MonthDayPayDetailPresenter;
import com.lorrodor.jiebo.presenter.view.MonthCardPayDetailView;
import com.lorrodor.jiebo.ui.adapter.MonthCardPayDetailAdapter;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * @item 描述： 月卡支付明细
 */

public class MonthCardPayDetail extends HeadMvpActivity<MonthDayPayDetailPresenter> implements OnRefreshListener, OnLoadMoreListener,MonthCardPayDetailView {


    //******************************************成员变量**************************************************************************
    private RefreshLayout mRefreshLayout = null;

    private RecyclerView mRecyclerView = null;

    private MonthDayPayDetailPresenter mMonthDayPayDetailPresenter = null;

    /**
     * 1-based page to request next; e.g. a refresh asks for 1 and the success makes it 2, then
     * load more asks for 2 and the success makes it 3.
     */
    private int mPageIndex = 1;

    /**
     * Records per page, sent with every request.
     */
    private int mPageSize = 10;

    /**
     * Created on the first refresh that returns records; load-more results are only appended once
     * it exists.
     */
    private MonthCardPayDetailAdapter mMonthCardPayDetailAdapter = null;

    /**
     * Shown as refresh content when a refresh returns no records.
     */
    View mEmptyView = null;
    //******************************************生命周期**************************************************************************

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_monthcardpaydetail);
        loadData();
        initLayout();

        initData();
    }

    private void loadData(){
        // Inflated with no parent because it is attached later through setRefreshContent.
        mEmptyView = LayoutInflater.from(this).inflate(R.layout.item_empty,null);
        mMonthDayPayDetailPresenter = new MonthDayPayDetailPresenter(this);
    }

    //******************************************初始化界面**************************************************************************

    private void initLayout(){
        headLoding("包月明细");

        mRefreshLayout = (RefreshLayout) findViewById(R.id.srl_monthcardpaydetail);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_monthcardpaydetail);

//        显示下拉刷新
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.colorPrimary));
//        显示加载更多
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.colorPrimary));
        // Both gestures are on; the success callback uses the state they set to tell a refresh
        // from a load.
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);

//        刷新监听
        mRefreshLayout.setOnRefreshListener(this);

//        加载更多监听
        mRefreshLayout.setOnLoadMoreListener(this);

//        布置列表布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    //******************************************加载数据**************************************************************************

    private void initData(){
        // Fires onRefresh, so the first page loads through the refresh path.
        mRefreshLayout.autoRefresh();
    }

    //******************************************事件**************************************************************************

    @Override
    public void headOtherEvent() {

    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull restarts from the first page, whatever load more had reached.
        mPageIndex = 1;

        mMonthDayPayDetailPresenter.getDetail(mPageIndex,mPageSize);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        // The index is not advanced here; only a success moves it, so after a failure the same
        // page is asked for again.
        mMonthDayPayDetailPresenter.getDetail(mPageIndex,mPageSize);
    }

    @Override
    public void getDetailSucceed(MonthCardPayResp payResp) {

        // Incremented after both a refresh and a load more, pointing at the next page to fetch.
        ++mPageIndex;
//                    判断是否有下一页
        if(!payResp.isIsNext()){
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }else{
            mRefreshLayout.setNoMoreData(false);
        }

//                判断是否下拉刷新
        if(mRefreshLayout.getState() == RefreshState.Refreshing){
            mRefreshLayout.finishRefresh(true);
            if(payResp.getList()!=null&&payResp.getList().size()>0){
                // A new adapter drops the pages loaded before, so a refresh shows only page 1.
                mMonthCardPayDetailAdapter = new MonthCardPayDetailAdapter(payResp.getList());
                mRecyclerView.setAdapter(mMonthCardPayDetailAdapter);
                mRefreshLayout.setRefreshContent(mRecyclerView);
            }else{
                mRefreshLayout.setRefreshContent(mEmptyView);
            }
        }else if(mRefreshLayout.getState() == RefreshState.Loading){
            mRefreshLayout.finishLoadMore(true);
            if(payResp.getList()!=null&&payResp.getList().size()>0){
                if(mMonthCardPayDetailAdapter!=null){
                    mMonthCardPayDetailAdapter.addData(payResp.getList());
                }
            }else{
                // An empty load-more page also ends paging.
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void getDetailFail(String message) {
        // Ends whichever gesture is active; mPageIndex is unchanged, so the next attempt asks for
        // the same page.
        if(mRefreshLayout.getState() == RefreshState.Refreshing){
            mRefreshLayout.finishRefresh(false);
        }else if(mRefreshLayout.getState() == RefreshState.Loading){
            mRefreshLayout.finishLoadMore(false);
        }
    }
}
