/*
 * Custom view that paints a sign-in success screen in layers: a highlight image stretched over the
 * whole view, a background image blended onto it with MULTIPLY, a car strip scaled to full width
 * along the bottom, and last a slanted text layer built off-screen and composited on top. Drawing
 * depends on onSizeChanged having run first, since every rectangle and the off-screen bitmap are
 * sized from the width and height it records.
 */
package com.lorrodor.jiebo.widgets.DrawerMenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.lorrodor.jiebo.R;

public class SignSucceedView extends View {
    /**
     * Zero until onSizeChanged runs; onDraw and initTop size every rectangle and the off-screen
     * bitmap from these.
     */
    private int mWidth=0,mHeight=0;
    Bitmap mHightLight=null,mCars=null,mBgRec=null,mLableRec=null;
    private Typeface tf;//字体
    public SignSucceedView(Context context) {
        this(context,null);
    }

    public SignSucceedView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0 );
    }

    public SignSucceedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth=w;
        mHeight=h;
        initParam();

    }

    /**
     * 初始化参数
     */
    private void initParam(){
        mHightLight=((BitmapDrawable)getResources().getDrawable(R.drawable.img_sign_hightlight)).getBitmap();
        mCars=((BitmapDrawable)getResources().getDrawable(R.drawable.img_sign_cars)).getBitmap();
        mBgRec=((BitmapDrawable)getResources().getDrawable(R.drawable.img_sign_back)).getBitmap();
        mLableRec=((BitmapDrawable)getResources().getDrawable(R.drawable.img_sign_lable)).getBitmap();
    }
    //在canvas上绘制签到成功画面
    @Override
    protected void onDraw(Canvas canvas) {
        //背景图
        Bitmap bgBitmap=((BitmapDrawable)getResources().getDrawable(R.drawable.img_sign_back)).getBitmap();
        Bitmap carBitmap=((BitmapDrawable)getResources().getDrawable(R.drawable.img_sign_cars)).getBitmap();
        Rect wholeRECT=new Rect(0,0,mWidth,mHeight);
        Bitmap hightLightBitmap=((BitmapDrawable)getResources().getDrawable(R.drawable.img_sign_hightlight)).getBitmap();
        // The source is the whole highlight bitmap, so it is stretched to the view's full size
        // whatever its own dimensions.
        canvas.drawBitmap(hightLightBitmap,new Rect(0,0,hightLightBitmap.getWidth(),hightLightBitmap.getHeight()),wholeRECT,null);
        PorterDuffXfermode porterDuffXfermode=new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
        Paint paint=new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setXfermode(porterDuffXfermode);
        // MULTIPLY lets the background only darken the highlight below; its source rectangle is in
        // view pixels too, so the background is taken from its top-left corner without scaling.
        canvas.drawBitmap(bgBitmap,wholeRECT,wholeRECT,paint);
        PorterDuffXfermode porterDuffXfermode2=new PorterDuffXfermode(PorterDuff.Mode.DARKEN);
        Paint paint2=new Paint();
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setXfermode(porterDuffXfermode);
        Rect carsRect=new Rect(0,0,carBitmap.getWidth(),carBitmap.getHeight());
        // Height that keeps the car image's aspect ratio at full view width: a 1000×250 bitmap in
        // a 1080-wide view gives 1080/4.0 = 270, so the strip spans mHeight-270 to mHeight.
        int height=(int)(mWidth/((float)carBitmap.getWidth()/(float)carBitmap.getHeight()));
        canvas.drawBitmap(carBitmap,carsRect,new Rect(0,mHeight-height,mWidth,mHeight),null);
        initTop(canvas);
    }

    /**
     * 绘制上层图像
     * @param canvas
     */
    private void initTop( Canvas canvas){
        Paint mSkyPaint=new Paint();
        // Text and label go onto their own bitmap first, so the label's MULTIPLY blend touches
        // only this layer and not the images already on the view.
        Bitmap topBitmap=Bitmap.createBitmap(mWidth,mHeight, Bitmap.Config.ARGB_8888);
        Canvas topCanvas=new Canvas(topBitmap);
        PorterDuffXfermode porterDuffXfermode=new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
        mSkyPaint.setTextSize(180);
        mSkyPaint.setColor(getResources().getColor(R.color.colore5e5e5));
        mSkyPaint.setTextAlign(Paint.Align.LEFT);
        mSkyPaint.setAntiAlias(true);
        tf = Typeface.createFromAsset(getContext().getAssets(), "nom.otf");
        mSkyPaint.setTypeface(tf);
        // Rotates about the origin rather than the view centre, and the text positions and sizes
        // below are fixed pixel values that do not scale with the view.
        topCanvas.rotate(-13);
        topCanvas.drawText("签到成功",0,450,mSkyPaint);
        mSkyPaint.setTextSize(80);
        topCanvas.drawText("积分兑换 免费停车",20,570,mSkyPaint);

        mSkyPaint.setStrokeWidth(4);
        topCanvas.drawLine(190,610,720,610,mSkyPaint);
        mSkyPaint.setTextSize(50);
        topCanvas.drawText("您已连续签到10天",190,680,mSkyPaint);
        // Undoes the slant so the label image is drawn square to the layer.
        topCanvas.rotate(13);

        Bitmap bgRectBitmap=((BitmapDrawable)getResources().getDrawable(R.drawable.img_sign_lable)).getBitmap();
        Rect wholeRECT=new Rect(0,0,bgRectBitmap.getWidth(),bgRectBitmap.getHeight());
        Paint  bgRectPatint=new Paint();
        bgRectPatint.setStyle(Paint.Style.STROKE);
        bgRectPatint.setXfermode(porterDuffXfermode);
        Rect bgWholeRect=new Rect(0,0,mWidth,mHeight);
        // With MULTIPLY the result's alpha is the product of both alphas, so the stretched label
        // shows only where text or the line was already drawn, tinting those strokes.
        topCanvas.drawBitmap(bgRectBitmap,wholeRECT,bgWholeRect,bgRectPatint);
        canvas.drawBitmap(topBitmap,bgWholeRect,bgWholeRect,null);
    }
}
