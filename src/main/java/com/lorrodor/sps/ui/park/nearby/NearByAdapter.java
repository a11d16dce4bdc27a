/*
 * Binds parking lots to list rows of two kinds. Own lots get a detailed row with distance and free
 * spaces, and other places get a name-only row. The row kind comes from each entity's item type,
 * which must match one of the two registered constants.
 */
package com.lorrodor.sps.ui.park.nearby;

import android.location.Location;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrodor.sps.R;
import com.lorrodor.sps.ui.park.ParkEntity;
import com.sydalia.core.app.Core;

import java.text.DecimalFormat;
import java.util.List;

public class NearByAdapter extends BaseMultiItemQuickAdapter<ParkEntity, BaseViewHolder> {

    /**
     * Set only by the two-argument constructor; when null, own-lot rows show 未知距离.
     */
    Location mLocation = null;
    public NearByAdapter(List<ParkEntity> data) {
        super(data);
        // Each item type maps to its row layout; an entity whose type was never registered here
        // has no layout.
        addItemType(NearByItem.item_sps, R.layout.item_nearby_sps);
        addItemType(NearByItem.item_other, R.layout.item_nearby_other);
    }

    public NearByAdapter(List<ParkEntity> data , Location location) {
        super(data);
        mLocation = location;
        addItemType(NearByItem.item_sps, R.layout.item_nearby_sps);
        addItemType(NearByItem.item_other, R.layout.item_nearby_other);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParkEntity item) {
        // Branches on the row's view type, so item_other rows skip the distance work.
        switch (helper.getItemViewType()) {
            case NearByItem.item_sps:

                String distance = "未知距离";
                if (mLocation != null) {
                    DecimalFormat df = new DecimalFormat(".00");
                    LatLng mLatLng = new LatLng(item.getLatitude(),item.getLongitude());
                    CoordinateConverter converter = new CoordinateConverter(Core.getApplicationContext());
                    // Lot coordinates are converted from the Baidu type before measuring, as in
                    // the detail panel, so the list and panel agree on the distance.
                    converter.from(CoordinateConverter.CoordType.BAIDU);// 待转换坐标类型
                    converter.coord(mLatLng);
                    LatLng desLatLng = converter.convert();

                    LatLng latLng1 = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());

                    distance = df.format(AMapUtils.calculateLineDistance(latLng1, desLatLng));
                }

                helper.setText(R.id.tv_parkname , item.getParkName());
                helper.setText(R.id.detail_juli , "距离：" + distance + "米");
                // Only the free count is shown here, not the total.
                helper.setText(R.id.detail_chewei , item.getUsableCarPort() + "(可用车位)");

                break;

            case NearByItem.item_other:

                helper.setText(R.id.tv_parkname , item.getParkName());
                break;
        }

    }
}
