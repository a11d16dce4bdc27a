/*
 * Binds parking-record rows. The status code picks the label and decides whether the pay button or
 * the detail link shows. For status 1 the row shows how long the car has been parked, worked out
 * from the record's creation time and the current clock. Taps on the detail link and on an unpaid
 * pay button go to the adapter's child-click listener.
 */
package com.lorrodor.jiebo.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.ParkNoteBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ParkNotesAdapter extends BaseQuickAdapter<ParkNoteBean, BaseViewHolder> {
    /**
     * Labels for status codes 0 to 3. Any other code shows "未知状态" instead.
     */
    String[] mStatus = {"待入场", "待出场", "已预约", "已出场"};
    /**
     * Indexed by item.getType(), so only types 0 and 1 have an icon.
     */
    int[] mRec = {R.drawable.img_parking, R.drawable.img_yuyueing};

    public ParkNotesAdapter(@Nullable List<ParkNoteBean> data) {
        super(data);
        mLayoutResId = R.layout.item_parknotes;
    }

    @Override
    protected void convert(BaseViewHolder helper, ParkNoteBean item) {
        helper.addOnClickListener(R.id.txt_link_detail);
        TextView link_detail = (TextView) helper.getView(R.id.txt_link_detail);
        TextView txt_pay = (TextView) helper.getView(R.id.txt_pay);
        if (item.isPay()) {
            txt_pay.setText("已支付");
            // Paid rows remove the listener from the pay view, since a reused row may still carry
            // one from an unpaid item.
            txt_pay.setOnClickListener(null);
        } else {
            txt_pay.setText("立即支付");
            helper.addOnClickListener(R.id.txt_pay);
        }
        helper.setImageResource(R.id.img_icon, mRec[item.getType()]);
        // The pay button shows only for status 1. Every other status shows the detail link
        // instead.
        if (item.getStatus() == 1) {//停车中才显示支付
            txt_pay.setVisibility(View.VISIBLE);
            link_detail.setVisibility(View.GONE);
        } else {
            txt_pay.setVisibility(View.GONE);
            link_detail.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.txt_carnum, item.getLicensePlate());
        if (item.getStatus() == 2) {//预约停车
            helper.setText(R.id.txt_parkingtime, "预约时间" + item.getTime());
        } else if (item.getStatus() == 1) {//停车中
            String create = item.getCreateTime();
            // Replaces the "T" date/time separator with a space so the text fits the pattern
            // below.
            if (create.contains("T")) {
                create = create.replace("T", " ");
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long createLong = 0;
            try {
                // If parsing fails, createLong stays 0 and the elapsed time is measured from the
                // epoch.
                createLong = format.parse(create).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long currTime = new Date().getTime();
            long dTime = currTime - createLong;
            // Example: 93784 seconds gives {1, 2, 3, 4}, shown as "停车1天2小时3分". The day part is
            // left out when it is 0, and the seconds element is not shown.
            int[] time = converTime(dTime / 1000);
            StringBuilder sb = new StringBuilder();
            sb.append("停车");
            if (time[0] != 0)
                sb.append(time[0] + "天");
            sb.append(time[1]).append("小时").append(time[2]).append("分");

            helper.setText(R.id.txt_parkingtime, sb.toString());
        } else {//其他状态
            helper.setText(R.id.txt_parkingtime, "停车" + item.getTime());
        }

        helper.setText(R.id.txt_price, "¥ " + item.getPrice());
        helper.setText(R.id.txt_parkname, item.getParkingName());
        // Range check so mStatus is only indexed with 0 to 3.
        if ((-1) < item.getStatus() && item.getStatus() < 4) {
            helper.setText(R.id.txt_car_status, mStatus[item.getStatus()]);
        } else {
            helper.setText(R.id.txt_car_status, "未知状态");
        }
    }

    /**
     * Splits a second count into days, leftover hours, leftover minutes and leftover seconds,
     * using integer division and remainders.
     */
    private int[] converTime(long seconds) {
        int day = (int) (seconds / (3600 * 24));
        long iday = seconds % (3600 * 24);
        int hours = (int) (iday / 3600);
        int hDay = (int) (iday % 3600);
        int minute = hDay / 60;
        int min = (int) (seconds % 60);
        int[] time = {day, hours, minute, min};
        return time;
    }
}
