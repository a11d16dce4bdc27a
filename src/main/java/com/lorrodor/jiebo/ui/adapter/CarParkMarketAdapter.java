/*
 * Shows a car park market as an expandable list. Type 0 rows are car parks, and type 1 rows are
 * the car-port offers shown beneath a park when it is expanded. Tapping a park row toggles its
 * children through the adapter's expand and collapse. Offer rows show type, period, price, a
 * masked phone and a shortened owner name.
 */
package com.lorrodor.jiebo.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.camarket.CarPortDetail;
import com.lorrodor.jiebo.bean.camarket.CarPortSimple;

import java.io.File;
import java.util.List;

public class CarParkMarketAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public CarParkMarketAdapter(List<MultiItemEntity> data) {
        super(data);
        // These numbers must match getItemType of the entities, and convert switches on the same
        // values; any other type binds nothing.
        addItemType(0, R.layout.item_carparksimple);
        addItemType(1, R.layout.item_carparkdetail);
    }

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                final CarPortSimple simple = (CarPortSimple) item;
                // Concatenating with an empty string turns each value into text, so a null shows
                // as "null" rather than throwing.
                helper.setText(R.id.txt_parkname, "" + simple.getParkName());
                helper.setText(R.id.txt_parkport, "" + simple.getParkPort());
                ImageView img_park = (ImageView) helper.getView(R.id.img_park);
                // The image is loaded from a local file path, not a network address.
                img_park.setImageURI(Uri.fromFile(new File(simple.getImg())));
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time, because expanding or collapsing
                        // earlier rows shifts it after binding.
                        int pos = helper.getAdapterPosition();
                        if (simple.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case 1:
                final CarPortDetail detail = (CarPortDetail) item;
                helper.setText(R.id.txt_roomtype, "" + detail.getCarPortType());
                helper.setText(R.id.txt_hastype, "" + detail.getHasWeek());
                helper.setText(R.id.txt_during, "" + detail.getDuring());
                Log.e("zlz", detail.getMoney() + "qian");
                helper.setText(R.id.txt_money, "" + detail.getMoney());
                helper.setText(R.id.txt_info, "" + detail.getInfo());
                TextView txt_call = (TextView) helper.getView(R.id.txt_call);
                String str = detail.getPhone();
                // Only an 11-character phone is masked, keeping the first three and last four
                // characters: "12345678901" becomes "123****8901". Other lengths are shown
                // unchanged.
                if (str.length() == 11) {
                    helper.setText(R.id.txt_phone, str.substring(0, 3) + "****" + str.substring(7, 11));
                } else {
                    helper.setText(R.id.txt_phone, str);
                }
                txt_call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        // The dialer opens with a number fixed in this code, not the offer's
                        // phone, and leaves the user to place the call.
                        intent.setData(Uri.parse("tel:" + "4000000000"));
                        intent.setAction(Intent.ACTION_DIAL);
                        mContext.startActivity(intent);
                    }
                });
                TextView txt_name = (TextView) helper.getView(R.id.txt_name);
                String name = detail.getOwner();
                // Only the first character of the owner's name is kept, followed by getSex(); a
                // one-character or empty name is shown whole.
                if (name.length() > 1) {
                    txt_name.setText(name.substring(0, 1) + detail.getSex());
                } else {
                    txt_name.setText(name + detail.getSex());
                }

                break;
        }
    }
}
