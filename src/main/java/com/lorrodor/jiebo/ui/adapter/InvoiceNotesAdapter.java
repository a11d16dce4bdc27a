/*
 * Binds invoice order rows showing the order number, order time, amount and a review status label.
 */
package com.lorrodor.jiebo.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.invoice.InvoiceItemBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class InvoiceNotesAdapter extends BaseQuickAdapter<InvoiceItemBean, BaseViewHolder> {

    public InvoiceNotesAdapter(@Nullable List<InvoiceItemBean> data) {
        super(data);
        mLayoutResId = R.layout.item_myinvoive;
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceItemBean item) {
        helper.setText(R.id.txt_content_ordernum, item.getOrderNum());
        // The order time is taken as milliseconds since the epoch and formatted as year-month-day
        // hour:minute in the device's default time zone.
        Date date = new Date(item.getOrderTime());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        helper.setText(R.id.txt_content_ordertime, sdf.format(date));
        helper.setText(R.id.txt_content_ordermoney, item.getMoney() + "元");
        // Only statuses 0 and 1 set the label; any other value leaves txt_status as it was.
        if (item.getStatus() == 0) {
            helper.setText(R.id.txt_status, "待审核");
        } else if (item.getStatus() == 1) {
            helper.setText(R.id.txt_status, "已审核");
        }
    }
}
