/*
 * Integer item types that pick the menu row layout in ListAdapter.
 */
package com.sydalia.core.ui.recycleview.menu;

public class MenuType {

	public static final int IMG_TITLE_ARROW = 17110901;

	public static final int TEXT_IMG_ARROW = 17110902;
	
	
	public static final int TEXT_TEXT_ARROW = 17110903;
}
