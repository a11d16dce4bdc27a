/*
 * Drives header animations from a bottom sheet's slide progress: the constructor records the
 * icon's starting height, and each onSlide call recomputes icon size, menu, name and score fade,
 * and arrow rotation from the offset alone, so the result never depends on earlier slides.
 */
package com.lorrodor.jiebo.ui.activity.main.menumain;

import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class BottomMenuBehavior extends BottomSheetBehavior.BottomSheetCallback{

    private final int mIconHeight;

    private final View mIcon;//头像
    private final View mViewMenuMian;//抽屉主菜单
    private final View mScore;//积分显示
    private final View mEmptyView;
    private final View mTxtName;
    private final ImageView mImgDir;

    public BottomMenuBehavior(View mIcon, View mViewMenu, View mScore, View mTxtName,View mEmptyView,ImageView mImgDir) {
        this.mIcon = mIcon;
        this.mViewMenuMian = mViewMenu;
        this.mScore = mScore;
        this.mTxtName=mTxtName;
        this.mEmptyView=mEmptyView;
        this.mImgDir=mImgDir;

        // Captured once, so later heights derive from the original rather than shrinking
        // cumulatively; the icon must already have layout params here.
        mIconHeight=mIcon.getLayoutParams().height;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {//菜单 过度结束状态

    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {//滑动进度
        if (mIcon!=null){
            ViewGroup.LayoutParams layoutParams = mIcon.getLayoutParams();
            // Shrinks linearly to half: a height of 100 at offset 0.5 gives 100 - 50*0.5 = 75, and
            // 50 when fully expanded.
            layoutParams.height=(int) (mIconHeight-(mIconHeight/2)*slideOffset);
            mIcon.setLayoutParams(layoutParams);
        }

        if(this.mViewMenuMian!=null) this.mViewMenuMian.setAlpha(1-slideOffset);//隐藏
        if(this.mTxtName!=null)this.mTxtName.setAlpha(1-slideOffset);
        if (this.mScore!=null) this.mScore.setAlpha(1-slideOffset);//隐藏
        // The arrow turns from 0 to 180 degrees as the sheet opens.
        if (this.mImgDir!=null) this.mImgDir.setRotation(slideOffset*180);
    }
}
