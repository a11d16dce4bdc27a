/*
 * Fills a ConvenientBanner with pages built by baselibrary's BannerHolderCreator, one per url in
 * the list, and attaches a click listener when one is given.
 */
package com.sydalia.core.ui.bannser;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.lorrodor.baselibrary.ui.banner.BannerHolderCreator;

import java.util.ArrayList;

/**
 * Fills a banner with image urls through the program's BannerHolderCreator.
 */
public class BannerCreator {

    @SuppressWarnings("unchecked")
    public static void setDefault(ConvenientBanner banner, ArrayList<String> banners,
                                  OnItemClickListener listener) {
        banner.setPages(new BannerHolderCreator(), banners);
        // A null listener leaves any listener already set untouched.
        if (listener != null) {
            banner.setOnItemClickListener(listener);
        }
    }
}
