/*
 * Inflates one item_showhui row per string in the list; convert binds no item value to any view.
 */
package com.lorrodor.jiebo.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrodor.jiebo.R;

import java.util.List;

public class JiFenConvertAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public JiFenConvertAdapter(@Nullable List<String> data) {
        super(data);
        mLayoutResId = R.layout.item_showhui;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
