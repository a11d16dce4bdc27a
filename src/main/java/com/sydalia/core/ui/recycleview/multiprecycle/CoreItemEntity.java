package com.sydalia.core.ui.recycleview.multiprecycle;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.LinkedHashMap;

/**
 * One list row: its fields by key, the item type under CoreFields.ITEM_TYPE.
 */
public class CoreItemEntity implements MultiItemEntity {

    private final LinkedHashMap<Object, Object> FIELDS;

    /**
     * Copies the map, since the builder hands over the one map all builders share.
     */
    CoreItemEntity(LinkedHashMap<Object, Object> fields) {
        this.FIELDS = new LinkedHashMap<>(fields);
    }

    public static CoreItemEntityBuilder builder() {
        return new CoreItemEntityBuilder();
    }

    @Override
    public int getItemType() {
        return (int) FIELDS.get(CoreFields.ITEM_TYPE);
    }

    @SuppressWarnings("unchecked")
    public final <T> T getField(Object key) {
        return (T) FIELDS.get(key);
    }
}
