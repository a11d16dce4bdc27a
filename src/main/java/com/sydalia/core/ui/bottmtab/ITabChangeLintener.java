/*
 * Callback given the new position when a tab changes.
 */
package com.sydalia.core.ui.bottmtab;

public interface ITabChangeLintener {
    void change(int position);
}
