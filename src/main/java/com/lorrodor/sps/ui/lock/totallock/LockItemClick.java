/*
 * Opens the lock detail screen for a tapped row. The row's fields are copied into a LockModel,
 * which is passed to CarLockDetail under the "DETAL" extra. The detail screen is started from the
 * context given at construction.
 */
package com.lorrodor.sps.ui.lock.totallock;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrodor.sps.ui.lock.lockdetail.CarLockDetail;
import com.lorrodor.sps.ui.lock.lockdetail.model.LockModel;
import com.sydalia.core.ui.recycleview.multiprecycle.CoreItemEntity;

public class LockItemClick implements BaseQuickAdapter.OnItemClickListener {

    private final Context CONTEXT;
    public LockItemClick(Context context) {
        CONTEXT = context;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Log.e("dev",position+"点击");
        // position indexes the adapter's current data, so it picks the same row the adapter is
        // displaying.
        final CoreItemEntity coreItemEntity = (CoreItemEntity) adapter.getData().get(position);
        // Each cast mirrors the type LockConverter stored for that field. A field holding another
        // type makes the cast throw ClassCastException here, before the detail screen opens.
        final LockModel lockModel = new LockModel()
                .setDocid((String) coreItemEntity.getField(LockEntity.docid))
                .setName((String) coreItemEntity.getField(LockEntity.name))
                .setLockPrice((Double) coreItemEntity.getField(LockEntity.lockPrice))
                .setUnitPrice((Double) coreItemEntity.getField(LockEntity.unitPrice))
                .setLockCount((String) coreItemEntity.getField(LockEntity.lockCount))
                .setIdleLockCount((String) coreItemEntity.getField(LockEntity.idleLockCount))
                .setAppointPrice((Double) coreItemEntity.getField(LockEntity.appointPrice))
                .setImage((String) coreItemEntity.getField(LockEntity.image));
        final Intent intent = new Intent(CONTEXT, CarLockDetail.class);
        intent.putExtra("DETAL",lockModel);
        CONTEXT.startActivity(intent);
    }
}
