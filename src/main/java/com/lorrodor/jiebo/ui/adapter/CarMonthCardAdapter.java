/*
 * Lists cars by plate in item_carmonth rows, each with a month-card button.
 */
package com.lorrodor.jiebo.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.CarManageBean;

import java.util.List;

public class CarMonthCardAdapter extends BaseQuickAdapter<CarManageBean, BaseViewHolder> {

    public CarMonthCardAdapter(@Nullable List<CarManageBean> data) {
        super(data);
        mLayoutResId = R.layout.item_carmonth;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarManageBean item) {
        helper.setText(R.id.txt_carnum, item.getLicensePlate());
        // Taps on the month-card button go to the adapter's child click listener, where the item
        // position identifies the car.
        helper.addOnClickListener(R.id.txt_car_monthcard);
    }
}
