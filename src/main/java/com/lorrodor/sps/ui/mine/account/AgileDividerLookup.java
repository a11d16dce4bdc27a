/*
 * Chooses the divider for each row from the adapter's item view type. Type 17110902 gets a 20 dip
 * gray horizontal divider and a green vertical one of size 20 given as is. Type 17110903 gets a 1
 * dip gray horizontal divider and no vertical one. Any other type gets null, meaning no divider.
 */
package com.lorrodor.sps.ui.mine.account;

import android.graphics.Color;

import com.choices.divider.Divider;
import com.choices.divider.DividerItemDecoration;
import com.sydalia.core.ui.recycleview.menu.ListAdapter;
import com.sydalia.core.util.dimen.DimenUtil;

/**
 * 设置item中的Divider
 */

public class AgileDividerLookup extends DividerItemDecoration.SimpleDividerLookup {
    private ListAdapter adapter = null;

    public AgileDividerLookup(ListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Divider getVerticalDivider(int position) {
        Divider divider;
        // The type comes from the adapter at this position, so the item types set in Account
        // decide which divider is used.
        int type = adapter.getItemViewType(position);
        switch (type) {
            case 17110902:
                divider = new Divider.Builder()
                        .size(20)
                        .color(Color.GREEN)
                        .build();
                break;
            default:
                divider = null;
        }
        return divider;
    }

    @Override
    public Divider getHorizontalDivider(int position) {
        Divider divider;
        int type = adapter.getItemViewType(position);
        switch (type) {
            case 17110902:
                divider = new Divider.Builder()
                        .size(DimenUtil.convertDipOrPx(20))
                        .color(Color.GRAY)
                        .build();
                break;
            case 17110903:
                divider = new Divider.Builder()
                        .size(DimenUtil.convertDipOrPx(1))
                        .color(Color.GRAY)
                        .build();
                break;
            default:
                divider = null;
        }
        return divider;
    }
}
