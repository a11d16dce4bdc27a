/*
 * Binds balance top-up records to balance_item rows, showing pay type, amount paid, time and the
 * amount added.
 */
package com.lorrodor.jiebo.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.balancedetailList;

import java.util.List;

public class AddbalanceFragmentAdapter extends BaseQuickAdapter<balancedetailList, BaseViewHolder> {
    public AddbalanceFragmentAdapter(@Nullable List<balancedetailList> data) {
        super(data);
        mLayoutResId=R.layout.balance_item;
    }

    @Override
    protected void convert(BaseViewHolder helper, balancedetailList item) {
        helper.setText(R.id.text_paytype,item.getPayType());
        // The paid line shows the price alone, while the added line puts + before price plus cut
        // price, so a cut price appears only in the added amount.
        helper.setText(R.id.text_price,"实付:"+String.valueOf(item.getPrice())+"元");
        helper.setText(R.id.text_time,item.getCreateTime());
        helper.setText(R.id.text_addprice,"+"+String.valueOf(item.getPrice()+item.getCutPrice()));
    }
}
