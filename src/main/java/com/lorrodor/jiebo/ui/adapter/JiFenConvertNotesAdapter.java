/*
 * Inflates one item_jifenconvertnotes row per string in the list; convert binds no item value to
 * any view.
 */
package com.lorrodor.jiebo.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrodor.jiebo.R;

import java.util.List;

public class JiFenConvertNotesAdapter extends BaseQuickAdapter<String, BaseViewHolder>
{

	public JiFenConvertNotesAdapter(@Nullable List<String> data)
	{
		super(data);
		mLayoutResId = R.layout.item_jifenconvertnotes;
	}

	@Override
	protected void convert(BaseViewHolder helper, String item)
	{
	}
}
