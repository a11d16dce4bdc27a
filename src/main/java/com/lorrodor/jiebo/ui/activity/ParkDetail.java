/*
 * Displays the fee-standard image of the parking target passed in the intent under
 * "ParkTargetBean". Steps in onCreate must stay in order: loadData reads the bean, initLayout
 * finds the views, and initData needs both. The image is downloaded to a file by Glide and shown
 * in a zoomable SubsamplingScaleImageView. When there is no image URL, an empty-state view is
 * shown instead, and a missing bean closes the activity.
 */
package com.lorrodor.jiebo.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.ParkTargetBean;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;

public class ParkDetail extends HeadMvpActivity implements OnRefreshListener {

    SubsamplingScaleImageView mSubsamplingScaleImageView = null;
    ParkTargetBean parkTargetBean = null;
    SmartRefreshLayout smartRefreshLayout = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_parkpaydetail);
        loadData();
        initLayout();
        initData();
    }


    private void loadData() {

        parkTargetBean = (ParkTargetBean) getIntent().getSerializableExtra("ParkTargetBean");

    }

    @Override
    public void headOtherEvent() {

    }

    private void initLayout() {
        headLoding("收费标准");
        mSubsamplingScaleImageView = (SubsamplingScaleImageView) findViewById(R.id.ssi_paydetail);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_detail);
        // Refresh and load-more are both switched off, so the layout only serves as a container
        // whose content can be swapped. onRefresh is therefore left empty.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        // Inflated without a parent, so it can be set as the refresh layout's content later.
        mEmptyView = LayoutInflater.from(this).inflate(R.layout.item_empty, null);
    }
    private View mEmptyView = null;


    @SuppressLint("CheckResult")
    private void initData() {

        if (parkTargetBean != null) {

            smartRefreshLayout.setRefreshContent(mSubsamplingScaleImageView);

            if (parkTargetBean.getStandardImage() != null && !parkTargetBean.getStandardImage().equals("")) {
                // downloadOnly gives a local file rather than a bitmap, which
                // SubsamplingScaleImageView needs to decode the image in tiles.
                Glide.with(this).load(parkTargetBean.getStandardImage()).downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        // Opens at scale 1.0 with the view centred on point (0,0) and no rotation.
                        mSubsamplingScaleImageView.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(1.0f, new PointF(0, 0), 0));
                    }
                });
            } else {
                // Replaces the image view set just above, for null or empty image URLs.
                smartRefreshLayout.setRefreshContent(mEmptyView);
            }
        } else {
            finish();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }
}
