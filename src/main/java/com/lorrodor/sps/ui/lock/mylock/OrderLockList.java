/*
 * Screen listing the user's reserved locks: it binds the views, sets up the toolbar and list, and
 * hands them with a page size of 10 to MyLockHandle, then reloads page 1 on every resume while a
 * user is signed in.
 */
package com.lorrodor.sps.ui.lock.mylock;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrodor.sps.R;
import com.lorrodor.sps.ui.app.CheckSignActivity;
import com.lorrodor.sps.ui.recycleview.SPSAdapter;
import com.sydalia.core.ui.recycleview.multiprecycle.CoreItemEntity;
import com.sydalia.core.ui.refresh.PageBean;

import java.util.ArrayList;
import java.util.List;

public class OrderLockList extends CheckSignActivity {

    /**
     * Starts at page 1 with 10 rows per page; MyLockHandle updates this object as pages load.
     */
    PageBean pageBean = new PageBean().setPageSize(10).setPageIndex(1);
    SPSAdapter SPSAdapter = null;
    @BindView(R.id.swr_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout = null;
    @BindView(R.id.recyclerview)
    RecyclerView sRecyclerView = null;
    List<CoreItemEntity> OrderLockEntities = new ArrayList<>();
    OrderConverter orderConverter = new OrderConverter();
    private MyLockHandle myLockHandle = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_orderlock);

        ButterKnife.bind(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // MyLockHandle's constructor later installs its own adapter on this RecyclerView, so the
        // rows shown come from the handle's adapter.
        SPSAdapter = new SPSAdapter(OrderLockEntities, new StuffOrderLockItem());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        sRecyclerView.setLayoutManager(linearLayoutManager);
        sRecyclerView.setAdapter(SPSAdapter);

        // Created in onCreate, which runs before onResume, so the handle normally exists by the
        // time the reload below is checked.
        myLockHandle = new MyLockHandle(
                mSwipeRefreshLayout,
                pageBean,
                sRecyclerView,
                orderConverter,
                this
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the list after returning from lock control; it is
        // skipped without a signed-in user id.
        if(mUser != null && mUser.getUserId() != null && myLockHandle != null) {
            myLockHandle.firstPage();
        }
    }
}
