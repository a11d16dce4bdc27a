/*
 * Binds message rows with a title, content and time, and opens a detail screen when the row's
 * detail link is tapped. Message types 0 and 1 open the parking record detail with a
 * ToParkDetailBean built from the message. Any other type opens the month card screen with no
 * extras.
 */
package com.lorrodor.jiebo.ui.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.MsgBean;
import com.lorrodor.jiebo.bean.ToParkDetailBean;
import com.lorrodor.jiebo.ui.activity.MonthCardActivity;
import com.lorrodor.jiebo.ui.activity.ParkNoteDeatilNew;

import java.util.List;

public class MessageContentAdapter extends BaseQuickAdapter<MsgBean, BaseViewHolder> {

    public MessageContentAdapter(@Nullable List<MsgBean> data) {
        super(data);
        mLayoutResId = R.layout.item_message;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MsgBean item) {
        helper.setText(R.id.txt_message_name, item.getTitle());
        helper.setText(R.id.txt_messaage_detail, item.getContent());
        helper.setText(R.id.txt_time, item.getCreateTime());
        TextView textView = helper.getView(R.id.txt_detail);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToParkDetailBean bean = new ToParkDetailBean();
                bean.setOrderID(item.getTheID());
                bean.setType(item.getMsgType());
                // Type 0 messages pass status 3 and all other types pass status 0. The order id
                // and type come from the same message.
                bean.setStatus(item.getMsgType() == 0 ? 3 : 0);
                Intent toParkNote = null;
                if (item.getMsgType() == 0 || item.getMsgType() == 1) {
                    // mContext is the adapter's context held by BaseQuickAdapter. The bean travels
                    // under the key "ToParkDetailBean", so the detail screen must read it with
                    // that same key.
                    toParkNote = new Intent(mContext, ParkNoteDeatilNew.class);
                    toParkNote.putExtra("ToParkDetailBean", bean);
                } else {
                    toParkNote = new Intent(mContext, MonthCardActivity.class);
                }
                mContext.startActivity(toParkNote);
            }
        });


    }
}
