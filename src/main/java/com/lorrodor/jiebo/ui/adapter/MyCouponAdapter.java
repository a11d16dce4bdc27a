/*
 * A list adapter that binds coupon rows. The coupon's type sets its name. Its status sets the
 * "used" or "expired" badge and the grey or coloured icon. Its unit type and cut value choose
 * between a fixed-amount layout, a free-order layout and a discount layout.
 */
package com.lorrodor.jiebo.ui.adapter;

import android.os.Build;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.MyCoupon;

import java.util.List;

public class MyCouponAdapter extends BaseQuickAdapter<MyCoupon, BaseViewHolder> {
    public MyCouponAdapter(@Nullable List<MyCoupon> data) {
        super(data);
        // Sets the row layout directly in the inherited field instead of passing it to super.
        mLayoutResId = R.layout.item_myhui_new;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCoupon item) {
        TextView txt_gouse = (TextView) helper.getView(R.id.txt_gouse);
        ImageView img_tanhao = (ImageView) helper.getView(R.id.img_tanhao);
        TextView txt_name = (TextView) helper.getView(R.id.txt_name);
        ImageView img_logo = (ImageView) helper.getView(R.id.img_logo);
        // Only activity types 0, 3 and 5 set a name. For any other type the name view is left as
        // it was.
        switch (item.getActivityType()) {
            case 0:
                txt_name.setText("新人券");
                break;
            case 3:
                txt_name.setText("招行抵用券新人券");
                break;
            case 5:
                if (item.getUnitType() == 0) {
                    txt_name.setText("减免券");
                } else {
                    txt_name.setText("折扣券");
                }
                break;
        }
        // Status 0 (unused) hides the badge and warning icon and uses the coloured logo. Statuses
        // 1 and 2 show the badge with their own text and the grey logo. Other values change none
        // of these views.
        switch (item.getStatus()) {
            case 0://未使用
                txt_gouse.setVisibility(View.GONE);
                img_tanhao.setVisibility(View.GONE);
                img_logo.setBackgroundResource(R.drawable.img_coupon_icon_y);
                break;
            case 1://已经使用
                txt_gouse.setVisibility(View.VISIBLE);
                txt_gouse.setText("已使用");
                img_tanhao.setVisibility(View.VISIBLE);
                img_logo.setBackgroundResource(R.drawable.img_coupon_icon_g);
                break;
            case 2://已经过期
                txt_gouse.setVisibility(View.VISIBLE);
                txt_gouse.setText("已过期");
                img_tanhao.setVisibility(View.VISIBLE);
                img_logo.setBackgroundResource(R.drawable.img_coupon_icon_g);
                break;
        }
        // Each branch below sets the header colour the same way: orange-yellow for unused (status
        // 0), grey for any other status.
        if (item.getUnitType() == 0) {//金额抵用券
            if (item.getStatus() == 0) {//未使用
                helper.setBackgroundColor(R.id.hr_bg, mContext.getResources().getColor(R.color.colorFFB031));
            } else {
                helper.setBackgroundColor(R.id.hr_bg, mContext.getResources().getColor(R.color.color9f9f9f));
            }
            // The four nested <big> tags enlarge the amount relative to the "￥" sign.
            String money = "￥<big><big><big><big>"
                    + String.valueOf(item.getCut())
                    + "</big></big></big></big>";
            // From API 24 on, fromHtml takes a mode flag, and the one-argument form is used only
            // below that level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                helper.setText(R.id.txt_price, Html.fromHtml(money, Html.FROM_HTML_MODE_LEGACY));
            } else {
                helper.setText(R.id.txt_price, Html.fromHtml(money));
            }
            helper.setText(R.id.txt_requirement, "满 " + item.getFull() + " 元用" + item.getCut() + "元");
            helper.setText(R.id.txt_requirewhere, item.getBrife());
            helper.setText(R.id.txt_timelimit, "有效期 " + item.getReceiveTime() + "-" + item.getDeadlineTime());
        } else if (item.getUnitType() == 1) {//折扣券
            // With unit type 1, a cut of 0 is treated as a free-order coupon, capped at
            // getCapPrice yuan.
            if (item.getCut() == 0.00) {//免单券
                if (item.getStatus() == 0) {//未使用
                    helper.setBackgroundColor(R.id.hr_bg, mContext.getResources().getColor(R.color.colorFFB031));
                } else {
                    helper.setBackgroundColor(R.id.hr_bg, mContext.getResources().getColor(R.color.color9f9f9f));
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    helper.setText(R.id.txt_price, Html.fromHtml("<big><big><big>免单券</big></big></big>", Html.FROM_HTML_MODE_LEGACY));
                } else {
                    helper.setText(R.id.txt_price, Html.fromHtml("<big><big><big>免单券</big></big></big>"));
                }

                helper.setText(R.id.txt_requirement, "千人智慧停车计划停车券");
                helper.setText(R.id.txt_requirewhere, item.getBrife() +"上限"+item.getCapPrice()+"元" );
                helper.setText(R.id.txt_timelimit, "有效期 " + item.getReceiveTime() + "-" + item.getDeadlineTime());
            } else {//折扣券
                if (item.getStatus() == 0) {//未使用
                    helper.setBackgroundColor(R.id.hr_bg, mContext.getResources().getColor(R.color.colorFFB031));
                } else {
                    helper.setBackgroundColor(R.id.hr_bg, mContext.getResources().getColor(R.color.color9f9f9f));
                }
                // The cut is multiplied by 10 to show the discount in tenths, e.g. a cut of 0.8
                // displays as "8.0" followed by 折.
                String zhek = "<big><big><big><big>"
                        + String.valueOf(item.getCut() * 10)
                        + "</big></big></big></big>折";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    helper.setText(R.id.txt_price, Html.fromHtml(zhek, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    helper.setText(R.id.txt_price, Html.fromHtml(zhek));
                }
                helper.setText(R.id.txt_requirement, "满 " + item.getFull() + " 元用" + String.valueOf(item.getCut() * 10) + "折" + ",上不封顶");
                helper.setText(R.id.txt_requirewhere, item.getBrife());
                helper.setText(R.id.txt_timelimit, "有效期 " + item.getReceiveTime() + "-" + item.getDeadlineTime());
            }

        }
    }
}
