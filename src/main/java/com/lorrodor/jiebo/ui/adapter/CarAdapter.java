/*
 * Shows the user's cars with a plate number, an automatic-payment switch image and an unbind
 * button. Taps on the switch and on the unbind button go to whatever child click listener is
 * registered on the adapter.
 */
package com.lorrodor.jiebo.ui.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.CarManageBean;

import java.util.List;

public class CarAdapter extends BaseQuickAdapter<CarManageBean, BaseViewHolder> {
    private final Activity mactivity;

    public CarAdapter(@Nullable List<CarManageBean> data, Activity mactivity) {
        super(data);
        this.mactivity = mactivity;
        mLayoutResId = R.layout.item_car;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarManageBean item) {
        // A middle dot goes after the second character, so "AB12345" becomes "AB·12345"; for
        // plates of two characters or fewer this method sets no text.
        if (item.getLicensePlate().length() > 2) {
            helper.setText(R.id.txt_carnum, new StringBuilder(item.getLicensePlate()).insert(2, "·").toString());
        }
        if (item.isIsAutomaticPayment()) {
            helper.setImageResource(R.id.img_bingstatus, R.drawable.img_switchopen);
        } else {
            helper.setImageResource(R.id.img_bingstatus, R.drawable.img_switchclose);
        }
        helper.addOnClickListener(R.id.img_bingstatus);
        helper.addOnClickListener(R.id.img_unbind);
    }
}
