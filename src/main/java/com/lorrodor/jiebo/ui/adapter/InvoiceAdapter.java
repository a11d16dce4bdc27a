/*
 * Binds invoiceable parking records with an optional selection checkbox. A month header appears
 * only on the first row of each month. To decide this, convert compares this row's month with the
 * previous data item's month, using the static ParkInvoice.isshow as a scratch flag that is set
 * and cleared within the same bind.
 */
package com.lorrodor.jiebo.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.invoice.Invoice_twoBean;
import com.lorrodor.jiebo.ui.activity.ParkInvoice;

import java.util.Calendar;
import java.util.List;

public class InvoiceAdapter extends BaseQuickAdapter<Invoice_twoBean, BaseViewHolder> {
    /**
     * Set once at construction; controls whether every row shows its checkbox.
     */
    private boolean show;
    private int month;

    public InvoiceAdapter(@Nullable List<Invoice_twoBean> data, boolean isShow) {
        super(data);
        mLayoutResId = R.layout.item_invoice;
        show = isShow;
    }

    @Override
    protected void convert(BaseViewHolder helper, Invoice_twoBean item) {

        // Data index of this row. Header rows are subtracted so that position - 1 addresses the
        // previous bean in getData().
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        // The month is the integer before the first "月" in getTime(); a leading part that is not
        // an integer throws NumberFormatException. Example: a previous row in month 4 and this row
        // in month 5 gives true, so this row heads month 5. For the second of two rows in month 5
        // it gives false.
        ParkInvoice.isshow = position <= 0
                || Integer.parseInt(getData().get(position - 1).getTime().split("月")[0])
                != Integer.parseInt(item.getTime().split("月")[0]);
        TextView textView = helper.getView(R.id.item_month);
        if (ParkInvoice.isshow) {
            ParkInvoice.isshow = false;
            month = Integer.valueOf(item.getTime().split("月")[0]);
            Calendar c = Calendar.getInstance();
            // Calendar.MONTH is zero-based, hence the +1 before comparing with the parsed month.
            if (month == c.get(Calendar.MONTH) + 1) {
                textView.setText("本月");
            } else {
                textView.setText(item.getTime());
            }
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }

        helper.setText(R.id.text_time, item.getTime());
        helper.setText(R.id.text_plate, item.getLicensePlate());
        helper.setText(R.id.text_name, item.getParkingName());
        helper.setText(R.id.text_money, "￥" + String.valueOf(item.getPrice()));
        CheckBox checkBox = helper.getView(R.id.item_check);
        // The checked state is read from the bean on every bind, so a recycled row never carries
        // another row's check. Taps are reported through the adapter's child-click listener.
        checkBox.setChecked(item.isSelet());
        helper.addOnClickListener(R.id.item_check);
        if (show) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
    }
}
