/*
 * Binds coupon records to the rows of a RecyclerView list. The constructor maps each item type to
 * a row layout. For each row, convert reads getItemType and hands the row to one rendering method
 * per coupon kind. Each rendering method follows the same steps: pick colours and a logo by status
 * (0 against every other value), show or hide the used/expired stamp, then fill in the name, usage
 * scope, spending requirement, amount and expiry date. Rows are recycled, so the branches set
 * visibility and colours explicitly in both directions rather than relying on layout defaults.
 */
package com.lorrodor.jiebo.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.MyCoupon;

import java.util.List;

/**
 * The item type comes from MyCoupon.getItemType, which the multi-item base adapter uses to choose
 * a layout. The same value is used again in convert to choose a rendering method.
 */
public class MyCouponAdapterNew extends BaseMultiItemQuickAdapter<MyCoupon, BaseViewHolder> {
    public MyCouponAdapterNew(@Nullable List<MyCoupon> data) {
        super(data);
        // Type 3 gets its own layout and -1 gets item_myhui_new. Types 0, 1, 2, 4 and 5 share
        // item_myhuinew. Every rendering method looks up the same view ids (hr_bg, img_logo,
        // img_state, txt_rmb, txt_content and so on), so each registered layout must provide the
        // ids its method touches.
        addItemType(-1, R.layout.item_myhui_new);
        addItemType(0, R.layout.item_myhuinew);
        addItemType(1, R.layout.item_myhuinew);
        addItemType(2, R.layout.item_myhuinew);
        addItemType(3, R.layout.item_myhui_signepay);
        addItemType(4, R.layout.item_myhuinew);
        addItemType(5, R.layout.item_myhuinew);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCoupon item) {

        // Types -1 and 2 both go to nornal even though they inflate different layouts. Any item
        // type not listed here matches no case, so the recycled row is left as it was.
        switch (item.getItemType()) {
            case -1:
                nornal(helper, item);
                break;
            case 0://新人停车券
                newUser(helper, item);
                break;
            case 1://购车
                buy(helper, item);
                break;
            case 2:
                nornal(helper, item);
                break;
            case 3://签约E币
                signEpay(helper, item);
                break;
            case 4://赠款用户
                giveUser(helper, item);
                break;
            case 5://千人计划停车券
                cycle(helper, item);
                break;
        }
    }

    /**
     * Renders a generic coupon. getStatus decides the palette, getType decides the usage text, and
     * getUnitType decides how the amount is written.
     */
    private void nornal(BaseViewHolder helper, MyCoupon item) {
        ImageView imgStatus = helper.getView(R.id.img_state);
        TextView txtRmb = helper.getView(R.id.txt_rmb);
        // 未使用0   使用1  过期2
        if (item.getStatus() == 0) {
            helper.setBackgroundRes(R.id.hr_bg, R.drawable.shap_myhui_normal);
            helper.setImageResource(R.id.img_logo, R.drawable.img_myhui_logo_on);
            helper.setTextColor(R.id.txt_content, Color.parseColor("#a30713"));
            helper.setTextColor(R.id.txt_rmb, Color.parseColor("#a30713"));
        } else {
            helper.setBackgroundRes(R.id.hr_bg, R.drawable.shap_newuser_useless);
            helper.setTextColor(R.id.txt_content, Color.WHITE);
            helper.setTextColor(R.id.txt_rmb, Color.WHITE);
            helper.setImageResource(R.id.img_logo, R.drawable.img_myhui_logo_off);
        }
        // Status 0 hides the stamp, 1 shows the used image and 2 shows the expired image. Any
        // other status leaves the stamp as the recycled view last had it.
        switch (item.getStatus()) {
            case 0:
                imgStatus.setVisibility(View.GONE);
                break;
            case 1:
                imgStatus.setVisibility(View.VISIBLE);
                imgStatus.setImageResource(R.drawable.img_coupon_used);
                break;
            case 2:
                imgStatus.setVisibility(View.VISIBLE);
                imgStatus.setImageResource(R.drawable.img_coupon_timeout);
                break;
        }
        // Every branch shows the same name. Types 4, 3 and 0 get a fixed usage line, and all other
        // types show the server-supplied getBrife text.
        if (item.getType() == 4) {
            helper.setText(R.id.txt_name, "SPS抵用券");
            helper.setText(R.id.txt_form, "限余额充值时使用");
        } else if (item.getType() == 3) {
            helper.setText(R.id.txt_name, "SPS抵用券");
            helper.setText(R.id.txt_form, "限月卡续费时使用");
        } else if (item.getType() == 0) {
            helper.setText(R.id.txt_name, "SPS抵用券");
            helper.setText(R.id.txt_form, "限临停消费时使用");
        } else {
            helper.setText(R.id.txt_name, "SPS抵用券");
            helper.setText(R.id.txt_form, item.getBrife());
        }
        // Unit type 0 is a cash amount, shown with two decimals next to the currency label, e.g.
        // cut 5 gives "5.00". Unit type 1 with a positive cut is a discount rate. Everything else,
        // including unit type 1 with cut 0 or less, is shown as a free-of-charge coupon with a
        // cap.
        if (item.getUnitType() == 0) {
            txtRmb.setVisibility(View.VISIBLE);
            helper.setText(R.id.txt_content, String.format("%.2f", item.getCut()));
            helper.setText(R.id.txt_requirement, "(满" + item.getFull() + "元可用)");
            helper.setText(R.id.txt_date, "有效期至:" + item.getDeadlineTime());
        } else if (item.getUnitType() == 1 && item.getCut() > 0) {
            txtRmb.setVisibility(View.GONE);
            // The rate is multiplied by ten and truncated, e.g. cut 0.85 gives 8.5, then 8, then
            // "8折". The currency label is hidden because the value is not money.
            String count = String.valueOf((int) (item.getCut() * 10));
            helper.setText(R.id.txt_content, count + "折");
            helper.setText(R.id.txt_requirement, "(满" + item.getFull() + "元可用,上限:" + item.getCapPrice() + "元)");

        } else {
            txtRmb.setVisibility(View.GONE);
            helper.setText(R.id.txt_content, "免单");
            helper.setText(R.id.txt_requirement, "(满" + item.getFull() + "元可用,上限:" + item.getCapPrice() + "元)");
        }
    }

    //新人停车券 type==0
    private void newUser(BaseViewHolder helper, MyCoupon item) {
        // Renders new-user style coupons. Within this item type, getType picks one of three looks:
        // 4 for balance top-up, 3 for monthly-card renewal, and anything else for the default
        // new-user coupon. The same type test appears again for the logo and the text.
        ImageView imgStatus = helper.getView(R.id.img_state);
        TextView txtRmb = helper.getView(R.id.txt_rmb);
        // 未使用0   使用1  过期2
        if (item.getStatus() == 0) {
            // Each type has its own background, logo and text colour while unused. Once used or
            // expired, all three share the grey background and white text, but each keeps its own
            // "off" logo.
            if (item.getType() == 4) {
                helper.setBackgroundRes(R.id.hr_bg, R.drawable.shap_newuser_add);
                helper.setImageResource(R.id.img_logo, R.drawable.img_coupon_newuser_add_on);
                helper.setTextColor(R.id.txt_content, Color.parseColor("#ad671d"));
                helper.setTextColor(R.id.txt_rmb, Color.parseColor("#ad671d"));
            } else if (item.getType() == 3) {
                helper.setBackgroundRes(R.id.hr_bg, R.drawable.shap_newuser_mc);
                helper.setImageResource(R.id.img_logo, R.drawable.img_coupon_newuser_mc_on);
                helper.setTextColor(R.id.txt_content, Color.parseColor("#5a456e"));
                helper.setTextColor(R.id.txt_rmb, Color.parseColor("#5a456e"));
            } else {
                helper.setBackgroundRes(R.id.hr_bg, R.drawable.shap_newuser_new);
                helper.setImageResource(R.id.img_logo, R.drawable.img_coupon_newuser_new_on);
                helper.setTextColor(R.id.txt_content, Color.parseColor("#255e89"));
                helper.setTextColor(R.id.txt_rmb, Color.parseColor("#255e89"));
            }
        } else {
            helper.setBackgroundRes(R.id.hr_bg, R.drawable.shap_newuser_useless);
            helper.setTextColor(R.id.txt_content, Color.WHITE);
            helper.setTextColor(R.id.txt_rmb, Color.WHITE);

            if (item.getType() == 4) {
                helper.setImageResource(R.id.img_logo, R.drawable.img_coupon_newuser_add_off);
            } else if (item.getType() == 3) {
                helper.setImageResource(R.id.img_logo, R.drawable.img_coupon_newuser_mc_off);
            } else {
                helper.setImageResource(R.id.img_logo, R.drawable.img_coupon_newuser_new_off);
            }
        }
        switch (item.getStatus()) {
            case 0:
                imgStatus.setVisibility(View.GONE);
                break;
            case 1:
                imgStatus.setVisibility(View.VISIBLE);
                imgStatus.setImageResource(R.drawable.img_coupon_used);
                break;
            case 2:
                imgStatus.setVisibility(View.VISIBLE);
                imgStatus.setImageResource(R.drawable.img_coupon_timeout);
                break;
        }
        if (item.getType() == 4) {
            helper.setText(R.id.txt_name, "余额充值券");
            helper.setText(R.id.txt_form, "限余额充值时使用");
        } else if (item.getType() == 3) {
            helper.setText(R.id.txt_name, "月卡续租券");
            helper.setText(R.id.txt_form, "限月卡续费时使用");
        } else {
            helper.setText(R.id.txt_name, "新人停车券");
            helper.setText(R.id.txt_form, "限临停消费时使用");
        }
        // These are set first as the default for every unit type. The discount branch below
        // overwrites txt_requirement to add the cap, so moving these lines after the if would
        // erase that cap text.
        helper.setText(R.id.txt_requirement, "(满" + item.getFull() + "元可用)");
        helper.setText(R.id.txt_date, "有效期至:" + item.getDeadlineTime());
        // The discount test comes before the cash test here, the reverse of nornal. The outcome is
        // the same because the conditions do not overlap.
        if (item.getUnitType() == 1 && item.getCut() > 0) {
            txtRmb.setVisibility(View.GONE);
            String count = String.valueOf((int) (item.getCut() * 10));
            helper.setText(R.id.txt_requirement, "(满" + item.getFull() + "元可用,上限:" + item.getCapPrice() + "元)");
            helper.setText(R.id.txt_content, count + "折");
        } else if (item.getUnitType() == 0) {
            txtRmb.setVisibility(View.VISIBLE);
            helper.setText(R.id.txt_content, String.format("%.2f", item.getCut()));
        } else {
            // Reached for any unit type other than 0 or 1, and for unit type 1 when cut is not
            // positive. Only the content text changes, so the requirement keeps its default
            // wording without a cap.
            txtRmb.setVisibility(View.GONE);
            helper.setText(R.id.txt_content, "免单");
        }
    }

    //邀请好友
    private void invate(BaseViewHolder helper, MyCoupon item) {

    }

    //购车赠券  type==1
    private void buy(BaseViewHolder helper, MyCoupon item) {

    }

    //签约E币   type==3
    private void signEpay(BaseViewHolder helper, MyCoupon item) {

        // Renders the E-coin signing coupon. The name and usage scope are fixed, and the amount is
        // always formatted as money with two decimals, whatever the unit type. txt_rmb is only
        // recoloured here, never shown or hidden.
        ImageView imgStatus = helper.getView(R.id.img_state);
        if (item.getStatus() == 0) {
            helper.setTextColor(R.id.txt_content, Color.parseColor("#8D1215"));
            helper.setTextColor(R.id.txt_rmb, Color.parseColor("#8D1215"));
            helper.setBackgroundRes(R.id.hr_bg, R.drawable.shap_eapy_use);
            helper.setImageResource(R.id.img_logo, R.drawable.img_coupon_epay_on);
        } else {
            helper.setTextColor(R.id.txt_content, Color.WHITE);
            helper.setTextColor(R.id.txt_rmb, Color.WHITE);
            helper.setBackgroundRes(R.id.hr_bg, R.drawable.shap_newuser_useless);
            helper.setImageResource(R.id.img_logo, R.drawable.img_coupon_epay_off);
        }
        switch (item.getStatus()) {
            case 0:
                imgStatus.setVisibility(View.GONE);
                break;
            case 1:
                imgStatus.setVisibility(View.VISIBLE);
                imgStatus.setImageResource(R.drawable.img_coupon_used);
                break;
            case 2:
                imgStatus.setVisibility(View.VISIBLE);
                imgStatus.setImageResource(R.drawable.img_coupon_timeout);
                break;
        }

        helper.setText(R.id.txt_name, "招商抵用券");
        helper.setText(R.id.txt_form, "限临停消费时使用");
        helper.setText(R.id.txt_requirement, "(满" + item.getFull() + "元可用)");
        helper.setText(R.id.txt_content, String.format("%.2f", item.getCut()));
        helper.setText(R.id.txt_date, "有效期至:" + item.getDeadlineTime());
    }

    //赠款用户   type==4
    private void giveUser(BaseViewHolder helper, MyCoupon item) {

    }

    //千人计划停车券   type==5
    private void cycle(BaseViewHolder helper, MyCoupon item) {
        // Renders the thousand-person plan coupon. It is always shown as free of charge, with its
        // spending threshold and cap taken from the item.
        ImageView imgStatus = helper.getView(R.id.img_state);
        TextView textView = helper.getView(R.id.txt_rmb);
        // The currency label is always hidden because the content is never a money amount. Because
        // of this, only txt_content needs recolouring in the status branches below.
        textView.setVisibility(View.GONE);
        if (item.getStatus() == 0) {
            helper.setBackgroundRes(R.id.hr_bg, R.drawable.shap_qianren_use);
            helper.setImageResource(R.id.img_logo, R.drawable.img_coupon_qianren_on);
            helper.setTextColor(R.id.txt_content, Color.parseColor("#87161f"));
        } else {
            // Unlike the other kinds, used or expired coupons here get a dedicated background
            // instead of the shared shap_newuser_useless one.
            helper.setBackgroundRes(R.id.hr_bg, R.drawable.shap_qianren_useless);
            helper.setImageResource(R.id.img_logo, R.drawable.img_coupon_qianren_off);
            helper.setTextColor(R.id.txt_content, Color.WHITE);
        }
        switch (item.getStatus()) {
            case 0:
                imgStatus.setVisibility(View.GONE);
                break;
            case 1:
                imgStatus.setVisibility(View.VISIBLE);
                imgStatus.setImageResource(R.drawable.img_coupon_used);

                break;
            case 2:
                imgStatus.setVisibility(View.VISIBLE);
                imgStatus.setImageResource(R.drawable.img_coupon_timeout);
                break;
        }
        helper.setText(R.id.txt_name, "千人计划停车券");
        helper.setText(R.id.txt_form, "限临停消费时使用");
        helper.setText(R.id.txt_requirement, "(满" + item.getFull() + "元可用,上限:" + item.getCapPrice() + "元)");
        helper.setText(R.id.txt_content, "免单");
        helper.setText(R.id.txt_date, "有效期至:" + item.getDeadlineTime());
    }
}
