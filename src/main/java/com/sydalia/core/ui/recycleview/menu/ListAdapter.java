/*
 * Binds ListBean rows to one of three layouts chosen by the item type of each bean: a drawable
 * icon with a key, a key with an image loaded by Glide, or a key with a value text.
 */
package com.sydalia.core.ui.recycleview.menu;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydalia.core.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ListAdapter extends BaseMultiItemQuickAdapter<ListBean, BaseViewHolder> {
	
	public ListAdapter(List<ListBean> data) {
		super(data);
		// Each MenuType constant is paired with its layout, and convert switches on the same
		// constants.
		addItemType(MenuType.IMG_TITLE_ARROW, R.layout.item_img_title_arrow);
		addItemType(MenuType.TEXT_IMG_ARROW, R.layout.item_text_img_arrow);
		addItemType(MenuType.TEXT_TEXT_ARROW, R.layout.item_text_text_arrow);
	}
	
	@Override
	protected void convert(BaseViewHolder helper, ListBean item) {
		switch (helper.getItemViewType()) {
			case MenuType.IMG_TITLE_ARROW:
				helper.setText(R.id.tv_menu_key, item.getKey());
				helper.setImageResource(R.id.img_menu_icon, item.getIcon());
				break;
			case MenuType.TEXT_IMG_ARROW:
				// Glide loads getUrlIcon into the circular image, centred to fit, and shows the
				// app logo if loading fails.
				RequestOptions myOptions = new RequestOptions()
						.fitCenter()
						.error(R.drawable.img_applogo);
				helper.setText(R.id.tv_menu_key, item.getKey());
				Glide.with(mContext).load(item.getUrlIcon()).apply(myOptions).into((CircleImageView) helper.getView(R.id.civ_menu_icon));
				break;
			case MenuType.TEXT_TEXT_ARROW:
				helper.setText(R.id.tv_menu_key, item.getKey());
				helper.setText(R.id.tv_menu_value, item.getValue());
			// TEXT_TEXT_ARROW runs on into default, which only breaks, so it sets just the key and
			// value.
			default:
				break;
		}
	}
}
