/*
 * A drawer menu entry holding a title, an icon, a target class and a URL that starts as an empty
 * string; each setter returns the same object, so an entry can be built in one chained expression.
 * Its item type is fixed by the constructor and handed back by getItemType for the multi-type
 * adapter.
 */
package com.lorrodor.jiebo.widgets.DrawerMenu;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MenuBean implements MultiItemEntity {
    private String title;
    private Class<?> cls;
    private String url="";
    private int icon;
    private int menuType;


    public MenuBean(int menuType) {
        this.menuType = menuType;
    }

    public Class<?> getCls() {
        return cls;
    }

    public String getUrl() {
        return url;
    }

    public MenuBean setCls(Class<?> cls) {
        this.cls = cls;
        return this;
    }

    public MenuBean setUrl(String url) {
        this.url = url;
        return this;
    }

    public int getIcon() {
        return icon;
    }

    public MenuBean setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public MenuBean setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public int getItemType() {
        return menuType;
    }
}
