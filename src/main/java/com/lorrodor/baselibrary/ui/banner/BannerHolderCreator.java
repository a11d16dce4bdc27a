/*
 * Factory that ConvenientBanner calls to obtain BannerHolder instances for its pages.
 */
package com.lorrodor.baselibrary.ui.banner;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

public class BannerHolderCreator implements CBViewHolderCreator<BannerHolder> {

    @Override
    public BannerHolder createHolder() {
        return new BannerHolder();
    }

}
