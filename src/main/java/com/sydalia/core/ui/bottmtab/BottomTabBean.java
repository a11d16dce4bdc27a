/*
 * Immutable description of one bottom tab: the drawable resource for its selected state, the one
 * for its unselected state, and its title.
 */
package com.sydalia.core.ui.bottmtab;

public class BottomTabBean {
    private final int ICONON;
    private final int ICONOFF;
    private final String TITLE;

    public BottomTabBean(int ICONON, int ICONOFF, String TITLE) {
        this.ICONON = ICONON;
        this.ICONOFF = ICONOFF;
        this.TITLE = TITLE;
    }


    public int getIconON() {
        return ICONON;
    }

    public int getIconOFF() {
        return ICONOFF;
    }

    public String getTitle() {
        return TITLE;
    }
}
