/*
 * Binds key/value rows. The row background is chosen from the adapter position so that the first
 * and last rows get top-rounded and bottom-rounded white shapes.
 */
package com.lorrodor.jiebo.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.ParkDetailBean;

import java.util.List;

public class ParkDetailAdapter extends BaseQuickAdapter<ParkDetailBean, BaseViewHolder> {
    public ParkDetailAdapter(@Nullable List<ParkDetailBean> data) {
        super(data);
        mLayoutResId = R.layout.item_parknote;
    }

    @Override
    protected void convert(BaseViewHolder helper, ParkDetailBean item) {
        // The row at adapter position 1 gets the top-rounded shape, and the row whose position
        // equals the data size gets the bottom-rounded shape. Any other position gets plain white.
        if (helper.getAdapterPosition() == 1) {
            helper.setBackgroundRes(R.id.ll_item, R.drawable.rad_five_top_white);
        } else if (helper.getAdapterPosition() == getData().size()) {
            helper.setBackgroundRes(R.id.ll_item, R.drawable.rad_five_bottom_white);
        } else {
            helper.setBackgroundColor(R.id.ll_item, Color.WHITE);
        }
        helper.setText(R.id.txt_key, item.getKey());
        helper.setText(R.id.txt_value, item.getValue());
    }
}
