/*
 * Animates one filled circle that bounces inside a rectangle. The owner sets radius, colour, step
 * and bounds, then calls drawCircle once per frame. Each call advances the centre by the current
 * step, reverses an axis when the centre leaves the bounds, and paints the circle. Position and
 * step are mutable state, so the order of the setDirectionXY, setDirection and setCenterRange
 * calls changes the result.
 */
package com.lorrodor.jiebo.widgets;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.ColorInt;

public class AutoCircle {
    private int mRadius = 0;
    private int mCenterX = 0;
    private int mCenterY = 0;
    /**
     * Scales only the extra nudge applied on a bounce, not the normal per-frame step.
     */
    private float mSpeed = 0.5F;
    private Paint mPaint = null;
    private int mRangTop = 0;
    private int mRangLeft = 0;
    private int mRangBottom = 0;
    private int mRangRight = 0;
    private boolean mUseRange = false;
    /**
     * Per-frame step in pixels; the sign gives the direction on each axis.
     */
    private int mMoveX 			= 	2;
    private int mMoveY 			= 	1;
    private int mDirection = 0;

    public AutoCircle(int cirlceCenterX, int circleCenterY) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.BLACK);
        mCenterX = cirlceCenterX;
        mCenterY = circleCenterY;
    }

    public void setRadius(int radius) {
        mRadius = radius;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    /**
     * Stores the negated values: setDirectionXY(1, 1) makes the circle move up and left by 1 pixel
     * each frame.
     */
    public void setDirectionXY(int x, int y) {
        mMoveX = -x;
        mMoveY = -y;
    }

    /**
     * Multiplies the current step rather than setting it. LEFT flips x and TOP flips y, while
     * RIGHT and BOTTOM leave the step unchanged, so calling LEFT twice restores the original
     * direction. Unknown values do nothing.
     */
    public void setDirection(int direction) {
        switch (direction) {
            case Direction.DIRECTION_LEFT:
                mMoveX *= -1;
                mMoveY *= 1;
                break;
            case Direction.DIRECTION_RIGHT:
                mMoveX *= 1;
                mMoveY *= 1;
                break;
            case Direction.DIRECTION_BOTTOM:
                mMoveX *= 1;
                mMoveY *= 1;
                break;
            case Direction.DIRECTION_TOP:
                mMoveX *= 1;
                mMoveY *= -1;
                break;
        }
    }

    public void setPaint(Paint paint) {
        mPaint = paint;
    }

    public void setCircleColor(@ColorInt int color) {
        mPaint.setColor(color);
    }

    /**
     * MODEL_OUT takes absolute bounds, while MODEL_IN takes distances from the current centre, so
     * MODEL_IN must be set before the circle moves. Any other model leaves bounds off.
     */
    public void setCenterRange(int centerRangeLeft, int centerRangeTop, int centerRangeRight,
                               int centerRangeBotoom, int model) {
        if (model == MODEL.MODEL_OUT) {
            mUseRange = true;
            this.mRangTop = centerRangeTop;
            this.mRangLeft = centerRangeLeft;
            this.mRangBottom = centerRangeBotoom;
            this.mRangRight = centerRangeRight;
        } else if (model == MODEL.MODEL_IN) {
            mUseRange = true;
            // Example: centre (100, 100) with left 10, top 20, right 80 and bottom 60 gives an x
            // range of 90 to 180 and a y range of 80 to 160.
            this.mRangTop = this.mCenterY - centerRangeTop;
            this.mRangLeft = this.mCenterX - centerRangeLeft;
            this.mRangBottom = this.mCenterY + centerRangeBotoom;
            this.mRangRight = this.mCenterX + centerRangeRight;
        }
    }

    public void drawCircle(Canvas canvas) {

        // The move happens before the bounds test, so the centre can overshoot a bound by up to
        // one step.
        mCenterX += mMoveX;
        mCenterY += mMoveY;
        if (mUseRange) {
            if (mCenterX > mRangRight || mCenterX < mRangLeft) {
                mMoveX = mMoveX * -1;
                // After flipping, a speed-scaled nudge is added, truncated to int. At speed 0.5, a
                // step of 2 becomes -2 and moves 1 more pixel back, while a step of 1 adds 0.
                mCenterX += (int) (mMoveX * mSpeed);
            }

            if (mCenterY > mRangBottom || mCenterY < mRangTop) {
                mMoveY = mMoveY * -1;
                mCenterY += (int) (mMoveY * mSpeed);
            }

        }
        canvas.drawCircle(mCenterX, mCenterY, mRadius, mPaint);
    }

    public static class MODEL {
        public static final int MODEL_IN = 0;
        public static final int MODEL_OUT = 1;
    }

    public static class Direction {
        public static final int DIRECTION_LEFT = 0;
        public static final int DIRECTION_RIGHT = 1;
        public static final int DIRECTION_BOTTOM = 2;
        public static final int DIRECTION_TOP = 3;
    }

}
