/*
 * Binds one row per lock showing its license plate. A tap on the open button is reported through
 * the adapter's child-click listener, so the host decides what it does.
 */
package com.lorrodor.jiebo.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.LockBean;

import java.util.List;

public class LockAdapter extends BaseQuickAdapter<LockBean, BaseViewHolder> {

    public LockAdapter(@Nullable List<LockBean> data) {
        super(data);
        mLayoutResId = R.layout.item_carlock;
    }

    @Override
    protected void convert(BaseViewHolder helper, LockBean item) {
        helper.setText(R.id.txt_carnum, item.getLicensePlate());
        helper.addOnClickListener(R.id.txt_open);
    }
}
