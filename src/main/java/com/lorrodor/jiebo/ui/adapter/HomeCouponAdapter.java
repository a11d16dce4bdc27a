/*
 * Binds coupon rows showing the amount, the minimum spend and the validity period, plus a button
 * that claims the coupon. Tapping an unclaimed row calls getCoupon, which sends the user's token
 * with the coupon and park ids. When the server returns status 1, getCoupon clears the bean's
 * receivable flag and disables the button in place, so later rebinds through convert keep showing
 * the coupon as claimed.
 */
package com.lorrodor.jiebo.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.app.Config;
import com.lorrodor.baselibrary.data.protocol.BaseResp;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.HomeCouponBean;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.service.impl.HomeServiceImpl;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeCouponAdapter extends BaseQuickAdapter<HomeCouponBean, BaseViewHolder> {
    /**
     * Always two decimal places, e.g. a cut of 5.0 renders as "5.00".
     */
    private final String strFormat = "%1$.2f";  // 格式化小数点后两位

    public HomeCouponAdapter(@Nullable List<HomeCouponBean> data) {
        super(data);
        mLayoutResId = R.layout.item_coupon;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeCouponBean item) {
        helper.setText(R.id.txt_price, String.format(strFormat, item.getCut()));         // 优惠金额
        helper.setText(R.id.txt_requirement, "满 " + item.getFull() + " 元使用");           // 使用条件
        helper.setText(R.id.txt_timelimit, "有效期" + item.getStratTime() + "-" + item.getEndTime());  // 有效期
        // Both branches set the text and the enabled state because rows are recycled, so a reused
        // view never keeps the previous coupon's button state.
        final TextView textView = helper.getView(R.id.txt_getcoupon);                    // 领取/已领
        if (item.isIsCanReceive()) {
            textView.setText("领取");
            textView.setEnabled(true);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 领取优惠券接口
                    getCoupon(textView, item);
                }
            });
        } else {
            textView.setText("已领取");
            textView.setEnabled(false);
        }
    }

    // 领取接口
    private void getCoupon(final TextView v, final HomeCouponBean item) {
        // The request runs asynchronously through enqueue. Retrofit on Android delivers the
        // callbacks on the main thread, so they can change the view and show toasts directly.
        new HomeServiceImpl().userReceiveCoupon(DatabaseManager.getInstance().getToken(), item.getSysCouponID(), item.getParkID())
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        switch (response.code()) {
                            case 200:
                                // The body is parsed as JSON into BaseResp only for HTTP 200.
                                // Whether the claim succeeded is decided by its status field, not
                                // by the HTTP code.
                                BaseResp baseResp = JSONObject.parseObject(response.body(), BaseResp.class);
                                if (baseResp.getStatus() == 1) {  // 领取优惠券成功
                                    Toast.makeText(Config.getApplicationContext(), "优惠券获取成功", Toast.LENGTH_SHORT).show();
                                    // The bean is updated as well as the view, so the claimed
                                    // state survives when the row is rebound later.
                                    item.setIsCanReceive(false);
                                    v.setText("已领");
                                    v.setEnabled(false);
                                } else {
                                    // On any status other than 1, the server's result text is
                                    // shown to the user as it is.
                                    Toast.makeText(Config.getApplicationContext(), baseResp.getResult(), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Any other HTTP code shows the same generic network-error toast as a
                            // transport failure in onFailure.
                            default:
                                Toast.makeText(Config.getApplicationContext(), "网络出错", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        Toast.makeText(Config.getApplicationContext(), "网络出错", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
