/*
 * Turns a lock-list response into list rows: each element of its "lockList" array becomes one item
 * entity of type 1401 carrying park, price, lock and pay-state fields keyed by OrderEntity.
 */
package com.lorrodor.sps.ui.lock.mylock;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sydalia.core.ui.recycleview.multiprecycle.CoreConverter;
import com.sydalia.core.ui.recycleview.multiprecycle.CoreItemEntity;

import java.util.ArrayList;

public class OrderConverter extends CoreConverter {
    @Override
    public ArrayList<CoreItemEntity> convert() {
        final JSONObject object = JSON.parseObject(getmJsonData());
        // The response must contain a "lockList" array; if it is absent the size call below fails.
        final JSONArray lockList = object.getJSONArray("lockList");
        final int size = lockList.size();

        for (int i = 0; i < size; i ++){
            final JSONObject jsonObject = lockList.getJSONObject(i);
            final CoreItemEntity itemEntity = CoreItemEntity.builder()
                    .setItemType(1401)
                    .setField(OrderEntity.parkId,jsonObject.getString("parkId"))
                    .setField(OrderEntity.parkName,jsonObject.getString("parkName"))
                    .setField(OrderEntity.parkImage,jsonObject.getString("parkImage"))
                    .setField(OrderEntity.unitPrice,jsonObject.getDouble("unitPrice"))
                    .setField(OrderEntity.lockID,jsonObject.getString("lockID"))
                    .setField(OrderEntity.lockCode,jsonObject.getString("lockCode"))
                    .setField(OrderEntity.lockMac,jsonObject.getString("lockMac"))
                    .setField(OrderEntity.lockKey,jsonObject.getString("lockKey"))
                    .setField(OrderEntity.isPay,jsonObject.getInteger("isPay"))
                    .build();
            // Rows are appended to the list inherited from CoreConverter, and that same list is
            // returned.
            ENTITYS.add(itemEntity);
        }
        return ENTITYS;
    }
}
