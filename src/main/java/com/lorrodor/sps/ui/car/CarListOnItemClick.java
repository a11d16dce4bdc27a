/*
 * Opens CarDetail for a tapped list row. It reads the row's CoreItemEntity from the adapter at the
 * clicked position and copies its five fields into a CarBean. It then starts CarDetail with that
 * bean under the extra key "DETAL".
 */
package com.lorrodor.sps.ui.car;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrodor.sps.ui.car.model.CarBean;
import com.sydalia.core.ui.recycleview.multiprecycle.CoreItemEntity;

public class CarListOnItemClick implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Used to build and start the intent; the list screen passes itself.
     */
    private final Context CONTEXT;

    public CarListOnItemClick(Context context) {
        this.CONTEXT = context;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final CoreItemEntity COREITEM = (CoreItemEntity) adapter.getData().get(position);
        // Each field is cast to String, matching the getString values that CarConverter stored.
        final CarBean BEAN = new CarBean().setDOCID((String) COREITEM.getField(CarEntity.DOCID))
                .setLicensePlate((String) COREITEM.getField(CarEntity.LicensePlate))
                .setBrand((String) COREITEM.getField(CarEntity.Brand))
                .setAddress((String) COREITEM.getField(CarEntity.Address))
                .setImage((String) COREITEM.getField(CarEntity.Image));
        final Intent intent = new Intent(CONTEXT, CarDetail.class);
        // This key must match the one CarDetail reads.
        intent.putExtra("DETAL", BEAN);
        CONTEXT.startActivity(intent);
    }
}
