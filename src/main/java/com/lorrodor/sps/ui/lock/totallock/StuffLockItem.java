/*
 * Fills one lock row with the name and a price line built from unitPrice and lockPrice. Glide
 * loads the row's icon from the API_HOST base joined with the row's image path.
 */
package com.lorrodor.sps.ui.lock.totallock;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorrodor.sps.R;
import com.lorrodor.sps.ui.recycleview.StuffItem;
import com.sydalia.core.app.ConfigType;
import com.sydalia.core.app.Core;

import de.hdodenhof.circleimageview.CircleImageView;

public class StuffLockItem extends StuffItem {


        /**
         * Uses fitCenter scaling and shows the app logo drawable if the image fails to load.
         */
        RequestOptions myOptions = new RequestOptions()
                .fitCenter()
                .error(R.drawable.img_applogo);

        @Override
        public void stuff() {
            final  String name = (String) ITEM.getField(LockEntity.name);
            final  Double uniteptice = (Double) ITEM.getField(LockEntity.unitPrice);
            final  Double lockprice = (Double) ITEM.getField(LockEntity.lockPrice);
            final  String imgurl = (String) ITEM.getField(LockEntity.image);
            HOLPER.setText(R.id.txt_name,name);
            // For example, a unitPrice of 2.0 and a lockPrice of 5.0 give "价格:2.0元/小时+5.0元/每次".
            HOLPER.setText(R.id.txt_price,"价格:"+uniteptice+"元/小时+"+lockprice+"元/每次");
            Glide.with(CONTEXT)
                    .load(String.valueOf((Object) Core.getConfig(ConfigType.API_HOST))+imgurl)
                    .apply(myOptions)
                    .into((CircleImageView) HOLPER.getView(R.id.ci_icon));


        }
}
