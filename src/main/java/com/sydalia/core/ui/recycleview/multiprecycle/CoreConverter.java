/*
 * Abstract base for turning a stored JSON string into CoreItemEntity items. Callers set the string
 * with setJsonData and then call convert(), which subclasses implement using getmJsonData() and
 * the protected ENTITYS list.
 */
package com.sydalia.core.ui.recycleview.multiprecycle;

import java.util.ArrayList;

/**
 * Desc ：多布局转换器
 */

public abstract class CoreConverter {

    protected final ArrayList<CoreItemEntity> ENTITYS = new ArrayList<>();
    private String mJsonData = null;

    public CoreConverter() {
    }

    public CoreConverter setJsonData(String jsonData) {

        // Clears earlier results so entries from a previous string are not kept alongside the new
        // ones.
        ENTITYS.clear();
        this.mJsonData = jsonData;
        return this;
    }

    protected String getmJsonData() {
        if (mJsonData == null || mJsonData.isEmpty()) {
            throw new NullPointerException("data is n ull");
        }
        return mJsonData;
    }

    public abstract ArrayList<CoreItemEntity> convert();

    public void clearData() {
        ENTITYS.clear();
    }
}
