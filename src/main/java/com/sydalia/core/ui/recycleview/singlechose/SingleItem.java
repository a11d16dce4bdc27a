/*
 * Immutable list entry for SingleChoseAdapter carrying a view type, a drawable resource id, a
 * title and a grid span. The private constructor means instances come only from the nested
 * Builder. Its chained setters change defaults of zero or null, and build() copies them over.
 */
package com.sydalia.core.ui.recycleview.singlechose;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Desc 单选列表数据实体
 */

public class SingleItem implements MultiItemEntity {

    private int mItemType = 0;
    private int mIcon = 0;
    private String mTitle = null;
    private int mSpan=0;


    private SingleItem(int mItemType, int mIcon, String title,int span) {
        this.mItemType = mItemType;
        this.mIcon = mIcon;
        this.mTitle = title;
        this.mSpan=span;
    }

    public int getIcon() {
        return mIcon;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getmSpan() {
        return mSpan;
    }

    @Override
    public int getItemType() {
        return mItemType;
    }

    public static class Builder{

        /**
         * Must be set to a SingleType constant for the adapter to find one of its registered
         * layouts.
         */
        private int mItemType=0;
        private int mIcon=0;
        private String mTitle=null;
        /**
         * Left at 0, SingleChoseAdapter gives the item a span of 1.
         */
        private int mSpan=0;

        public Builder setItemType(int itemType){
            this.mItemType=itemType;
            return this;
        }
        public Builder setIcon(int icon){
            this.mIcon=icon;
            return this;
        }

        public Builder setTitle(String title){
            this.mTitle=title;
            return this;
        }

        public Builder setSpan(int span){
            this.mSpan=span;
            return this;
        }

        public SingleItem build(){
            return new SingleItem(mItemType,mIcon,mTitle,mSpan);
        }

    }
}
