package com.sydalia.core.ui.recycleview.multiprecycle;

/**
 * Desc：多数据实体字段
 * <p>
 * 【ITEM_TYPE】 类型
 */
public enum CoreFields {

    /**
     * The key under which CoreItemEntityBuilder.setItemType stores the item type.
     */
    ITEM_TYPE
}
