/*
 * Binds each TipEntity in the given list to a row of the given layout, showing only its name in
 * tv_tip_name; the caller must notify the adapter after it changes that list.
 */
package com.lorrodor.sps.ui.park.search;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrodor.sps.R;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<TipEntity,BaseViewHolder>{

    public SearchAdapter(int layoutResId, @Nullable List<TipEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TipEntity item) {
        helper.setText(R.id.tv_tip_name,item.getName());
    }
}
