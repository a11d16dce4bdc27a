/*
 * Shows a pull-to-refresh list of locks. onCreate sets a vertical layout manager, then gives
 * LockListHandler the refresh view, a page cursor starting at page 1 with 15 items, the list, a
 * LockConverter and this screen, and asks it for the first page at once. Tapping the search bar
 * opens SearchLock.
 */
package com.lorrodor.sps.ui.lock.totallock;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrodor.sps.R;
import com.lorrodor.sps.ui.lock.searchlock.SearchLock;
import com.sydalia.core.activity.BaseActivity;
import com.sydalia.core.ui.refresh.PageBean;

/**
 * All ground locks, 15 a page, with a link to the lock search.
 */
public class LockList extends BaseActivity {

    @BindView(R.id.rv_lock)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_lock)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_sou)
    LinearLayout mLlSou;
    @BindView(R.id.appbar)
    AppBarLayout mAppBarLayout;

    /**
     * The handler receives this same PageBean object; final keeps the reference fixed for the
     * screen's life.
     */
    private final PageBean pageBean = new PageBean().setPageSize(15).setPageIndex(1);
    private LockListHandler lockListHandler = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_alllock);
        ButterKnife.bind(this);
        // Set before the handler takes the list, so the first page already has a layout manager.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        lockListHandler = new LockListHandler(swipeRefreshLayout, pageBean, mRecyclerView, new LockConverter(), this);
        lockListHandler.firstPage();
    }

    @OnClick(R.id.ll_sou)
    void link_search() {
        startActivity(new Intent(this, SearchLock.class));
    }
}
