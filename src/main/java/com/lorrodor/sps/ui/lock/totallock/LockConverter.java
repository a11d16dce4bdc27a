/*
 * Turns a getParkingList JSON response into list rows. Each element of the response's listInfo
 * array becomes a CoreItemEntity of item type 1401, with its fields keyed by LockEntity.
 * setJsonData must be called before convert, and every caller here chains the two calls in that
 * order.
 */
package com.lorrodor.sps.ui.lock.totallock;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sydalia.core.ui.recycleview.multiprecycle.CoreConverter;
import com.sydalia.core.ui.recycleview.multiprecycle.CoreItemEntity;

import java.util.ArrayList;

public class LockConverter extends CoreConverter {
    @Override
    public ArrayList<CoreItemEntity> convert() {
        final JSONObject jsonObject = JSON.parseObject(getmJsonData());
        final JSONArray jsonArray = jsonObject.getJSONArray("listInfo");
        final int count = jsonArray.size();
        for (int i = 0; i < count; i++) {
            final JSONObject object = jsonArray.getJSONObject(i);
            // Prices are stored as Double and the two counts as String; LockItemClick and
            // StuffLockItem cast the fields back to exactly these types.
            final CoreItemEntity coreItemEntity =
                    CoreItemEntity.builder()
                            .setItemType(1401)
                            .setField(LockEntity.docid, object.getString("docid"))
                            .setField(LockEntity.name, object.getString("name"))
                            .setField(LockEntity.lockPrice, object.getDouble("lockPrice"))
                            .setField(LockEntity.unitPrice, object.getDouble("unitPrice"))
                            .setField(LockEntity.lockCount, object.getString("lockCount"))
                            .setField(LockEntity.idleLockCount, object.getString("idleLockCount"))
                            .setField(LockEntity.appointPrice, object.getDouble("appointPrice"))
                            .setField(LockEntity.image, object.getString("image"))
                            .build();
            // Rows are appended to the inherited ENTITYS list, which is also the list returned.
            ENTITYS.add(coreItemEntity);
        }
        return ENTITYS;
    }
}
