/*
 * Builds one center-cropped ImageView per holder, and on each update has Glide load the page's url
 * string into it.
 */
package com.lorrodor.baselibrary.ui.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

/**
 * One banner page: an image loaded from its url.
 */
public class BannerHolder implements Holder<String> {

    /**
     * This is set only in createView, so UpdateUI depends on createView having run first on this
     * holder.
     */
    private ImageView mImageView = null;

    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return mImageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        Glide.with(context).load(data).into(mImageView);
    }
}
