/*
 * Slides a root view and any registered companion views up together, and can put them back. The
 * constructor and otherView each copy a view's current bounds into an AnmationVIewParams, so they
 * must run after the views have been laid out, or every snapshot is zero. changePoint animates an
 * upward offset and reSet restores the snapshots. Both also replace each view's layout params with
 * RelativeLayout params whose margins match the new bounds, so a later layout pass keeps the views
 * where they were moved.
 */
package com.lorrodor.sps.ui.park.detail;

import android.animation.ValueAnimator;
import android.util.Log;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.RelativeLayout;

import com.sydalia.core.util.dimen.DimenUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ParkDetailAnimationHandle {

    private final View ROOT_VIEW;
    private int mScreenHeight = 0;
    private AnmationVIewParams mSelf = null;
    /**
     * Keyed by the view itself, so registering the same view twice replaces its earlier snapshot.
     */
    private HashMap<View, AnmationVIewParams> mOther = new HashMap<>();

    public ParkDetailAnimationHandle(View view) {
        Log.e("zlz", "------------------");
        Log.e("zlz", "getTop" + view.getTop());
        mScreenHeight = DimenUtil.getScreenHeight();
        mSelf = new AnmationVIewParams();
        mSelf.setBottom(view.getBottom())
                .setTop(view.getTop())
                .setHeight(view.getHeight())
                .setLeft(view.getLeft())
                .setRight(view.getRight())
                .setWith(view.getWidth());
        ROOT_VIEW = view;

    }

    /**
     * Returns this so several views can be registered in one chain after the constructor.
     */
    public ParkDetailAnimationHandle otherView(View view) {
        AnmationVIewParams params = new AnmationVIewParams();
        params.setBottom(view.getBottom())
                .setTop(view.getTop())
                .setHeight(view.getHeight())
                .setLeft(view.getLeft())
                .setRight(view.getRight())
                .setWith(view.getWidth());
        mOther.put(view, params);
        return this;
    }

    public void changePoint() {
        // The offset runs from 0 to the pixel value of 156dp over 800 ms, with a bounce at the
        // end. For example, if that value is 312 and the root was snapshot with top 600 and bottom
        // 900, the last frame places it at top 288 and bottom 588.
        ValueAnimator animator = ValueAnimator.ofInt(0, DimenUtil.convertDipOrPx(156));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int curValue = (int) animation.getAnimatedValue();
                // Each frame subtracts the offset from the snapshot, not from the current bounds,
                // so calling changePoint again replays the same slide instead of moving the views
                // further up.
                ROOT_VIEW.layout(
                        mSelf.getLeft(),
                        mSelf.getTop() - curValue,
                        mSelf.getRight(),
                        mSelf.getBottom() - curValue
                );
                for (Map.Entry<View, AnmationVIewParams> item : mOther.entrySet()) {
                    View key = item.getKey();
                    AnmationVIewParams val = item.getValue();
                    key.layout(
                            val.getLeft(),
                            val.getTop() - curValue,
                            val.getRight(),
                            val.getBottom() - curValue
                    );
                }
                // layout() alone would be undone by the next layout pass; copying the moved bounds
                // into width, height and left/top margins makes the parent reproduce them.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ROOT_VIEW.getRight() - ROOT_VIEW.getLeft(),
                        ROOT_VIEW.getBottom() - ROOT_VIEW.getTop());
                layoutParams.leftMargin = ROOT_VIEW.getLeft();
                layoutParams.topMargin = ROOT_VIEW.getTop();
                layoutParams.setMargins(ROOT_VIEW.getLeft(), ROOT_VIEW.getTop(), 0, 0);
                ROOT_VIEW.setLayoutParams(layoutParams);
                for (Map.Entry<View, AnmationVIewParams> item : mOther.entrySet()) {
                    Log.e("zlz", "1111");
                    View key = item.getKey();
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            key.getRight() - key.getLeft(),
                            key.getBottom() - key.getTop());
                    lp.leftMargin = key.getLeft();
                    lp.topMargin = key.getTop();
                    lp.setMargins(key.getLeft(), key.getTop(),
                            0, 0);

                    key.setLayoutParams(lp);
                }
            }
        });
        animator.setDuration(800L);
        animator.setInterpolator(new BounceInterpolator());
        animator.start();
    }




    /**
     * Moves everything straight back to the snapshots with no animation. The animator from
     * changePoint is not kept, so reSet should follow the end of that 800 ms animation, since any
     * frame still to come would shift the views again.
     */
    public void reSet() {
        ROOT_VIEW.layout(
                mSelf.getLeft(),
                mSelf.getTop(),
                mSelf.getRight(),
                mSelf.getBottom()
        );
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ROOT_VIEW.getRight() - ROOT_VIEW.getLeft(),
                ROOT_VIEW.getBottom() - ROOT_VIEW.getTop());
        layoutParams.leftMargin = ROOT_VIEW.getLeft();
        layoutParams.topMargin = ROOT_VIEW.getTop();
        layoutParams.setMargins(ROOT_VIEW.getLeft(), ROOT_VIEW.getTop(), 0, 0);
        ROOT_VIEW.setLayoutParams(layoutParams);
        for (Map.Entry<View, AnmationVIewParams> item : mOther.entrySet()) {
            View key = item.getKey();
            AnmationVIewParams val = item.getValue();
            key.layout(
                    val.getLeft(),
                    val.getTop(),
                    val.getRight(),
                    val.getBottom()
            );
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    key.getRight() - key.getLeft(),
                    key.getBottom() - key.getTop());
            lp.leftMargin = key.getLeft();
            lp.topMargin = key.getTop();
            lp.setMargins(key.getLeft(), key.getTop(),
                    0, 0);

            key.setLayoutParams(lp);
        }
    }
}
