/*
 * Turns the JSON text from getmJsonData() into list entities. It expects a top-level object with a
 * "list" array. Each element becomes one entity of item type 1403 that carries its ParkID,
 * ParkName, StartDay and EndDay as strings. The entities are appended to the inherited ENTITYS
 * list, and that list is returned.
 */
package com.lorrodor.sps.ui.bag.monthcard;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sydalia.core.ui.recycleview.multiprecycle.CoreConverter;
import com.sydalia.core.ui.recycleview.multiprecycle.CoreItemEntity;

import java.util.ArrayList;

public class MonthConverter extends CoreConverter {


    @Override
    public ArrayList<CoreItemEntity> convert() {

        final JSONArray dataArray = JSON.parseObject(getmJsonData()).getJSONArray("list");

        final int size = dataArray.size();
        for (int i = 0;i<size;i++){

            final JSONObject data = dataArray.getJSONObject(i);

            // Each field is read with getString, so a key missing from an element is stored as
            // null rather than failing the conversion.
            final CoreItemEntity entity = CoreItemEntity.builder()
                    .setItemType(1403)
                    .setField(MonthCardEntity.ParkID,data.getString("ParkID"))
                    .setField(MonthCardEntity.ParkName,data.getString("ParkName"))
                    .setField(MonthCardEntity.StartDay,data.getString("StartDay"))
                    .setField(MonthCardEntity.EndDay,data.getString("EndDay"))
                    .build();
            // Nothing here clears ENTITYS, so calling convert() again on the same instance adds a
            // second copy of every entry.
            ENTITYS.add(entity);

        }

        return ENTITYS;



    }
}
