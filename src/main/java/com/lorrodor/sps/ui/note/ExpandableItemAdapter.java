/*
 * Binds the two row kinds of the parking-order list. A Simple row shows park name, plate and
 * status, and opens or shuts its child when tapped. A Detail row shows time, duration and price
 * and, for booked orders, a cancel button. That button sends a CancelAppointParking SOAP call with
 * the order id and, on success, records the new status in the Detail so later binds hide the
 * button.
 */
package com.lorrodor.sps.ui.note;

import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorrodor.sps.R;
import com.lorrodor.sps.form.CancelAppointParking;
import com.lorrodor.sps.form.SoapMethod;
import com.sydalia.core.app.Core;
import com.sydalia.core.net.RestClient;
import com.sydalia.core.net.callback.IError;
import com.sydalia.core.net.callback.IFailure;
import com.sydalia.core.net.callback.ISuccess;

import java.util.List;

public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Each view-type constant is mapped to its layout here; convert switches on the same
     * constants.
     */
    public ExpandableItemAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(NoteType.Simple, R.layout.item_note_simple);
        addItemType(NoteType.Detail, R.layout.item_note_detail);
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case NoteType.Simple:
                final Simple simple = (Simple) item;
                holder.setText(R.id.tv_park_name, simple.getParkName());
                holder.setText(R.id.tv_cardnum, simple.getLicesenPlate());
                holder.setText(R.id.status, simple.getStatus());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not bind time, because expanding or
                        // collapsing rows above shifts positions.
                        int pos = holder.getAdapterPosition();
                        // Expanding inserts this Simple's Detail child below it; collapsing
                        // removes it again.
                        if (simple.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case NoteType.Detail:
                final Detail detail = (Detail) item;
                // Holders are recycled, so the button is shown here and hidden in the else branch;
                // otherwise a reused holder could keep a stale visible button.
                if (detail.getStatus().equals("已预约")) {
                    holder.getView(R.id.cancel).setVisibility(View.VISIBLE);
                    holder.getView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Shows the loading text while the request runs; the error and failure
                            // callbacks put 取消 back.
                            holder.setText(R.id.cancel, mContext.getResources().getString(R.string.spin_lodind));
                            //取消预约
                            RestClient.builder()
                                    .method(SoapMethod.CancelAppointParking.name())
                                    .params(CancelAppointParking.YZM, Core.getSoapCode())
                                    .params(CancelAppointParking.ORDERID, detail.getOrderId())
                                    .error(new IError() {
                                        @Override
                                        public void onError(int code, String msg) {
                                            holder.setText(R.id.cancel, "取消");
                                            Toast.makeText(Core.getApplicationContext(), "取消失败", Toast.LENGTH_SHORT).show();
                                        }
                                    })
                                    .success(new ISuccess() {
                                        @Override
                                        public void onSuccess(String response) {
                                            // Updating the model keeps the change across rebinds:
                                            // the next bind fails the 已预约 check and hides the
                                            // button.
                                            detail.setStatus("已取消");
                                            holder.setText(R.id.cancel, "已取消");
                                            Toast.makeText(Core.getApplicationContext(), "取消成功", Toast.LENGTH_SHORT).show();
                                        }
                                    })
                                    .failure(new IFailure() {
                                        @Override
                                        public void onFailure() {
                                            holder.setText(R.id.cancel, "取消");
                                            Toast.makeText(Core.getApplicationContext(), "取消失败", Toast.LENGTH_SHORT).show();
                                        }
                                    })
                                    .build()
                                    .soap();

                        }
                    });
                } else {
                    holder.getView(R.id.cancel).setVisibility(View.GONE);
                }

                holder.setText(R.id.tv_date, detail.getAppointTime());
                // Concatenating with "" turns the Double into text, e.g. 5.0 shows as "5.0" and a
                // null price as "null". Both price views show the appointment price.
                holder.setText(R.id.tv_park_money, detail.getAppointPrice() + "");
                holder.setText(R.id.tv_money, detail.getAppointPrice() + "");
                holder.setText(R.id.tv_car_statu, detail.getParkDuration());
                // Runs on every bind, so a recycled holder that last showed 已取消 or the loading
                // text is reset to the normal label.
                holder.setText(R.id.cancel, "取消预约");
                break;
            default:
                break;
        }
    }
}
