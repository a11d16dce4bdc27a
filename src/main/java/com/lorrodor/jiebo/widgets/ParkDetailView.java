/*
 * Draws a circular parking-timer dial: a ring of 60 ticks, a faint circle, the car number, an
 * HH:MM:SS readout and a gradient arc whose length follows only the minutes part of the time, at
 * 6° per minute. onSizeChanged builds all paints and geometry from the smaller side, and onDraw
 * uses them. setTime raises isStart so onDraw grows the arc one minute per frame from mCurrent up
 * to the target. After that the arc stays static with a marker at its end. When the minutes are
 * zero, the arc shrinks one step per frame until it is gone.
 */
package com.lorrodor.jiebo.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 计时器View
 */
public class ParkDetailView extends View {
    private int mHeight = 0;
    private int mWidth = 0;
    /**
     * Smaller of width and height. Every radius, inset and text size is a fraction of it, so the
     * dial fits a centred square.
     */
    private int mBaseSize = 0;
    private Paint mLinePaint = null;
    private Paint mHourPaint = null;
    private Paint mCircleLine = null;
    private Paint mTitlePaint = null;
    private Paint mTimePaint = null;
    private Paint mMarkerPaint = null;
    private Paint mMarkerFillPaint = null;
    private Paint mStartPaint = null;
    private Paint mProsessPaint = null;
    /**
     * Minute position currently drawn. Sweeps move it one step per frame toward mTimedata[1], and
     * the static branch snaps it there.
     */
    private int mCurrent = 1;
    /**
     * Set by setTime and cleared by startShowAnimation once mCurrent reaches the target minute.
     */
    private boolean isStart = false;
    private Typeface mTy = null;
    private String mContent = "00:00:00";
    /**
     * Hours, minutes and seconds from converTime. Only index 1 drives the arc.
     */
    private int[] mTimedata = new int[3];
    private RectF oval = null;
    private Paint.FontMetricsInt contentFontMetrics = null;
    private Rect mLableContentRect = null;
    private Paint.FontMetricsInt titleFontMetrics = null;
    private Rect mLableTitleRect = null;
    /**
     * Dial centre, assigned at the end of init.
     */
    private int mhalfWidth = 0;
    private int mhalfHeight = 0;
    private int baselineContent;
    private int baselineTitle;
    private String mCarNum = "未知";
    private long mTime = 0;

    public ParkDetailView setCarNum(String carNum) {
        this.mCarNum = carNum;
        return this;
    }

    /**
     * Does not request a redraw itself. The growing sweep starts on the next onDraw because
     * isStart is now true.
     */
    public ParkDetailView setTime(long time) {
        this.mTime = time;
        mTimedata = converTime(this.mTime);
        mContent = String.format("%02d:%02d:%02d", mTimedata[0], mTimedata[1], mTimedata[2]);
        isStart = true;
        return this;
    }

    /**
     * Leaves isStart alone, so the next draw shows the static arc, or the shrink when minutes are
     * 0. postInvalidate allows calling this off the UI thread.
     */
    public ParkDetailView changeTime(long time) {
        this.mTime = time;
        mTimedata = converTime(this.mTime);
        mContent = String.format("%02d:%02d:%02d", mTimedata[0], mTimedata[1], mTimedata[2]);
        postInvalidate();
        return this;
    }

    public ParkDetailView(Context context) {
        this(context, null);
    }

    public ParkDetailView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParkDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mHeight = h;
        mWidth = w;
        mBaseSize = Math.min(h, w);
        // Loaded before init because the title and time paints take this typeface.
        mTy = Typeface.createFromAsset(this.getContext().getAssets(), "AVGARDM.TTF");
        init();
        // Centred square inset by mBaseSize/9, matching the circle radius in onDraw. For 900x600:
        // base 600, oval 216,66 to 684,534, radius 234.
        oval = new RectF(
                Math.max(mWidth / 2 - mBaseSize / 2, 0) + mBaseSize / 9,
                Math.max(mHeight / 2 - mBaseSize / 2, 0) + mBaseSize / 9,
                mWidth / 2 + mBaseSize / 2 - mBaseSize / 9,
                mHeight / 2 + mBaseSize / 2 - mBaseSize / 9);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Relies on paints and geometry from onSizeChanged. Ticks, circle and text are drawn first
        // so the arc and marker lie on top.
        drawOutLine(canvas);
        canvas.drawCircle(mhalfWidth, mhalfHeight, mBaseSize / 2 - mBaseSize / 9, mCircleLine);
        canvas.drawText(mCarNum, mhalfWidth, baselineTitle, mTitlePaint);
        canvas.drawText(mContent, mhalfWidth, baselineContent, mTimePaint);
        // Small filled dot at 12 o'clock on the ring, where the arc begins.
        canvas.drawCircle(mhalfWidth, Math.max(mhalfHeight - mBaseSize / 2, 0) + mBaseSize / 9, mBaseSize / 44, mStartPaint);
        if (isStart) {
            startShowAnimation(canvas);
        } else {
            // Minutes of zero select the shrinking animation, which starts from whatever mCurrent
            // was last drawn.
            if (mTimedata[1] == 0) {
                endShowAnimation(canvas);
            } else {
                // Snapping mCurrent here means a later shrink starts from the shown arc length.
                mCurrent = mTimedata[1];
                drawMarker(canvas, mTimedata[1]);
            }
        }
    }

    private void startShowAnimation(Canvas canvas) {
        // Advances one minute per frame and redraws after 10 ms. For example, 25 minutes takes
        // about 24 frames from the initial 1.
        if (mCurrent < mTimedata[1]) {
            mCurrent++;
            canvas.drawCircle(mhalfWidth, Math.max(mhalfHeight - mBaseSize / 2, 0) + mBaseSize / 9, mBaseSize / 44, mStartPaint);
            drawMarker(canvas, mCurrent);
            this.postInvalidateDelayed(10);
        }
        // Once the target is reached or passed, onDraw switches to the static branch.
        if (mCurrent >= mTimedata[1]) {
            isStart = false;
            invalidate();
        }
    }

    private void endShowAnimation(Canvas canvas) {
        if (mCurrent > 0) {
            mCurrent--;
            // A start of (60 - mCurrent)*6 - 90 with a sweep of mCurrent*6 always ends at 270°,
            // which is 12 o'clock. With mCurrent 15 it runs from 180° (9 o'clock) to the top.
            canvas.drawArc(oval, ((60 - mCurrent) * 6 - 90), mCurrent * 6, false, mProsessPaint);
            // Redraws every frame until mCurrent reaches 0.
            invalidate();
        }
    }


    private void drawOutLine(Canvas canvas) {
        // Each tick is drawn at the top, then the canvas rotation is undone so the next step
        // starts unrotated.
        for (int i = 0; i < 60; i++) {
            canvas.rotate(i * 6, mhalfWidth, mhalfHeight);
            // Ticks at the four quarter positions run from the square's edge down to mBaseSize/25.
            if (i == 0 || i == 15 || i == 30 || i == 45) {
                canvas.drawLine(mhalfWidth, Math.max(0, mHeight / 2 - mBaseSize / 2),
                        mhalfWidth, Math.max(0, mhalfHeight - mBaseSize / 2) + mBaseSize / 25, mLinePaint);
            } else {
                // Other ticks start (mBaseSize/30 - mBaseSize/40)/2 inside the edge and end at
                // mBaseSize/30.
                canvas.drawLine(mhalfWidth, Math.max(0, mHeight / 2 - mBaseSize / 2) + (mBaseSize / 30 - mBaseSize / 40) / 2,
                        mWidth / 2, Math.max(0, mhalfHeight - mBaseSize / 2) + mBaseSize / 30, mLinePaint);
            }
            canvas.rotate(i * -6, mhalfWidth, mhalfHeight);
        }
    }


    private void drawMarker(Canvas canvas, float time) {
        // -90° is 12 o'clock and sweeps go clockwise, so 60 minutes would close the full circle.
        canvas.drawArc(oval, -90, time * 6, false, mProsessPaint);
        // Rotating the canvas places the marker, drawn at the top, at the arc's end. The rotation
        // is reversed afterwards.
        canvas.rotate(time * 6, mhalfWidth, mhalfHeight);
        canvas.drawCircle(mhalfWidth, Math.max(mhalfHeight - mBaseSize / 2, 0) + mBaseSize / 9, mBaseSize / 30, mMarkerPaint);
        canvas.drawCircle(mhalfWidth, Math.max(mhalfHeight - mBaseSize / 2, 0) + mBaseSize / 9, mBaseSize / 30, mMarkerFillPaint);
        canvas.rotate(time * -6, mhalfWidth, mhalfHeight);
    }

    private void init() {
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStrokeWidth(4);
        mLinePaint.setColor(Color.RED);

        mHourPaint = new Paint();
        mHourPaint.setAntiAlias(true);
        mHourPaint.setTextAlign(Paint.Align.CENTER);
        mHourPaint.setColor(Color.BLACK);
        mHourPaint.setTextSize(mBaseSize / 10);

        mCircleLine = new Paint();
        mCircleLine.setAntiAlias(true);
        mCircleLine.setColor(Color.parseColor("#80ffc000"));
        mCircleLine.setStyle(Paint.Style.STROKE);
        mCircleLine.setStrokeWidth(4);

        mMarkerFillPaint = new Paint();
        mMarkerFillPaint.setAntiAlias(true);
        mMarkerFillPaint.setColor(Color.WHITE);
        mMarkerFillPaint.setStyle(Paint.Style.FILL);
        mMarkerFillPaint.setStrokeWidth(4);

        mMarkerPaint = new Paint();
        mMarkerPaint.setAntiAlias(true);
        mMarkerPaint.setColor(Color.parseColor("#80ffc000"));
        mMarkerPaint.setStyle(Paint.Style.STROKE);
        mMarkerPaint.setStrokeWidth(4);

        mStartPaint = new Paint();
        mStartPaint.setAntiAlias(true);
        mStartPaint.setColor(Color.parseColor("#ffc000"));
        mStartPaint.setStyle(Paint.Style.FILL);
        mStartPaint.setStrokeWidth(4);


        mTitlePaint = new Paint();
        mTitlePaint.setAntiAlias(true);
        mTitlePaint.setTextAlign(Paint.Align.CENTER);
        mTitlePaint.setColor(Color.BLACK);
        mTitlePaint.setTypeface(mTy);
        mTitlePaint.setTextSize(mBaseSize / 13);

        mTimePaint = new Paint();
        mTimePaint.setAntiAlias(true);
        mTimePaint.setTextAlign(Paint.Align.CENTER);
        mTimePaint.setColor(Color.BLACK);
        mTimePaint.setTypeface(mTy);
        mTimePaint.setTextSize(mBaseSize / 8);

        // First and last colours are equal, so the gradient ends meet without a seam.
        SweepGradient mSweepGradient = new SweepGradient(mWidth / 2, mHeight / 2,
                new int[]{Color.parseColor("#ffc000"),
                        Color.parseColor("#fe252d"),
                        Color.parseColor("#ffc000")}, null);
        Matrix matrix = new Matrix();
        // Rotating by -90° starts the colour ramp at 12 o'clock, where the arc begins.
        matrix.setRotate(-90, mWidth / 2, mHeight / 2);
        mSweepGradient.setLocalMatrix(matrix);

        mProsessPaint = new Paint();
        mProsessPaint.setAntiAlias(true);
        mProsessPaint.setColor(Color.GREEN);
        mProsessPaint.setStyle(Paint.Style.STROKE);
        mProsessPaint.setStyle(Paint.Style.STROKE);
        mProsessPaint.setStrokeJoin(Paint.Join.ROUND);
        mProsessPaint.setStrokeWidth(mBaseSize / 22);
        mProsessPaint.setShader(mSweepGradient);
        contentFontMetrics = mTimePaint.getFontMetricsInt();
        // Spans from the centre down by mBaseSize/8, putting the time text just below the centre.
        mLableContentRect = new Rect(Math.max(0, mWidth / 2 - mBaseSize / 2),
                mHeight / 2,
                mWidth / 2 + mBaseSize / 2,
                mHeight / 2 + mBaseSize / 8);
        // Vertically centres the text in the rect. With top 300, bottom 375, metrics top -60 and
        // bottom 15, the baseline is (675 - 15 + 60)/2 = 360.
        baselineContent = ((mLableContentRect.bottom + mLableContentRect.top - contentFontMetrics.bottom - contentFontMetrics.top) / 2);
        titleFontMetrics = mTitlePaint.getFontMetricsInt();
        // Spans from mBaseSize/5 below the square's top down to the centre, holding the car
        // number.
        mLableTitleRect = new Rect(Math.max(0, mWidth / 2 - mBaseSize / 2),
                Math.max(0, mHeight / 2 - mBaseSize / 2) + mBaseSize / 5,
                mWidth / 2 + mBaseSize / 2,
                mHeight / 2);
        baselineTitle = ((mLableTitleRect.bottom + mLableTitleRect.top - titleFontMetrics.bottom - titleFontMetrics.top) / 2);
        mhalfWidth = mWidth / 2;
        mhalfHeight = mHeight / 2;
    }

    private int[] converTime(long time) {
        // Treats time as seconds. For example, 3725 gives {1, 2, 5}, shown as "01:02:05".
        return new int[]{(int) (time / 3600), (int) ((time % 3600) / 60), (int) (time % 60)};
    }
}
