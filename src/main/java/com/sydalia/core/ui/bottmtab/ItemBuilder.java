/*
 * Collects tab-to-fragment pairs in insertion order for BottomZActivity.setItems. Only this
 * package can create one, and build returns the collected map itself, not a copy.
 */
package com.sydalia.core.ui.bottmtab;

import android.support.v4.app.Fragment;

import java.util.LinkedHashMap;

public class ItemBuilder {

    private final LinkedHashMap<BottomTabBean, Fragment> ITEMS = new LinkedHashMap<>();

    private ItemBuilder() {
    }

    static ItemBuilder builder() {
        return new ItemBuilder();
    }

    public ItemBuilder addItem(BottomTabBean bean, Fragment fragment) {
        // Adding the same bean instance again replaces its fragment but keeps its first position.
        ITEMS.put(bean, fragment);
        return this;
    }

    public ItemBuilder addItem(LinkedHashMap<BottomTabBean, Fragment> items) {
        ITEMS.putAll(items);
        return this;
    }

    public LinkedHashMap<BottomTabBean, Fragment> build() {
        return ITEMS;
    }
}
