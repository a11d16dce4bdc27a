// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (not served by any registry): an item's row type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
