/*
 * Lays out children like a RelativeLayout and paints two filled wave shapes across its bottom edge
 * on top of them. A ValueAnimator cycles mCur from 0 to 50, back to 0, to -50 and back to 0 every
 * 10 seconds. Each update triggers a redraw, and dispatchDraw rebuilds both wave paths from mCur.
 * The first onMeasure creates the paints, paths and animator, but the animation runs only after
 * startAnitation.
 */
package com.lorrodor.jiebo.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

public class WaveView extends RelativeLayout implements ValueAnimator.AnimatorUpdateListener {
    /**
     * 是否第一次onMeasure完成
     */
    private boolean isOnce = false;
    private int mHeight = 0;
    private int mWidth = 0;
    /**
     * Distance of each wave's rest line above the bottom edge.
     */
    private int mBackWaveHeight = 75;
    private int mForwardWaveHeight = 50;
    private Paint mBackPaint = new Paint();
    private Paint mForwardPaint = new Paint();
    private Path mBackPath = null;
    private Path mForwardPath = null;
    /**
     * Current animated offset, within -50..50.
     */
    private int mCur = 0;
    private boolean isStart = false;
    ValueAnimator valueAnimator;


    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * super runs first so the waves cover the children. The back wave is drawn before the forward
     * one, so the forward wave overlaps it.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        mBackPath.reset();
        mBackPath.moveTo(0, mHeight - mBackWaveHeight);
        // Control points sit mCur+25 above and then below the rest line, giving an S curve. At
        // mCur = -25 this wave is flat.
        mBackPath.quadTo(mWidth / 4, mHeight - mBackWaveHeight - mCur - 25, mWidth / 2, mHeight - mBackWaveHeight);
        mBackPath.quadTo(mWidth / 4 * 3, mHeight - mBackWaveHeight + mCur + 25, mWidth, mHeight - mBackWaveHeight);
        // Closing down to the bottom corners makes a region that the default FILL style paints
        // solid.
        mBackPath.lineTo(mWidth, mHeight);
        mBackPath.lineTo(0, mHeight);
        mBackPath.close();
        canvas.drawPath(mBackPath, mBackPaint);

        mForwardPath.reset();
        mForwardPath.moveTo(0, mHeight - mForwardWaveHeight);
        // The signs are opposite to the back wave and carry no +25 offset, so the two waves move
        // against each other.
        mForwardPath.quadTo(mWidth / 4, mHeight - mForwardWaveHeight + mCur, mWidth / 2, mHeight - mForwardWaveHeight);
        mForwardPath.quadTo(mWidth / 4 * 3, mHeight - mForwardWaveHeight - mCur, mWidth, mHeight - mForwardWaveHeight);
        mForwardPath.lineTo(mWidth, mHeight);
        mForwardPath.lineTo(0, mHeight);
        mForwardPath.close();
        canvas.drawPath(mForwardPath, mForwardPaint);
    }

    /**
     * Restarts the animator made in init, or builds one when called before the first measure.
     */
    public void startAnitation() {
        if (valueAnimator != null) {
            valueAnimator.start();
        } else {
            valueAnimator = ValueAnimator.ofInt(0, 50, 0, -50, 0);
            valueAnimator.setDuration(10000);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.addUpdateListener(this);
            valueAnimator.start();
        }
    }

    public void stopAnitation() {
        if (valueAnimator != null) {
            // After cancelling, mCur keeps its last value, so the waves freeze where they were.
            valueAnimator.cancel();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the spec sizes rather than the final measured size, refreshed on every measure.
        mHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        mWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        // Paints, paths and animator are built only once, so repeated measures don't replace them.
        if (!isOnce) {
            init();
            isOnce = true;
        }
    }

    private void init() {
        mBackPaint.setAntiAlias(true);
        mBackPaint.setStrokeWidth(3);
        mBackPaint.setColor(Color.parseColor("#fd474d"));
        mBackPath = new Path();
        mForwardPaint.setAntiAlias(true);
        mForwardPaint.setStrokeWidth(3);
        mForwardPaint.setColor(Color.WHITE);
        mForwardPath = new Path();
        if (valueAnimator == null) {
            valueAnimator = ValueAnimator.ofInt(0, 50, 0, -50, 0);
            valueAnimator.setDuration(10000);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.addUpdateListener(this);
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Stores the animated offset and schedules a redraw, which runs dispatchDraw with it.
        mCur = (Integer) animation.getAnimatedValue();
        postInvalidate();
    }
}
