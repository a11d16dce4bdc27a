/*
 * Turns the bank card list response into list items. convert parses the JSON stored by
 * setJsonData, takes its list array and builds one item of type 1404 per element. Each item has
 * four string fields keyed by BankEntity, each read from the JSON key spelled like the constant,
 * for example BankName. The items are added to the inherited ENTITYS list, which is returned.
 */
package com.lorrodor.sps.ui.bag.bankcard;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sydalia.core.ui.recycleview.multiprecycle.CoreConverter;
import com.sydalia.core.ui.recycleview.multiprecycle.CoreItemEntity;

import java.util.ArrayList;

public class BankConverter extends CoreConverter {
    @Override
    public ArrayList<CoreItemEntity> convert() {
        final JSONObject jsonObject = JSON.parseObject(getmJsonData());
        final JSONArray ja = jsonObject.getJSONArray("list");
        final int size = ja.size();
        for (int i = 0; i < size; i++) {
            final JSONObject job = ja.getJSONObject(i);
            final CoreItemEntity entity = CoreItemEntity.builder()
                    .setItemType(1404)
                    .setField(BankEntity.ID, job.getString(BankEntity.ID.toString()))
                    .setField(BankEntity.BankName, job.getString(BankEntity.BankName.toString()))
                    .setField(BankEntity.CardNumber, job.getString(BankEntity.CardNumber.toString()))
                    .setField(BankEntity.CardType, job.getString(BankEntity.CardType.toString()))
                    .build();
            ENTITYS.add(entity);
        }
        return ENTITYS;
    }
}
