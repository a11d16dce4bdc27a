/*
 * Lists top-up records in item_addbanlancedetail rows, with one date and one amount per record.
 */
package com.lorrodor.jiebo.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.AddblanceBean;

import java.util.List;

public class AddbanlanceDetailAdapter extends BaseQuickAdapter<AddblanceBean, BaseViewHolder> {
    public AddbanlanceDetailAdapter(@Nullable List<AddblanceBean> data) {
        super(data);

        mLayoutResId = R.layout.item_addbanlancedetail;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddblanceBean item) {
        helper.setText(R.id.txt_date, item.getCreateTime());
        // The amount is the price followed by the yuan character, appended as text with no decimal
        // formatting.
        helper.setText(R.id.txt_price, item.getPrice() + "元");
    }
}
