/*
 * Holds one menu row: its item type, key text, spare id, drawable icon, image source for Glide,
 * and value text. Instances are made only through the nested Builder, whose unset fields stay 0 or
 * null. After building, only the value and the image source can change.
 */
package com.sydalia.core.ui.recycleview.menu;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ListBean implements MultiItemEntity {
	/**
	 * ItemType
	 */
	private int mItemType = 0;
	/**
	 * Item Key标签
	 */
	private String mKey = null;
	/**
	 * ID（备用）
	 */
	private int mId = 0;
	/**
	 * 资源图片
	 */
	private int mIcon = 0;
	/**
	 * 访问网络图片路径
	 */
	private Object mUrlIcon = null;
	/**
	 * Item Value值
	 */
	private String mValue = null;
	
	/**
	 * Private, so rows come only from Builder.build; note that value comes before the image source
	 * in this order.
	 */
	private ListBean(int itemType, String key, int id, int icon, String value, Object TitleUrlIcon) {
		this.mItemType = itemType;
		this.mKey = key;
		this.mId = id;
		this.mIcon = icon;
		this.mValue = value;
		this.mUrlIcon = TitleUrlIcon;
	}
	
	public String getValue() {
		return mValue;
	}
	
	public Object getUrlIcon() {
		return mUrlIcon;
	}
	
	public int getIcon() {
		return mIcon;
	}
	
	/**
	 * Returns the same type as getItemType, which is the one the multi-type adapter reads.
	 */
	public int getViewType() {
		return mItemType;
	}
	
	public String getKey() {
		return mKey;
	}
	
	public int getId() {
		return mId;
	}
	
	/**
	 * 改变传入值
	 *
	 * @param value
	 */
	public void changeValue(String value) {
		this.mValue = value;
	}
	
	/**
	 * 改变传入头像URl
	 *
	 * @param value
	 */
	public void changeUrlIcon(Object value) {
		// Accepts only a String or an Integer, such as a URL or a drawable id; anything else, null
		// included, throws and keeps the old image.
		if (value instanceof String || value instanceof Integer) {
			this.mUrlIcon = value;
		} else {
			throw new RuntimeException("UrlIcon must be String or Integer");
		}
	}
	
	@Override
	public int getItemType() {
		return mItemType;
	}
	
	public static final class Builder {
		/**
		 * ItemType
		 */
		private int mItemType = 0;
		/**
		 * Item Key标签
		 */
		private String mKey = null;
		/**
		 * ID（备用）
		 */
		private int mId = 0;
		/**
		 * 资源图片
		 */
		private int mIcon = 0;
		/**
		 * Item Value值
		 */
		private String mValue = null;
		/**
		 * 访问网络图片路径
		 */
		private Object mUrlIcon = null;
		
		public Builder() {
		}
		
		public Builder setItemType(int itemType) {
			this.mItemType = itemType;
			return this;
		}
		
		public Builder setKey(String title) {
			this.mKey = title;
			return this;
		}
		
		public Builder setId(int id) {
			this.mId = id;
			return this;
		}
		
		public Builder setIcon(int icon) {
			this.mIcon = icon;
			return this;
		}
		
		public Builder setValue(String value) {
			this.mValue = value;
			return this;
		}
		
		public Builder setUrlIcon(Object urlIcon) {
			this.mUrlIcon = urlIcon;
			return this;
		}
		
		/**
		 * Unset fields keep their defaults; a builder given only setKey yields item type 0, which
		 * matches no MenuType constant.
		 */
		public ListBean build() {
			return new ListBean(mItemType, mKey, mId, mIcon, mValue, mUrlIcon);
		}
	}
}
