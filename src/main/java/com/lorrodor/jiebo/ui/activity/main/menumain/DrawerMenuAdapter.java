/*
 * A multi-type RecyclerView adapter for drawer items: each MenuBean's item type selects the main
 * or bottom row layout registered in the constructor, and both layouts are bound the same way from
 * the bean's icon and title.
 */
package com.lorrodor.jiebo.ui.activity.main.menumain;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.widgets.DrawerMenu.MenuBean;

import java.util.List;

public class DrawerMenuAdapter
extends BaseMultiItemQuickAdapter<MenuBean, BaseViewHolder>
implements BaseQuickAdapter.SpanSizeLookup{

    public DrawerMenuAdapter(@Nullable List<MenuBean> data) {
        super(data);
        // These keys must match the type each MenuBean was constructed with for its row to use the
        // right layout.
        addItemType(DrawerMenuType.TYPE_MAIN, R.layout.item_drawermenu_main);//主菜单
        addItemType(DrawerMenuType.TYPE_BOTTOM, R.layout.item_drawermenu_bottom);//底部菜单
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuBean item) {
        // Both layouts need views with ids img_icon and txt_title, since one bind serves both
        // types.
        helper.setImageResource(R.id.img_icon,item.getIcon())
                .setText(R.id.txt_title,item.getTitle());
    }

    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        // Every position reports a span of 6, whatever its type.
        return 6;
    }
}
