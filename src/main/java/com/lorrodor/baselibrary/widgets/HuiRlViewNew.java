/*
 * RelativeLayout that paints a row of circles in a configurable color, centered on its bottom edge
 * and spaced across the width. It reads the same HuiRlView styleable attributes. onMeasure derives
 * the circle count and leftover width, and onDraw centers the row with them.
 */
package com.lorrodor.baselibrary.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.lorrodor.baselibrary.R;

public class HuiRlViewNew extends RelativeLayout {
    private int mRadius = 0;
    private int mGap = 0;
    private int mWidth = 0;
    private int mHeight = 0;
    Paint paint = new Paint();
    private int remain = 0;
    private int mCircleCount = 0;
    private int mType = 0;
    private int mColorbg = Color.WHITE;


    public HuiRlViewNew(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A ViewGroup skips onDraw by default; this turns drawing back on so the circles appear.
        setWillNotDraw(false);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HuiRlView, defStyleAttr, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.HuiRlView_radius) {
                // Only attributes actually set are visited, so an unset radius or gap stays 0
                // rather than taking these defaults, and an unset color stays white.
                mRadius = a.getDimensionPixelSize(R.styleable.HuiRlView_radius, 10);

            } else if (attr == R.styleable.HuiRlView_gap) {
                mGap = a.getDimensionPixelSize(R.styleable.HuiRlView_gap, 8);
            } else if (attr == R.styleable.HuiRlView_type) {
                mType = a.getInteger(R.styleable.HuiRlView_type, 0);
            } else if (attr == R.styleable.HuiRlView_bgcolor) {
                mColorbg = a.getColor(R.styleable.HuiRlView_bgcolor, Color.TRANSPARENT);
            }
        }
        a.recycle();
    }

    public HuiRlViewNew(Context context) {
        this(context, null);
        setWillNotDraw(false);
    }

    public HuiRlViewNew(Context context, @Nullable AttributeSet attrs) {

        this(context, attrs, 0);
        setWillNotDraw(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Sizes come from the specs whatever their mode. When radius and gap are both 0 the unit
        // is 0, and the check below avoids dividing by it.
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);

        //计算圆的个数
        int unit = (mRadius * 2) + mGap;
        // For example, width 200, radius 10 and gap 8 give unit 28, (200-8)/28 = 6 circles, and a
        // remain of 200 - (6*28+8) = 24.
        mCircleCount = unit != 0 ? ((mWidth - mGap) / unit) : 0;

        // 因为gap 不确定 所有gap计算宽度采用加法
        remain = mWidth - (mCircleCount * (mRadius * 2 + mGap) + mGap);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(mColorbg);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        //沿底边画小圆
        for (int i = 0; i < mCircleCount; i++) {
            // Centers step by one unit from gap plus radius, shifted by remain / 2; the example
            // gives 30, 58 and so on up to 170.
            float cx = mGap + (mRadius * 2 + mGap) * i + mRadius + remain / 2;
            canvas.drawCircle(cx, mHeight, mRadius, paint);
            canvas.drawCircle(cx, mHeight, mRadius, paint);
        }
    }
}
