/*
 * Shows the user's messages in a pull-to-refresh list with paged loading. The presenter and
 * adapter are created once in onCreate, so they survive view recreation. onViewCreated binds the
 * list and SmartRefreshLayout in initLayout, then calls autoRefresh, which fires onRefresh for the
 * first fetch. onRefresh and onLoadMore request page mPageIndex of mPageSize messages from
 * MessagePresenter. getMsgSucceed and getMsgFail use the layout's current state to choose between
 * replacing and appending rows and to pick which animation to finish.
 */
package com.lorrodor.jiebo.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrodor.baselibrary.ui.fragment.BaseMvpFragment;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.MsgBean;
import com.lorrodor.jiebo.bean.MsgResp;
import com.lorrodor.jiebo.presenter.MessagePresenter;
import com.lorrodor.jiebo.presenter.view.MessageView;
import com.lorrodor.jiebo.ui.adapter.MessageContentAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's messages with pull-to-refresh and paging.
 */
public class MessageFragment extends BaseMvpFragment<MessagePresenter> implements MessageView, OnRefreshListener, OnLoadMoreListener {

    View view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mMessagePresenter = new MessagePresenter(this);
        // The adapter starts on data; after the first refresh setNewData gives it the response
        // list.
        this.mMessageContentAdapter = new MessageContentAdapter(data);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fm_message, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initLayout must run first: loadData uses mSmartRefreshLayout, and the listeners set
        // there route the triggered refresh to onRefresh.
        initLayout(view);
        loadData();
        initData();
    }

    private void loadData() {
        mSmartRefreshLayout.autoRefresh();
    }

    //*******************************************************界面初始化**************************************************//
    RecyclerView mRecyclerView = null;
    List<MsgBean> data = new ArrayList<>();
    private MessageContentAdapter mMessageContentAdapter = null;
    private MessagePresenter mMessagePresenter = null;
    /**
     * 1-based page cursor, reset on refresh and advanced on every successful response.
     */
    private int mPageIndex = 1;
    private int mPageSize = 10;
    View mEmptyView = null;
    SmartRefreshLayout mSmartRefreshLayout = null;

    private void initLayout(View view) {
        this.mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_message);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mMessageContentAdapter);
        // Inflated without a parent so it can be swapped in as the refresh layout's content when a
        // refresh returns no messages.
        this.mEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_empty, null);
        //刷新控件初始化
        this.mSmartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.srl_msg);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()).setAccentColorId(R.color.colorPrimary));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()).setAccentColorId(R.color.colorPrimary));
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mSmartRefreshLayout.setDisableContentWhenRefresh(true);
        mSmartRefreshLayout.setDisableContentWhenLoading(true);
    }

    @Override
    public void getMsgSucceed(MsgResp msgResp) {
        // With no further pages the footer enters its no-more-data state; otherwise the flag is
        // cleared, so load-more works again after a refresh.
        if (msgResp.isIsNext() == false) {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mSmartRefreshLayout.setNoMoreData(false);
        }
        mPageIndex++;
        if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh(true);
            mMessageContentAdapter.setNewData(msgResp.getList());
            // mEmptyView has a parent only while it is the displayed content, so the list is put
            // back only when an earlier refresh had shown the empty view.
            if (msgResp.getList().size() == 0)
                mSmartRefreshLayout.setRefreshContent(mEmptyView);
            else if (mEmptyView.getParent() != null)
                mSmartRefreshLayout.setRefreshContent(mRecyclerView);
        } else if (mSmartRefreshLayout.getState() == RefreshState.Loading) {
            mSmartRefreshLayout.finishLoadMore(true);
            mMessageContentAdapter.addData(msgResp.getList());
        }
    }

    @Override
    public void getMsgFail(int errcode, String errmsg) {
        // Ends the running animation with failure; mPageIndex is unchanged, so the next load-more
        // retries the same page.
        if (mSmartRefreshLayout.getState() == RefreshState.Refreshing)
            mSmartRefreshLayout.finishRefresh(false);
        else if (mSmartRefreshLayout.getState() == RefreshState.Loading)
            mSmartRefreshLayout.finishLoadMore(false);
    }

    private void initData() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        mPageIndex = 1;
        // mPageIndex restarts at 1 so a refresh rebuilds the list from the top.
        mMessagePresenter.getMsg(1, mPageIndex, mPageSize);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Requests the page after the last one received, for example page 2 after a refresh that
        // loaded page 1.
        mMessagePresenter.getMsg(1, mPageIndex, mPageSize);
    }
}
