/*
 * Binds month card payment rows showing the time, the price in yuan, the license plate and the
 * title.
 */
package com.lorrodor.jiebo.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.MonthCardPayBean;

import java.util.List;

public class MonthCardPayDetailAdapter extends BaseQuickAdapter<MonthCardPayBean, BaseViewHolder>
{

	public MonthCardPayDetailAdapter(@Nullable List<MonthCardPayBean> data)
	{
		super(data);
		mLayoutResId = R.layout.item_monthcardpaydetail;
	}

	@Override
	protected void convert(BaseViewHolder helper, MonthCardPayBean item)
	{
		helper.setText(R.id.txt_date,item.getCreateTime());
		helper.setText(R.id.txt_price,item.getPrice()+"元");
		// Appending "" converts the plate to text, so a null plate shows as "null".
		helper.setText(R.id.txt_carnum,item.getLicensePlate()+"");
		helper.setText(R.id.txt_title,item.getTitle());
	}
}
