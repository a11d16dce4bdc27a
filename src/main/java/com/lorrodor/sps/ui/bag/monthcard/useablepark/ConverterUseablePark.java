/*
 * Turns a JSON response holding a "list" array into list items of type 1405. For each element it
 * copies the ID, Name and Contact values, using the enum constant names as JSON keys.
 */
package com.lorrodor.sps.ui.bag.monthcard.useablepark;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sydalia.core.ui.recycleview.multiprecycle.CoreConverter;
import com.sydalia.core.ui.recycleview.multiprecycle.CoreItemEntity;

import java.util.ArrayList;

public class ConverterUseablePark extends CoreConverter{
    @Override
    public ArrayList<CoreItemEntity> convert() {
        // The JSON text comes from the inherited holder, which GetUseAblePark fills with
        // setJsonData before calling convert.
        final JSONObject object = JSON.parseObject(getmJsonData());
        final JSONArray data = object.getJSONArray("list");
        final int size = data.size();
        for ( int i = 0; i<size; i++){
            final JSONObject jsonobject = data.getJSONObject(i);
            // The keys come from name(), so a JSON key must match the enum constant exactly, for
            // example "Name". A key that is absent yields a null field.
            final CoreItemEntity coreitemEntity =  CoreItemEntity.builder()
                    .setItemType(1405)
                    .setField(UseableParkEntity.ID , jsonobject.getString(UseableParkEntity.ID.name()))
                    .setField(UseableParkEntity.Name , jsonobject.getString(UseableParkEntity.Name.name()))
                    .setField(UseableParkEntity.Contact , jsonobject.getString(UseableParkEntity.Contact.name()))
                    .build();
            // Items accumulate in the inherited ENTITYS list, and that same list is returned.
            ENTITYS.add(coreitemEntity);
        }
        return ENTITYS;
    }
}
