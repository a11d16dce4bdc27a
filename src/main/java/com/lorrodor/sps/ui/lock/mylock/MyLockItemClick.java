/*
 * Opens the lock-control screen for a tapped list row, copying the row's lock key, MAC, code and
 * id into a CarControlModel passed as the "DETAIL" extra; rows whose pay state is 2 do nothing.
 */
package com.lorrodor.sps.ui.lock.mylock;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrodor.sps.ui.lock.lockcontroal.CarLockControl;
import com.lorrodor.sps.ui.lock.lockcontroal.model.CarControlModel;
import com.sydalia.core.ui.recycleview.multiprecycle.CoreItemEntity;

public class MyLockItemClick implements BaseQuickAdapter.OnItemClickListener {
    private final Context CONTEXT;

    public MyLockItemClick(Context CONTEXT) {
        this.CONTEXT = CONTEXT;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CoreItemEntity coreItemEntity = (CoreItemEntity)adapter.getData().get(position);
        // The cast unboxes the stored Integer, so a row without a pay state would throw here.
        int isPay = (int) coreItemEntity.getField(OrderEntity.isPay);
        // Lock control is opened for every pay state except 2
        if (isPay != 2) {
            CarControlModel carControlModel = new CarControlModel();
            carControlModel.setLockKey((String) coreItemEntity.getField(OrderEntity.lockKey));
            carControlModel.setLockMac((String) coreItemEntity.getField(OrderEntity.lockMac));
            carControlModel.setLockCode((String) coreItemEntity.getField(OrderEntity.lockCode));
            carControlModel.setLockId((String) coreItemEntity.getField(OrderEntity.lockID));
            // Started from the stored Context, which is the hosting activity when built by
            // MyLockHandle.
            Intent intent = new Intent(CONTEXT,CarLockControl.class);
            intent.putExtra("DETAIL",carControlModel);
            CONTEXT.startActivity(intent);
        }
    }
}
