/*
 * RelativeLayout that paints circles in a configurable color: a column centered on its left and
 * right edges, one circle on the top edge and one on the bottom edge at an x chosen by type, and
 * short vertical strokes at that x. The radius, gap, type and color come from the HuiRlView
 * styleable attributes. onMeasure derives the circle count and leftover height that onDraw uses,
 * so drawing relies on measurement having run first.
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

public class HuiRlView extends RelativeLayout {
    private int mRadius = 0;
    private int mGap = 0;
    private int mWidth = 0;
    private int mHeight = 0;
    Paint paint = new Paint();
    private int remain = 0;
    private int mCircleCount = 0;
    private int mType = 0;
    private int mColorbg = Color.WHITE;


    public HuiRlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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

    public HuiRlView(Context context) {
        this(context, null);
        setWillNotDraw(false);
    }

    public HuiRlView(Context context, @Nullable AttributeSet attrs) {

        this(context, attrs, 0);
        setWillNotDraw(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Sizes come straight from the specs whatever their mode. With radius and gap both 0, no
        // circles are counted.
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);

        //计算圆的个数
        int unit = (mRadius * 2) + mGap;
        // Each circle takes a diameter plus a gap, with one extra gap at the start. For example,
        // height 100, radius 10 and gap 8 give unit 28, (100-8)/28 = 3 circles, and a remain of
        // 100 - (3*28+8) = 8.
        mCircleCount = unit != 0 ? ((mHeight - mGap) / unit) : 0;

        // 因为gap 不确定 所有gap计算高度采用加法
        remain = mHeight - (mCircleCount * (mRadius * 2 + mGap) + mGap);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(mColorbg);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        //在左右两面画圆
        // 画小圆 ，高度不一样，采用加法提高兼容，本质是在一条直线上
        for (int i = 0; i < mCircleCount; i++) {
            // Shifts each center by half the leftover to center the column; remain / 2 is integer
            // division. With the numbers above, the centers are at 22, 50 and 78.
            float cy = mGap + (mRadius * 2 + mGap) * i + mRadius + remain / 2;
            //画左边圆
            canvas.drawCircle(0, cy, mRadius, paint);
            //画右边圆
            canvas.drawCircle(mWidth, cy, mRadius, paint);
        }

        float x = 0;
        //计算辅助线的x偏移量
        if (mType == 0) {
            // Type 0 places x one height in from the right edge, and type 1 at three quarters of
            // the width. Any other type leaves x at 0.
            x = mWidth - mHeight;
        } else if (mType == 1) {
            x = (mWidth * 3) / 4;
        }


        //画顶部和底部圆
        canvas.drawCircle(x, 0, mRadius, paint);
        canvas.drawCircle(x, mHeight, mRadius, paint);


        //画辅助线
        for (int i = 0; i < mCircleCount; i++) {
            paint.setStrokeWidth(5);
            // Each stroke starts a gap plus a radius down, steps by one unit and runs one radius
            // long; the example gives starts at 18, 46 and 74.
            int startY = mGap + mRadius + mGap * i + i * (2 * mRadius);
            canvas.drawLine(x, startY, x, startY + mRadius, paint);
        }
    }
}
