/*
 * Binds notification rows: the logo is loaded with Glide and the title, summary and creation time
 * are set as text. Taps on the ll_noclick container are passed to the adapter's child-click
 * listener.
 */
package com.lorrodor.jiebo.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.NotifyBean;

import java.util.List;

public class NotifyAdapter extends BaseQuickAdapter<NotifyBean, BaseViewHolder> {
    /**
     * One options object shared by every row. It shows the app logo while loading and on failure,
     * with no fade animation.
     */
    RequestOptions requestOptions = RequestOptions.errorOf(R.mipmap.applogo).dontAnimate().placeholder(R.mipmap.applogo);

    public NotifyAdapter(@Nullable List<NotifyBean> data) {
        super(data);
        mLayoutResId = R.layout.item_notify;
    }

    @Override
    protected void convert(BaseViewHolder helper, NotifyBean item) {
        helper.addOnClickListener(R.id.ll_noclick);
        ImageView iv = (ImageView) helper.getView(R.id.img_notify);
        // Glide is bound to mContext, so each load follows that context's lifecycle.
        Glide.with(mContext).load(item.getLogo()).apply(requestOptions).into(iv);
        helper.setText(R.id.txt_message_name, item.getTitle());
        helper.setText(R.id.txt_messaage_detail, item.getBrife());
        helper.setText(R.id.txt_time, item.getCreateTime());
    }
}
