/*
 * Adapter for item_getjifeninfo rows backed by a list of strings.
 */
package com.lorrodor.jiebo.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrodor.jiebo.R;

import java.util.List;

public class GetJifenInfoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public GetJifenInfoAdapter(@Nullable List<String> data) {
        super(data);
        mLayoutResId=R.layout.item_getjifeninfo;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
