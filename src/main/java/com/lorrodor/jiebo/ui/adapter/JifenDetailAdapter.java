/*
 * Binds points history rows showing a signed amount, the reason and the creation time.
 */
package com.lorrodor.jiebo.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.JifenDetail;

import java.util.List;

public class JifenDetailAdapter extends BaseQuickAdapter<JifenDetail, BaseViewHolder>
{

	public JifenDetailAdapter(@Nullable List<JifenDetail> data)
	{
		super(data);
		mLayoutResId = R.layout.item_jifendetail;
	}

	@Override
	protected void convert(BaseViewHolder helper, JifenDetail item)
	{

		// Type 0 is a gain shown with "+"; any other type gets "-". For example, a score of 10
		// shows as "+10" or "-10".
		if (item.getType() == 0)
		{
			helper.setText(R.id.txt_jifen, "+" + item.getScroe());
		}
		else
		{
			helper.setText(R.id.txt_jifen, "-" + item.getScroe());
		}
		// Appending "" turns a null value into the text "null" instead of failing.
		helper.setText(R.id.txt_reson, item.getExplain() + "");
		helper.setText(R.id.txt_date, item.getCreateTime() + "");
	}
}
