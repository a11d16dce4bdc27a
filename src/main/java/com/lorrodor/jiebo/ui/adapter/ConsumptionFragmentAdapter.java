/*
 * Lists balance spending records in consumption_item rows, with type, time and amount.
 */
package com.lorrodor.jiebo.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.balancedetailList;

import java.util.List;

public class ConsumptionFragmentAdapter extends BaseQuickAdapter<balancedetailList, BaseViewHolder> {
    public ConsumptionFragmentAdapter(@Nullable List<balancedetailList> data) {
        super(data);
        mLayoutResId = R.layout.consumption_item;
    }

    @Override
    protected void convert(BaseViewHolder helper, balancedetailList item) {
        helper.setText(R.id.text_type, item.getType());
        helper.setText(R.id.text_time, item.getCreateTime());
        // The spent amount gets a leading - and combines price with cut price, the same sum the
        // top-up list shows with +.
        helper.setText(R.id.text_addprice, "-" + String.valueOf(item.getPrice() + item.getCutPrice()));
    }
}
