/*
 * Collects key/value fields for one CoreItemEntity in a static LinkedHashMap, which keeps
 * insertion order and is shared by every builder instance. Each new builder clears the map, the
 * setters chain, and build() passes that map to the CoreItemEntity constructor.
 */
package com.sydalia.core.ui.recycleview.multiprecycle;

import java.util.LinkedHashMap;

/**
 * Desc 多数据实体创建器
 * 中间存放临时参数
 *  1.静态
 */
public class CoreItemEntityBuilder {

    private static final LinkedHashMap<Object,Object> FIELDS=new LinkedHashMap<Object,Object>();

    public CoreItemEntityBuilder() {
        FIELDS.clear();
    }

    //设置type类型
    public final CoreItemEntityBuilder setItemType(int itemType){
         // Stored under the enum key, so a later setField with that same key replaces it.
         FIELDS.put(CoreFields.ITEM_TYPE,itemType);
         return this;
    }

    //设置数据列表
    public final  CoreItemEntityBuilder  setField(Object key,Object Value){
        FIELDS.put(key,Value);
        return this;
    }

    public final  CoreItemEntityBuilder  setFields(LinkedHashMap<?,?> map){
        FIELDS.putAll(map);
        return this;
    }

    //创建entity
    public final CoreItemEntity build(){
        return new CoreItemEntity(FIELDS);
    }
}
