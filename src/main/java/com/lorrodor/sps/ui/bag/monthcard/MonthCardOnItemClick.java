/*
 * Opens the month-card recharge screen for the tapped list item. It reads the item's park id, park
 * name, start day and end day through the MonthCardEntity keys, copies them into a MonthCardBean,
 * and starts MonthCardRecharge with that bean under the "DETAIL" extra, using the context it was
 * built with.
 */
package com.lorrodor.sps.ui.bag.monthcard;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrodor.sps.ui.bag.monthcard.monthcardrecharge.MonthCardBean;
import com.lorrodor.sps.ui.bag.monthcard.monthcardrecharge.MonthCardRecharge;
import com.sydalia.core.ui.recycleview.multiprecycle.CoreItemEntity;

public class MonthCardOnItemClick implements BaseQuickAdapter.OnItemClickListener {

    private final Context CONTEXT;

    public MonthCardOnItemClick(Context context) {
        this.CONTEXT = context;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CoreItemEntity coreItemEntity = (CoreItemEntity) adapter.getItem(position);

        // Each field is cast to String, so items must hold these values as Strings or the cast
        // throws.
        MonthCardBean monthCardBean=new MonthCardBean()
                .setParkID((String)coreItemEntity.getField(MonthCardEntity.ParkID))
                .setParkName((String)coreItemEntity.getField(MonthCardEntity.ParkName))
                .setEndDay((String)coreItemEntity.getField(MonthCardEntity.EndDay))
                .setStartDay((String)coreItemEntity.getField(MonthCardEntity.StartDay));

        Intent intent=new Intent(CONTEXT, MonthCardRecharge.class);
        intent.putExtra("DETAIL",monthCardBean);
        CONTEXT.startActivity(intent);
    }
}
