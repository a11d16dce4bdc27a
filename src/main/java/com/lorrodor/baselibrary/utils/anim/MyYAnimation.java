/*
 * A view animation that spins its view once, 360 degrees about the Y axis, over 800 ms at a
 * constant speed, pivoting at the view's centre.
 */
package com.lorrodor.baselibrary.utils.anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

/**
 * Turns a view once around its vertical (Y) axis through its centre.
 */
public class MyYAnimation extends Animation {

    private final Camera mCamera = new Camera();
    private int mCenterX;
    private int mCenterY;

    public MyYAnimation() {
        setDuration(800);
        setInterpolator(new LinearInterpolator());
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The framework calls initialize before the first frame, so the pivot is set before
        // applyTransformation reads it.
        mCenterX = width / 2;
        mCenterY = height / 2;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        mCamera.save();
        // Progress maps linearly to angle; at interpolatedTime 0.5 the camera has turned 180
        // degrees.
        mCamera.rotateY(360 * interpolatedTime);
        mCamera.getMatrix(matrix);
        mCamera.restore();
        // Shifting the centre to the origin before the rotation and back afterwards makes the view
        // turn about its centre rather than its top-left corner.
        matrix.preTranslate(-mCenterX, -mCenterY);
        matrix.postTranslate(mCenterX, mCenterY);
    }
}
