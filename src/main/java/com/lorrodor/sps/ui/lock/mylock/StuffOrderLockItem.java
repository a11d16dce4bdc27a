/*
 * Fills one lock row: shows the park name with a status label chosen by pay state, the hourly
 * price, and the park image loaded with Glide, falling back to the app logo.
 */
package com.lorrodor.sps.ui.lock.mylock;

import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorrodor.sps.R;
import com.lorrodor.sps.ui.recycleview.StuffItem;
import com.sydalia.core.app.ConfigType;
import com.sydalia.core.app.Core;

import de.hdodenhof.circleimageview.CircleImageView;

public class StuffOrderLockItem extends StuffItem {

    /**
     * Fits the image to its view and shows the app logo if loading fails.
     */
    RequestOptions myOptions = new RequestOptions()
            .fitCenter()
            .error(R.drawable.img_applogo);

    /**
     * Indexed directly by pay state, so isPay must be 0, 1 or 2 or the lookup throws.
     */
    private String[] tip = {"(未支付)", "(停止中)", "(已经支付)"};

    @Override
    public void stuff() {
        String name = (String) ITEM.getField(OrderEntity.parkName);
        Double unitPrice = (Double) ITEM.getField(OrderEntity.unitPrice);
        String image = (String) ITEM.getField(OrderEntity.parkImage);
        final int statu = (int) ITEM.getField(OrderEntity.isPay);
        Log.e("zlz", name +tip[statu]);
        HOLPER.setText(R.id.txt_name, name + tip[statu]);
        HOLPER.setText(R.id.txt_price,"价格:"+unitPrice+"元/小时");
        // A missing or empty image path shows the app logo instead of making a network request.
        if(image == null || image.isEmpty()){
            Glide.with(CONTEXT)
                    .load(R.drawable.img_applogo)
                    .apply(myOptions)
                    .into((CircleImageView) HOLPER.getView(R.id.ci_icon));
        }else {

            // Image paths are relative, so the configured API host is prefixed to build the full
            // address.
            Glide.with(CONTEXT)
                    .load(String.valueOf((Object) Core.getConfig(ConfigType.API_HOST)) + image)
                    .apply(myOptions)
                    .into((CircleImageView) HOLPER.getView(R.id.ci_icon));
        }



    }
}
