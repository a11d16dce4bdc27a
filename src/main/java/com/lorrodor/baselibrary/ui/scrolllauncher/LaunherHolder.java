/*
 * Builds one ImageView stretched to fill the page, and on each update sets the given drawable
 * resource id as its background.
 */
package com.lorrodor.baselibrary.ui.scrolllauncher;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

/**
 * One launcher page: a drawable resource.
 */
public class LaunherHolder implements Holder<Integer> {

    private ImageView mImageView = null;

    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return mImageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Integer data) {
        // Here data is auto-unboxed, so a null Integer would throw a NullPointerException.
        mImageView.setBackgroundResource(data);
    }
}
