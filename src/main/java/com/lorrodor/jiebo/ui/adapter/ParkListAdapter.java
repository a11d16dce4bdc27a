/*
 * Binds each usable parking lot's name into a single-text list row.
 */
package com.lorrodor.jiebo.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.UseableParkBean;

import java.util.List;

public class ParkListAdapter extends BaseQuickAdapter<UseableParkBean, BaseViewHolder> {
    public ParkListAdapter(@Nullable List<UseableParkBean> data) {
        super(data);
        mLayoutResId = R.layout.item_park;
    }

    @Override
    protected void convert(BaseViewHolder helper, UseableParkBean item) {
        helper.setText(R.id.txt_parkname, item.getName());
    }
}
