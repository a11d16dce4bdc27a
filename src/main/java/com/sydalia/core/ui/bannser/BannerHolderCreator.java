/*
 * Gives the ConvenientBanner library a new BannerHolder on each createHolder call.
 */
package com.sydalia.core.ui.bannser;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

public class BannerHolderCreator implements CBViewHolderCreator<BannerHolder> {
    @Override
    public BannerHolder createHolder() {
        return new BannerHolder();
    }
}
