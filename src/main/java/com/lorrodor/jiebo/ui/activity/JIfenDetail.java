/*
 * Pages through the points history with a SmartRefresh layout. onCreate starts an auto refresh;
 * onRefresh asks JIfenDetailPresenter.getDetail for page 1, and onLoadMore asks for the current
 * mPageIndex. getDetailSucceed moves the index on, sets the footer's no-more-data state from
 * isIsNext, and uses the layout's state to decide whether the rows replace the list or are
 * appended. An empty first page swaps in the empty view. getDetailFail closes whichever gesture is
 * running and toasts.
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
import com.lorrodor.jiebo.data.protocol.JifenDetailResp;
import com.lorrodor.jiebo.presenter.JIfenDetailPresenter;
import com.lorrodor.jiebo.presenter.view.JIfenDetailView;
import com.lorrodor.jiebo.ui.adapter.JifenDetailAdapter;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 积分明细: pages of points history, refresh and load-more.
 */
public class JIfenDetail extends HeadMvpActivity<JIfenDetailPresenter> implements OnRefreshListener, OnLoadMoreListener, JIfenDetailView {

    private RefreshLayout mRefreshLayout = null;

    private RecyclerView mRecyclerView = null;

    private JIfenDetailPresenter mJIfenDetailPresenter = null;

    /**
     * 1-based index of the next page to request; a refresh resets it to 1.
     */
    private int mPageIndex = 1;

    /**
     * Rows per page, sent with every request.
     */
    private int mPageSize = 10;

    private JifenDetailAdapter mJifenDetailAdapter = null;

    /**
     * Inflated without a parent in onCreate and set as the refresh content when a refresh returns
     * no rows.
     */
    View mEmptyView = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_jifendetail);
        mEmptyView = LayoutInflater.from(this).inflate(R.layout.item_empty, null);
        mJIfenDetailPresenter = new JIfenDetailPresenter(this);
        initLayout();
        // autoRefresh plays the header animation and fires onRefresh, so the first page loads by
        // the same path as a pull.
        mRefreshLayout.autoRefresh();
    }

    private void initLayout() {
        headLoding("积分明细");
        mRefreshLayout = (RefreshLayout) findViewById(R.id.srl_jifendetail);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_jifendetail);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.colorPrimary));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.colorPrimary));
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void headOtherEvent() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The index moves on only in getDetailSucceed, so a failed load-more asks for the same
        // page again.
        mPageIndex = 1;
        mJIfenDetailPresenter.getDetail(mPageIndex, mPageSize);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mJIfenDetailPresenter.getDetail(mPageIndex, mPageSize);
    }

    @Override
    public void getDetailSucceed(JifenDetailResp jifen) {
        // After page 1 arrives the index becomes 2, so the next load-more asks for page 2.
        ++mPageIndex;
        // When isIsNext is false the footer shows that there is no more data and stops further
        // loading; when it is true, a no-more-data state left from an earlier end is cleared.
        if (!jifen.isIsNext()) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mRefreshLayout.setNoMoreData(false);
        }
        boolean hasRows = jifen.getList() != null && jifen.getList().size() > 0;
        // The layout state tells which gesture this reply belongs to; if neither is running, only
        // the index and the footer change.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh(true);
            if (hasRows) {
                // A refresh starts the list again from the first page.
                mJifenDetailAdapter = new JifenDetailAdapter(jifen.getList());
                // A fresh adapter replaces the old one, so rows from earlier pages are dropped.
                mRecyclerView.setAdapter(mJifenDetailAdapter);
                // Restores the RecyclerView as content in case an earlier empty refresh had put
                // mEmptyView in its place.
                mRefreshLayout.setRefreshContent(mRecyclerView);
            } else {
                mRefreshLayout.setRefreshContent(mEmptyView);
            }
        } else if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore(true);
            // Rows are appended only if an adapter exists, which requires an earlier refresh that
            // returned rows.
            if (hasRows && mJifenDetailAdapter != null) {
                mJifenDetailAdapter.addData(jifen.getList());
            } else if (!hasRows) {
                // An empty page ends paging even if isIsNext said there was more.
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void getDetailFail(String msg) {
        // A failure leaves mPageIndex as it was and ends the refresh or load with its failed
        // state.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh(false);
        } else if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore(false);
        }
        toast(msg);
    }
}
