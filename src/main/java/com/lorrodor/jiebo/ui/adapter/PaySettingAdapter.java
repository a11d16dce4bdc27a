/*
 * Shows one row per CarManageBean with its license plate and an auto-pay image whose selected
 * state mirrors the bean's automatic-payment flag. Taps on that image are registered as child
 * clicks, so whatever listens on the adapter handles the toggle and must update the bean and
 * rebind.
 */
package com.lorrodor.jiebo.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.CarManageBean;

import java.util.List;

public class PaySettingAdapter extends BaseQuickAdapter<CarManageBean, BaseViewHolder> {
    public PaySettingAdapter(@Nullable List<CarManageBean> data) {
        super(data);
        mLayoutResId = R.layout.item_paysetting;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CarManageBean item) {
        helper.setText(R.id.txt_carnum, item.getLicensePlate());
        ImageView cb_auto = helper.getView(R.id.cb_autopay);
        cb_auto.setSelected(item.isIsAutomaticPayment());
        helper.addOnClickListener(R.id.cb_autopay);
    }
}
