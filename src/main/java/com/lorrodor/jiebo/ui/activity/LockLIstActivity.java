/*
 * Shows a pull-to-refresh list of locks and opens a lock control screen for a tapped item.
 * onCreate builds the presenter and adapter first, then wires the views, then starts an automatic
 * refresh. The refresh callback asks the presenter for the list, and the presenter answers through
 * getLockListSucceed or getLockListFail. Both end the refresh animation, and a successful answer
 * also switches the refresh content between the list and an empty view. A tap on an item reads the
 * lock number by position and passes it to LockControlerNew.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.LockBean;
import com.lorrodor.jiebo.presenter.LockLIstPresenter;
import com.lorrodor.jiebo.presenter.view.LockLIstView;
import com.lorrodor.jiebo.ui.LockControlerNew;
import com.lorrodor.jiebo.ui.adapter.LockAdapter;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class LockLIstActivity extends HeadMvpActivity<LockLIstPresenter> implements OnRefreshListener, LockLIstView, BaseQuickAdapter.OnItemChildClickListener {
    private SmartRefreshLayout smartRefreshLayout = null;
    private RecyclerView recyclerView = null;
    private LockLIstPresenter mLockLIstPresenter = null;
    private LockAdapter mLockAdapter = null;
    /**
     * Backing list handed to the adapter in loadData; onItemChildClick looks up beans in it by
     * position.
     */
    private List<LockBean> locks = new ArrayList<>();

    private View mEmptyView = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_locklist);
        // Must run before initLayout, which attaches mLockAdapter to the RecyclerView and
        // registers the item click listener on it.
        loadData();
        initLayout();
        initData();
    }

    private void loadData() {
        locks.clear();
        mLockLIstPresenter = new LockLIstPresenter(this);
        mLockAdapter = new LockAdapter(locks);
    }

    private void initLayout() {
        headLoding("地锁列表");

        mEmptyView = LayoutInflater.from(this).inflate(R.layout.item_empty, null);
        mEmptyView.findViewById(R.id.txt_go).setVisibility(View.INVISIBLE);

        smartRefreshLayout = findViewById(R.id.srl_monthcard);
        smartRefreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is used and paging is off, so each refresh reloads the whole
        // list.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.colorPrimary));

        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mLockAdapter);
        mLockAdapter.setOnItemChildClickListener(this);
    }

    private void initData() {
        // autoRefresh plays the header animation and calls onRefresh, so the first load takes the
        // same path as a manual pull.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void headOtherEvent() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mLockLIstPresenter.getLockList();
    }

    @Override
    public void getLockListSucceed(List<LockBean> lockBeans) {

        // The refresh is finished before the data is handled; with a null list nothing else
        // changes and the current content stays.
        smartRefreshLayout.finishRefresh(true);

        if (lockBeans != null) {
            if (lockBeans.size() == 0) {
                smartRefreshLayout.setRefreshContent(mEmptyView);
            } else {
                // Old items are cleared and the adapter notified before addData, so the list holds
                // only this response and nothing from an earlier refresh.
                mLockAdapter.getData().clear();
                mLockAdapter.notifyDataSetChanged();
                mLockAdapter.addData(lockBeans);
                // Puts the list back as refresh content in case an earlier empty response had
                // replaced it with mEmptyView.
                smartRefreshLayout.setRefreshContent(recyclerView);
            }
        }
    }

    @Override
    public void getLockListFail(int status, String message) {
        // Only stops the animation as failed; status and message are not shown and the old content
        // stays.
        smartRefreshLayout.finishRefresh(false);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, LockControlerNew.class);
        // position indexes locks, and the lock number is sent under the extra key "LOCK".
        intent.putExtra("LOCK", locks.get(position).getLockNo());
        startActivity(intent);
    }
}
