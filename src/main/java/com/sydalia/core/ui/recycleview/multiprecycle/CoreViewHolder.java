/*
 * View holder that adds an open/closed flag to BaseViewHolder, defaulting to false. The flag can
 * be read or set through the public field or the accessor pair, and toString appends it.
 */
package com.sydalia.core.ui.recycleview.multiprecycle;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Desc 多布局的ViewHolder
 */

public class CoreViewHolder extends BaseViewHolder {

    public boolean isOpen = false;

    public CoreViewHolder(View view) {
        super(view);
    }

    public static CoreViewHolder creatre(View view) {
        return new CoreViewHolder(view);
    }

    public void setOpenStatus(boolean openStatus) {
        isOpen = openStatus;
    }

    public boolean getOpenStatus() {
        return isOpen;
    }

    @Override
    public String toString() {
        return super.toString() + "openstatus" + isOpen;
    }
}
