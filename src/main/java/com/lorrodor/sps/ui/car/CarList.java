/*
 * Lists the signed-in user's cars, with pull-to-refresh. onCreate binds the views and builds an
 * SPSAdapter over lockEntities that fills rows with StuffCarItem and opens CarDetail through
 * CarListOnItemClick. If mIsSign is set, it then starts a first refresh. onRefresh sends a
 * MyCarList SOAP request, and a successful reply is converted by CarConverter into the adapter's
 * data. The refresh spinner is stopped once the request ends, whatever its outcome. The add-car
 * icon starts AddCar.
 */
package com.lorrodor.sps.ui.car;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorrodor.sps.R;
import com.lorrodor.sps.account.AccountManager;
import com.lorrodor.sps.form.SoapMethod;
import com.lorrodor.sps.ui.app.CheckSignActivity;
import com.lorrodor.sps.ui.recycleview.SPSAdapter;
import com.sydalia.core.app.ConfigType;
import com.sydalia.core.app.Core;
import com.sydalia.core.net.RestClient;
import com.sydalia.core.net.callback.IError;
import com.sydalia.core.net.callback.IFailure;
import com.sydalia.core.net.callback.ISuccess;
import com.sydalia.core.ui.recycleview.multiprecycle.CoreItemEntity;

import java.util.ArrayList;
import java.util.List;

public class CarList extends CheckSignActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_car)
    RecyclerView mRecyclerView = null;

    @BindView(R.id.srl_car)
    SwipeRefreshLayout mSwipeRefreshLayout = null;

    SPSAdapter mCarAdapter = null;
    /**
     * Passed to the adapter as its initial, empty data.
     */
    List<CoreItemEntity> lockEntities = new ArrayList<>();

    /**
     * Passed to SPSAdapter; its stuff method sets each row's plate text.
     */
    StuffCarItem stuffCarItem = new StuffCarItem();

    /**
     * One converter serves every refresh, and each response is handed to it through setJsonData
     * before convert.
     */
    CarConverter carConverter = new CarConverter();

    @OnClick(R.id.img_link_addcar)
    void toAddCar() {
        startActivity(new Intent(this, AddCar.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_carlist);
        //绑定 初始化View
        ButterKnife.bind(this);

        final Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarList.this.onBackPressed();
            }
        });

        //初始化 SwipeRefreshLayout
        mSwipeRefreshLayout.setOnRefreshListener(this);
        //设置 SwipeRefreshLayout 颜色
        mSwipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN);

        // Tells RecyclerView that changes to the items will not change its own size, which saves
        // layout passes.
        mRecyclerView.setHasFixedSize(true);

        mCarAdapter = new SPSAdapter(lockEntities, stuffCarItem);
        // Clicks are handled outside the activity, which passes itself as the Context used to
        // start CarDetail.
        mCarAdapter.setOnItemClickListener(new CarListOnItemClick(this));

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mCarAdapter);

        // The spinner is switched on by hand because calling onRefresh directly does not show it.
        // When not signed in, only a toast is shown and the list stays empty.
        if (mIsSign) {
            mSwipeRefreshLayout.setRefreshing(true);
            onRefresh();
        } else {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        if (mIsSign) {
            // The request sends the configured SOAP code and the current user's id.
            RestClient.builder().method(SoapMethod.MyCarList.name()).params("pis_yzm", Core.getConfig(ConfigType.SOAP_CODE)).params("pis_userid", AccountManager.getUser().getUserId()).success(new ISuccess() {
                @Override
                public void onSuccess(String response) {
                    final JSONObject DATA = JSON.parseObject(response);
                    final int CODE = DATA.getInteger("code");
                    // For code 0 the empty-state layout is set before the data, so a reply with no
                    // cars shows item_empty. Any other code shows item_error and clears the data.
                    if (CODE == 0) {
                        mCarAdapter.setEmptyView(R.layout.item_empty, (ViewGroup) mRecyclerView.getParent());
                        mCarAdapter.setNewData(carConverter.setJsonData(response).convert());
                    } else {
                        mCarAdapter.setEmptyView(R.layout.item_error, (ViewGroup) mRecyclerView.getParent());
                        mCarAdapter.setNewData(null);
                    }
                    // The spinner is stopped in every branch, including error and failure, so it
                    // never keeps spinning after the request ends.
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }).error(new IError() {
                @Override
                public void onError(int code, String msg) {
                    // On error or failure only the empty-view layout switches to item_error; rows
                    // that were already loaded stay as they were.
                    mCarAdapter.setEmptyView(R.layout.item_error, (ViewGroup) mRecyclerView.getParent());
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }).failure(new IFailure() {
                @Override
                public void onFailure() {
                    mCarAdapter.setEmptyView(R.layout.item_error, (ViewGroup) mRecyclerView.getParent());
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }).build().soap();
        } else {
            // Without a sign-in no request is sent: the spinner is stopped and goSign is called
            // instead.
            mSwipeRefreshLayout.setRefreshing(false);
            goSign();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }
}
