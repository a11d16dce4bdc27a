/*
 * Adapter for single-choice lists of SingleItem. The constructor registers one layout per
 * SingleType constant, and convert fills that layout's views from the item according to the
 * holder's view type. The adapter acts as its own span lookup, so each item's span decides its
 * width in a grid.
 */
package com.sydalia.core.ui.recycleview.singlechose;

import android.support.v7.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydalia.core.R;

import java.util.List;

/**
 * Desc 单选Adapter
 */

public class SingleChoseAdapter extends BaseMultiItemQuickAdapter<SingleItem, BaseViewHolder> implements BaseQuickAdapter.SpanSizeLookup {


    public SingleChoseAdapter(List<SingleItem> data) {
        super(data);
        addItemType(SingleType.IMG_TITLE, R.layout.item_img_title);
        addItemType(SingleType.TITLE, R.layout.item_title);
        addItemType(SingleType.TEXT, R.layout.item_text);
        setSpanSizeLookup(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleItem item) {
        // Types other than the three registered ones hit default and leave the view as inflated.
        switch (helper.getItemViewType()) {
            case SingleType.IMG_TITLE:
                helper.setImageResource(R.id.img_icon, item.getIcon());
                helper.setText(R.id.tv_title, item.getTitle());
                break;
            case SingleType.TITLE:
                helper.setText(R.id.tv_title, item.getTitle());
                break;
            case SingleType.TEXT:
                helper.setText(R.id.tv_content, item.getTitle());
                break;
            default:
                break;
        }
    }


    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        // The span comes from the item: the value given to SingleItem.Builder.setSpan, or 1
        // if never set.
        int span = getData().get(position).getmSpan();
        // Zero or negative spans become 1; for example, setSpan(2) in a four-column grid fills
        // half a row.
        return span > 0 ? span : 1;
    }
}
