/*
 * Turns a JSON response text into rows for the expandable order list: each entry of its "list"
 * array becomes a Simple parent holding exactly one Detail child. Call setJsonData first, then
 * convert. Both reuse one list instance, so a caller that keeps the result must copy it before the
 * next setJsonData clears it.
 */
package com.lorrodor.sps.ui.note;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

/**
 * 转化器
 */
public class ConverterParkNote {

    private String jsonData;
    /**
     * Reused across calls and returned directly by convert; only setJsonData empties it, so
     * calling convert twice in a row appends the same records again.
     */
    private ArrayList<MultiItemEntity> entities = new ArrayList<>();


    public ConverterParkNote setJsonData(String json) {
        this.jsonData = json;
        entities.clear();
        return this;
    }


    public ArrayList<MultiItemEntity> convert() {

        // With no JSON set, the already-cleared list comes back empty and nothing is parsed.
        if (this.jsonData == null) return entities;

        final JSONArray dataArray = JSON.parseObject(jsonData)
                .getJSONArray("list");
        int size = dataArray.size();
        for (int i = 0; i < size; i++) {
            final JSONObject object = dataArray.getJSONObject(i);
            // Keys come from ParkNoteEntity constant names, e.g. the plate is read from
            // "licesenPlate"; Status is copied to both the parent and its child.
            final Simple parent = new Simple()
                    .setLicesenPlate(object.getString(ParkNoteEntity.licesenPlate.name()))
                    .setParkName(object.getString(ParkNoteEntity.ParkName.name()))
                    .setStatus(object.getString(ParkNoteEntity.Status.name()));

            final Detail detail = new Detail()
                    .setOrderId(object.getString(ParkNoteEntity.OrderId.name()))
                    .setAppointTime(object.getString(ParkNoteEntity.AppointTime.name()))
                    .setParkTime(object.getString(ParkNoteEntity.ParkTime.name()))
                    .setAppointPrice(object.getDouble(ParkNoteEntity.AppointPrice.name()))
                    .setParkDuration(object.getString(ParkNoteEntity.ParkDuration.name()))
                    .setParkingCharge(object.getString(ParkNoteEntity.ParkingCharge.name()))
                    .setLocation(object.getString(ParkNoteEntity.location.name()))
                    .setStatus(object.getString(ParkNoteEntity.Status.name()));

            parent.addSubItem(detail);
            entities.add(parent);
        }
        return entities;
    }

}
