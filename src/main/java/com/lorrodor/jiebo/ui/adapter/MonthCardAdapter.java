/*
 * Binds month card rows with the park name, the duration in days and the monthly price,
 * alternating between two background drawables.
 */
package com.lorrodor.jiebo.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.MonthCardListBean;

import java.util.List;

public class MonthCardAdapter extends BaseQuickAdapter<MonthCardListBean, BaseViewHolder>
{
	int[] mBack = new int[] { R.drawable.card_one, R.drawable.card_two };

	public MonthCardAdapter(@Nullable List<MonthCardListBean> data)
	{
		super(data);
		mLayoutResId = R.layout.item_monthcard;
	}

	@Override
	protected void convert(BaseViewHolder helper, MonthCardListBean item)
	{
		// The layout position includes any header rows. Position 0 uses card_one, 1 uses card_two
		// and 2 uses card_one again.
		helper.setBackgroundRes(R.id.rl_monthcard, mBack[helper.getLayoutPosition() % 2]);
		helper.setText(R.id.txt_type, "固定月卡");
		helper.setText(R.id.txt_parkname, item.getParkName());
		helper.setText(R.id.txt_date, item.getDay() + "天");
		helper.setText(R.id.txt_price, item.getAmount() + "元/月");
	}
}
