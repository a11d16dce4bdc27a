/*
 * Factory that ConvenientBanner calls to obtain LaunherHolder instances for the launcher pages.
 */
package com.lorrodor.baselibrary.ui.scrolllauncher;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

public class LaunherHolerCreator implements CBViewHolderCreator<LaunherHolder> {

    @Override
    public LaunherHolder createHolder() {
        return new LaunherHolder();
    }

}
