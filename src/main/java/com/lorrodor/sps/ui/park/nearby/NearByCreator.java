/*
 * Shows a bottom sheet listing nearby parking. One BottomSheetDialog per creator is reused, and
 * each show call inflates a fresh list view and replaces the sheet's content. The two-argument
 * show tags the app's own lots and wraps search results as plain entries. It then hands the merged
 * list to the one-argument show.
 */
package com.lorrodor.sps.ui.park.nearby;

import android.content.Context;
import android.location.Location;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.lorrodor.sps.R;
import com.lorrodor.sps.ui.park.ParkEntity;

import java.util.ArrayList;
import java.util.List;

public class NearByCreator {
    private BottomSheetDialog dialog = null;

    private final Context CONTENT;

    private RecyclerView recyclerView = null;

    /**
     * Passed to each new adapter at show time, so it must be set before show to get distances.
     */
    Location mLocation = null;

    public NearByCreator(Context context) {
        this.CONTENT = context;
        dialog = new BottomSheetDialog(context);
    }

    public NearByCreator location(Location location) {
        this.mLocation = location;
        return this;
    }

    /**
     * Builds a new RecyclerView and adapter on every call; the items must already carry an item
     * type the adapter knows.
     */
    public void show(List<ParkEntity> datas) {
        //加载布局
        View view = LayoutInflater.from(CONTENT).inflate(R.layout.dialog_nearby, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_nearby);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CONTENT);
        recyclerView.setLayoutManager(linearLayoutManager);

        //创建适配器，将数据传递给适配器
        NearByAdapter adapter = new NearByAdapter(datas , mLocation);
        recyclerView.setAdapter(adapter);

        final TextView cancle = (TextView) view.findViewById(R.id.tv_cancel);

        //将布局设置给dialog
        dialog.setContentView(view);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null){
                    dialog.cancel();
                }
            }
        });

        //显示
        dialog.show();
    }

    /**
     * Merges own lots (first) with search results (after) into a new list, leaving the caller's
     * list unchanged in size.
     */
    public void show(List<ParkEntity> datas , PoiResult poiResult) {

        List<ParkEntity> newDatas = new ArrayList<>();
        newDatas.addAll(datas);

        // Tagging after the copy still works because the new list holds the same object
        // references, but it also changes the caller's entities.
        for (int i = 0; i < datas.size(); i++) {
            ParkEntity temp = datas.get(i);
            temp.setItemType(NearByItem.item_sps);
        }

        // With no search result only the own lots are shown.
        if (poiResult!= null){

            int size = poiResult.getPois().size();

            for (int i = 0; i < size; i++) {

                PoiItem poiInfo = poiResult.getPois().get(i);

                // Search results become item_other entities named by the POI's toString() text,
                // with its coordinates stored unconverted.
                ParkEntity parkEntity = new ParkEntity().setItemType(NearByItem.item_other).setParkName(poiInfo.toString()).setLatitude(poiResult.getPois().get(i).getLatLonPoint().getLatitude())
                        .setLongitude(poiResult.getPois().get(i).getLatLonPoint().getLongitude());

                newDatas.add(parkEntity);

            }
        }

        show(newDatas);

        Log.e("NearByCreator", newDatas.size() + "附近的条数");
    }

    /**
     * Cancel rather than dismiss, so any cancel listener on the sheet runs.
     */
    public void cancel() {
        if (dialog != null) dialog.cancel();
    }
}
