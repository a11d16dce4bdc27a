/*
 * Mutable snapshot of a view's position and size, filled by chained setters so
 * ParkDetailAnimationHandle can lay views out again relative to where they started.
 */
package com.lorrodor.sps.ui.park.detail;

/**
 *  ParkDetailAnimationHandle 动画所需的参数
 */

public class AnmationVIewParams {

    /**
     * Every value defaults to 0 until set; the handle copies View.getTop(), getLeft() and the
     * like, which are in the parent's coordinates, so these values are too.
     */
    private int mTop = 0;
    private int mLeft = 0;
    private int mRight = 0;
    private int mBottom = 0;
    private int mWith = 0;
    private int mHeight = 0;


    public int getTop() {
        return mTop;
    }

    public AnmationVIewParams setTop(int top) {
        mTop = top;
        return this;
    }

    public int getLeft() {
        return mLeft;
    }

    public AnmationVIewParams setLeft(int left) {
        mLeft = left;
        return this;
    }

    public int getRight() {
        return mRight;
    }

    public AnmationVIewParams setRight(int right) {
        mRight = right;
        return this;
    }

    public int getBottom() {
        return mBottom;
    }

    public AnmationVIewParams setBottom(int bottom) {
        mBottom = bottom;
        return this;
    }

    public int getWith() {
        return mWith;
    }

    public AnmationVIewParams setWith(int with) {
        mWith = with;
        return this;
    }

    public int getHeight() {
        return mHeight;
    }

    public AnmationVIewParams setHeight(int height) {
        mHeight = height;
        return this;
    }
}
