package com.lorrodor.sps.ui.sign;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lorrodor.sps.R;
import com.sydalia.core.activity.BaseActivity;

/**
 * The user agreement, shown as a zoomable image; the image itself is not in the tree.
 */
public class Agreement extends BaseActivity {

    @BindView(R.id.ssi_agreement)
    SubsamplingScaleImageView mSubsamplingScaleImageView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_agreement);
        ButterKnife.bind(this);
    }
}
