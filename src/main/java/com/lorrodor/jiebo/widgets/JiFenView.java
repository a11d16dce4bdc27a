/*
 * Draws an animated score badge: a green circle with the text 200 centred in it and four small
 * black circles bouncing around its corners. initParams computes all geometry from the view size
 * whenever the size changes. onDraw steps and paints the small circles, paints the main circle and
 * text over them, then schedules the next frame.
 */
package com.lorrodor.jiebo.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class JiFenView extends View {

	int mWidth = 0;
	int mHeight = 0;

	Paint mMainPaint = new Paint();
	Paint mOtherPaint = new Paint();
	int mMainRadius = 0;

	Paint mTextPaint = new Paint();
	Rect mTextRect = null;
	int mTextBaseline = 0;

	AutoCircle mTopLeft = null;
	AutoCircle mTopRight = null;
	AutoCircle mBottomLeft = null;
	AutoCircle mBottomRight = null;

	public JiFenView(Context context, @Nullable AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public JiFenView(Context context) {
		this(context, null);
	}

	public JiFenView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mWidth = w;
		mHeight = h;
		// Recreates the small circles, so a resize restarts their positions and directions.
		initParams();
	}

	public void initParams() {
		mMainPaint.setAntiAlias(true);
		mMainPaint.setColor(Color.GREEN);
		// The radius is a quarter of the smaller side: a 400 by 300 view gives 75.
		if (mWidth > mHeight) {
			mMainRadius = mHeight / 4;
		} else {
			mMainRadius = mWidth / 4;
		}

		/**
		 * 文本参数
		 */
		mTextPaint.setAntiAlias(true);
		mTextPaint.setColor(Color.RED);
		// Text size is two fifths of the radius in integer arithmetic, which gives 30 for radius
		// 75.
		mTextPaint.setTextSize(mMainRadius * 2 / 5);
		mTextPaint.setTextAlign(Align.CENTER);
		mTextRect = new Rect(mWidth / 2 - mMainRadius, mHeight / 2
				- mMainRadius, mWidth / 2 + mMainRadius, mHeight / 2
				+ mMainRadius);
		FontMetricsInt fontMetrics = mTextPaint.getFontMetricsInt();
		// Centres the text vertically in the circle's bounding box by taking the box midpoint
		// minus the midpoint of the font's top and bottom offsets.
		mTextBaseline = (mTextRect.bottom + mTextRect.top - fontMetrics.bottom - fontMetrics.top) / 2;

		/**
		 * 主圆四角上移动的小圆
		 */
		mTopLeft = new AutoCircle((mWidth / 2 - mMainRadius), (mHeight / 2 - mMainRadius));
		mTopRight = new AutoCircle((mWidth / 2 - mMainRadius), (mHeight / 2 + mMainRadius));
		mBottomLeft = new AutoCircle((mWidth / 2 + mMainRadius), (mHeight / 2 - mMainRadius));
		mBottomRight = new AutoCircle((mWidth / 2 + mMainRadius),(mHeight / 2 + mMainRadius));
		// The circles above start at the corners of the square enclosing the main circle; each
		// gets radius 30 and bounds set as offsets from its start.
		mTopLeft.setRadius(30);
		mTopRight.setRadius(30);
		mBottomLeft.setRadius(30);
		mBottomRight.setRadius(30);
		mTopLeft.setCenterRange(10, 20, 80, 60, AutoCircle.MODEL.MODEL_IN);
		mTopRight.setCenterRange(	0, 	0,	 60, 50,AutoCircle.MODEL.MODEL_IN);
		mBottomLeft.setCenterRange(	10, 20, 60, 40, AutoCircle.MODEL.MODEL_IN);
		mBottomRight.setCenterRange(20, 10, 40,20, AutoCircle.MODEL.MODEL_IN);
		// Only this circle changes direction, moving -1 on each axis per frame, and
		// DIRECTION_RIGHT leaves that unchanged; the others keep the default step of 2 and 1.
		mTopLeft.setDirectionXY(	1, 1 );
		mTopLeft.setDirection(	AutoCircle.Direction.DIRECTION_RIGHT);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The circles are null until onSizeChanged has run initParams, so drawing depends on that
		// coming first. Each drawCircle call also moves its circle.
		mTopLeft.drawCircle(canvas);
		mTopRight.drawCircle(canvas);
		mBottomLeft.drawCircle(canvas);
		mBottomRight.drawCircle(canvas);
		// Painted after the small circles so it covers them where they overlap.
		canvas.drawCircle(mWidth / 2, mHeight / 2, mMainRadius, mMainPaint);
		canvas.drawText("200", mWidth / 2, mTextBaseline, mTextPaint);
		// Requests another redraw in 80 ms, so the view keeps animating at about 12 frames a
		// second for as long as it is drawn.
		postInvalidateDelayed(80);
	}

}
