/*
 * Binds invoice request history rows. Each row shows the amount, the invoice type and header type
 * labels, a review status with its own color, and a tip block shown only for the item flagged
 * last. A tap on the card is forwarded to the adapter's child-click listener.
 */
package com.lorrodor.jiebo.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.InvoiceHistoryBean;

import java.text.DecimalFormat;
import java.util.List;

public class InvoiceHistoryAdapter extends BaseQuickAdapter<InvoiceHistoryBean, BaseViewHolder> {
    /**
     * Always two decimals, e.g. 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    DecimalFormat df = new DecimalFormat("0.00");
    private List<InvoiceHistoryBean> data;

    public InvoiceHistoryAdapter(@Nullable List<InvoiceHistoryBean> data) {
        super(data);
        mLayoutResId = R.layout.item_invoicehistory;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceHistoryBean item) {
        helper.setText(R.id.text_time, item.getTime());
        helper.setText(R.id.text_price, df.format(item.getPrice()) + "元");
        // Type 0 means paper and every other value is treated as electronic. Likewise, header type
        // 0 is personal and any other value is enterprise.
        if (item.getInvoiceType() == 0) {
            helper.setText(R.id.text_1, "纸质发票");
        } else {
            helper.setText(R.id.text_1, "电子发票");
        }
        if (item.getHeaderType() == 0) {
            helper.setText(R.id.text_2, "停车费个人发票");
        } else {
            helper.setText(R.id.text_2, "停车费企业发票");
        }
        TextView textView = (TextView) helper.getView(R.id.text_state);
        // Only codes 0, 1 and 9 have labels; any other status sets neither text nor color here.
        switch (item.getStatus()) {
            case 0:
                textView.setText("待审核");
                textView.setTextColor(Color.parseColor("#FF8049"));
                break;
            case 1:
                textView.setText("已审核");
                textView.setTextColor(Color.parseColor("#A1A1A1"));
                break;
            case 9:
                textView.setText("审核失败");
                textView.setTextColor(Color.parseColor("#FF4949"));
                break;
        }
        helper.addOnClickListener(R.id.cardView);
        LinearLayout tip = helper.getView(R.id.item_tip);
        // Visibility is set in both branches because rows are recycled.
        if (item.isLast()) {
            tip.setVisibility(View.VISIBLE);
        } else {
            tip.setVisibility(View.GONE);
        }

    }
}
