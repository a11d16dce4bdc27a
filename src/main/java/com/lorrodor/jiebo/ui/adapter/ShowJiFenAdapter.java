/*
 * Creates one item_showhui row per string in the list, but convert binds nothing from the item, so
 * every row shows the layout exactly as inflated.
 */
package com.lorrodor.jiebo.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrodor.jiebo.R;

import java.util.List;

public class ShowJiFenAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ShowJiFenAdapter(@Nullable List<String> data) {
        super(data);
        mLayoutResId = R.layout.item_showhui;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
