/*
 * Turns a JSON response into recycler view items. It parses the stored JSON text and reads its
 * "list" array. For each element it builds one item of type 1402 carrying five string fields keyed
 * by CarEntity. Items are added to the inherited ENTITYS list, which is also what is returned.
 */
package com.lorrodor.sps.ui.car;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sydalia.core.ui.recycleview.multiprecycle.CoreConverter;
import com.sydalia.core.ui.recycleview.multiprecycle.CoreItemEntity;

import java.util.ArrayList;

public class CarConverter extends CoreConverter {

    @Override
    public ArrayList<CoreItemEntity> convert() {

        final JSONObject DATA = JSON.parseObject(getmJsonData());
        final JSONArray JSONA_LIST = DATA.getJSONArray("list");

        // A response without a "list" array yields null rather than an empty list, so callers must
        // handle null.
        if (JSONA_LIST == null) {
            return null;
        }

        final int LIST_LENGTH = JSONA_LIST.size();

        for (int i = 0; i < LIST_LENGTH; i++) {

            final JSONObject JSONO_DETAIL = JSONA_LIST.getJSONObject(i);

            // Keys missing from an element come back from getString as null and are stored as null
            // fields.
            final CoreItemEntity ITEM = CoreItemEntity.builder().setItemType(1402)
                    .setField(CarEntity.DOCID, JSONO_DETAIL.getString("DOCID"))
                    .setField(CarEntity.LicensePlate, JSONO_DETAIL.getString("LicensePlate"))
                    .setField(CarEntity.Brand, JSONO_DETAIL.getString("Brand"))
                    .setField(CarEntity.Address, JSONO_DETAIL.getString("Address"))
                    .setField(CarEntity.Image, JSONO_DETAIL.getString("Image"))
                    .build();

            ENTITYS.add(ITEM);
        }
        return ENTITYS;
    }
}
