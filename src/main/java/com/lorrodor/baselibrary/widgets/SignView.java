/*
 * Draws a rotating sunburst over a translucent black fill: twenty radial-gradient pie slices, each
 * 9 degrees wide and spaced 18 degrees apart around the view centre. Each onDraw moves the start
 * angle one degree and invalidates, so the slices turn from -90 until startRoat reaches 0 and the
 * animation stops.
 */
package com.lorrodor.baselibrary.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SignView extends LinearLayout {
    Paint paint=new Paint();
    LinearGradient linearGradient;
    RadialGradient radialGradient;
    private int mWidth=0;
    private int mHeight=0;
    /**
     * Start angle of the first slice in degrees; counts up by one per frame, giving ninety
     * animated frames.
     */
    private int startRoat = -90;

    public SignView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public SignView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public SignView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the spec sizes for onDraw rather than the final measured dimensions.
        mHeight=View.MeasureSpec.getSize(heightMeasureSpec);
        mWidth=View.MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // White at the centre fading to black at a radius equal to the view height, clamped beyond
        // that.
        radialGradient=new RadialGradient(mWidth/2,mHeight/2,mHeight,Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        paint.setAntiAlias(true);
        paint.setColor(Color.argb(125, 0, 0, 0));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, mWidth, mHeight, paint);
        // The arc bounds form a square of side height plus 600, centred on the view. For width
        // 1000 and height 600, wid is 200, giving -100..1100 by -300..900, so slices are circular
        // and run past every edge.
        int wid = 300 * 2 + mHeight - mWidth;
        RectF rectF = new RectF();
        rectF.left = -wid / 2;
        rectF.top = -300;
        rectF.right = wid / 2 + mWidth;
        rectF.bottom = mHeight + 300;
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.FILL);
        p.setShader(radialGradient);
        Paint paint1 = new Paint();
        paint1.setAntiAlias(true);
        paint1.setStyle(Paint.Style.FILL);
        for (int i = 0; i < 40; i++) {
            if (i % 2 == 0) {
                // Rotates about the centre, draws a 9-degree slice that includes the centre, then
                // rotates back so each slice is placed from the unrotated canvas.
                canvas.rotate(9*i, mWidth/2, mHeight/2);
                canvas.drawArc(rectF, startRoat, 9, true, p);
                canvas.rotate(9*i*-1, mWidth/2, mHeight/2);
            }
        }
        // invalidate schedules the next frame; once startRoat reaches 0 no further redraw is
        // requested here.
        if(startRoat<0){
            startRoat++;
            invalidate();
        }
    }
}
