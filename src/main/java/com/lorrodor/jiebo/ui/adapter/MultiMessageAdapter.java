/*
 * Multi-type adapter that maps two item-type keys to a notice layout and a message layout. Each
 * row is dispatched to a per-type binder according to its view type.
 */
package com.lorrodor.jiebo.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorrodor.jiebo.R;

import java.util.List;

public class MultiMessageAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>
{

	public MultiMessageAdapter(List<MultiItemEntity> data)
	{
		super(data);
		// An entity's getItemType() must return one of these keys for a layout to be picked for
		// it.
		addItemType(201803301, R.layout.item_notify);
		addItemType(201803302, R.layout.item_message);
	}

	@Override
	protected void convert(BaseViewHolder helper, MultiItemEntity item)
	{
		switch (helper.getItemViewType())
		{
			case 201803301:
				convertNo(helper, item);
				break;
			case 201803302:
				convertMsg(helper, item);
				break;
			// Rows of any other view type are left unbound.
			default:
				break;
		}
	}

	private void convertMsg(BaseViewHolder helper, MultiItemEntity item)
	{

	}

	private void convertNo(BaseViewHolder helper, MultiItemEntity item)
	{

	}
}
