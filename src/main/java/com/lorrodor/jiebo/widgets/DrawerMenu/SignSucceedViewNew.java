/*
 * Custom view that paints the same layered sign-in success screen, but decodes its images and
 * precomputes rectangles, paints and font metrics once per size change in initParam, so onDraw
 * only draws them and then calls initTop. All text sizes derive from one title size, and the three
 * text lines sit in stacked bands whose baselines are centred from the cached font metrics. setDay
 * supplies the streak count, printed in a highlight colour between two fixed phrases. The text
 * layer is slanted about a pivot inside the view, then tinted by a label image and composited over
 * the images.
 */
package com.lorrodor.jiebo.widgets.DrawerMenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.lorrodor.baselibrary.utils.DimenUtil;
import com.lorrodor.jiebo.R;

public class SignSucceedViewNew extends View {

    private int mWidth=0,mHeight=0;
    Bitmap mHightLight=null,mCars=null,mBgRec=null,mLableRec=null;
    Rect mWightRect=null,mCarRect=null,mLableTitleRect=null,mLableTipRect=null,mLableContentRect=null;

    private Typeface tf;//字体
    Paint bgPaint=new Paint(),mLableTitlePaint=new Paint(Paint.ANTI_ALIAS_FLAG),mLableTipPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint  mLableContentPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set in initParam to 30% of the view height; initTop uses it as the pivot's x and as the top
     * of the span whose midpoint is the pivot's y.
     */
    int mLableStart=0;
    /**
     * Title text size in pixels; every other text size, band and offset in the label derives from
     * it.
     */
    int mStartFont=0;

    Paint.FontMetricsInt titleFontMetrics=null,tipFontMetrics=null,contentFontMetrics=null;
    PorterDuffXfermode mPorterDuffXfermode=new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
    /**
     * Streak value shown in the label; setDay does not request a redraw, so a new value appears on
     * the next draw.
     */
    String mDay="0";
    int mCount=0;
    public SignSucceedViewNew(Context context) {
        this(context,null);
    }
    public void setDay(String day){
        mDay=day;
    }
    public SignSucceedViewNew(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0 );
    }

    public SignSucceedViewNew(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth=w;
        mHeight=h;
        // Must complete before the first onDraw, which reads the bitmaps, rectangles and metrics
        // filled in here.
        initParam();

    }
    /**
     * 初始化参数
     */
    private void initParam(){
        mWightRect=new Rect(0,0,mWidth,mHeight);
        mHightLight=((BitmapDrawable)getResources().getDrawable(R.drawable.img_sign_hightlight)).getBitmap();
        mCars=((BitmapDrawable)getResources().getDrawable(R.drawable.img_sign_cars)).getBitmap();
        mBgRec=((BitmapDrawable)getResources().getDrawable(R.drawable.img_sign_back)).getBitmap();
        mLableRec=((BitmapDrawable)getResources().getDrawable(R.drawable.img_sign_lable)).getBitmap();



        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setXfermode(mPorterDuffXfermode);
        // Car strip with 5% side margins, its bottom 6% of the height above the view's bottom, and
        // a height of mWidth times the image's height/width ratio: a 1000×1600 view and an 800×200
        // image give y 1254 to 1504, x 50 to 950.
        mCarRect=new Rect((int)(mWidth*0.05),mHeight-(int)(mCars.getHeight()*1.0/(mCars.getWidth()*1.0)*mWidth)-(int)(mHeight*0.06),(int)(mWidth*0.95),mHeight-(int)(mHeight*0.06));
        mLableStart=(int)(mHeight*0.3);
        // Tip text is mStartFont/2-5 and content text mStartFont/4, so with mStartFont at 120
        // pixels they are 55 and 30.
        mStartFont= DimenUtil.dip2px(43);
        mLableTitleRect= new Rect(0,mLableStart,mWidth,mStartFont);

        tf = Typeface.createFromAsset(getContext().getAssets(), "nom.otf");
        //绘制签到成功
        mLableTitlePaint.setTextSize(mStartFont);
        mLableTitlePaint.setColor(getResources().getColor(R.color.colore5e5e5));
        mLableTitlePaint.setTextAlign(Paint.Align.CENTER);
        mLableTitlePaint.setAntiAlias(true);
        mLableTitlePaint.setTypeface(tf);
        //绘制积分兑换
        mLableTipPaint.setTextSize(mStartFont/2-5);
        mLableTipPaint.setColor(getResources().getColor(R.color.colore5e5e5));
        mLableTipPaint.setTextAlign(Paint.Align.CENTER);
        mLableTipPaint.setAntiAlias(true);
        mLableTipPaint.setTypeface(tf);
        //绘制连续签到
        mLableContentPaint.setTextSize(mStartFont/4);
        mLableContentPaint.setColor(getResources().getColor(R.color.colore5e5e5));
        mLableContentPaint.setTextAlign(Paint.Align.LEFT);
        mLableContentPaint.setAntiAlias(true);
        mLableContentPaint.setTypeface(tf);

        // Cached once per size because the baseline arithmetic in initTop needs each paint's top
        // and bottom.
        titleFontMetrics=mLableTitlePaint.getFontMetricsInt();
        tipFontMetrics=mLableTipPaint.getFontMetricsInt();
        contentFontMetrics=mLableContentPaint.getFontMetricsInt();
        // Bands stack downward from mStartFont: with 120 the title takes 120–240, the tip 240–300,
        // and the content 320–350 after a 20-pixel gap, with integer division on each half and
        // quarter.
        mLableTitleRect= new Rect(0,mStartFont,mWidth,mStartFont+mStartFont);
        mLableTipRect= new Rect(0,mStartFont*2,mWidth,mStartFont*2+mStartFont/2);
        mLableContentRect= new Rect(0,mStartFont*2+mStartFont/2+20,mWidth,mStartFont*2+mStartFont/4*3+20);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //反光
        mWightRect=new Rect(0,0,mWidth,mHeight);
        // Extends a quarter of the view past every edge, so the highlight is drawn at 1.5 times
        // the view size and centred, e.g. -250,-400 to 1250,2000 for a 1000×1600 view; the
        // background and cars then draw over it in that order.
        Rect hightLightRect=new Rect(-mWidth/4,-mHeight/4,mWidth/4*5,mHeight/4*5);
        //绘制hightLight
        canvas.drawBitmap(mHightLight,null,hightLightRect,null);
        //绘制背景
        canvas.drawBitmap(mBgRec,null,mWightRect,bgPaint);
        //绘制汽车
        canvas.drawBitmap(mCars,null,mCarRect,null);
        //绘制上面信息
        initTop(canvas);
    }

    /**
     * 绘制上层图像
     * @param canvas
     */
    private void initTop( Canvas canvas){
        // Spaces pad the number away from the surrounding phrases; the same padded string is
        // measured when placing the final character.
        String Day=" "+mDay+" ";
        Bitmap topBitmap=Bitmap.createBitmap(mWidth,mHeight, Bitmap.Config.ARGB_8888);
        Canvas topCanvas=new Canvas(topBitmap);
        // Centres text vertically in its band: a 120–240 band with font top -110 and bottom 30
        // gives (360+80)/2 = 220.
        int baseline_title = (mLableTitleRect.bottom + mLableTitleRect.top - titleFontMetrics.bottom - titleFontMetrics.top) / 2;
        int baseline_tip = (mLableTipRect.bottom + mLableTipRect.top - tipFontMetrics.bottom - tipFontMetrics.top) / 2;
        int baseline_content= (mLableContentRect.bottom + mLableContentRect.top - contentFontMetrics.bottom - contentFontMetrics.top) / 2;

        // Slants the layer 13 degrees counter-clockwise about this pivot; the matching rotate
        // below uses the same pivot, so the label image is drawn square.
        topCanvas.rotate(-13,mLableStart,(mLableContentRect.bottom-mLableStart)/2+mLableStart);
        topCanvas.drawText("签到成功",mLableTitleRect.centerX(),baseline_title,mLableTitlePaint);
        topCanvas.drawText("积分兑换 免费停车",mLableTipRect.centerX(),baseline_tip,mLableTipPaint);
        // Changes the shared title paint, and the change persists into later draws; it matters for
        // the line below, not the filled title text.
        mLableTitlePaint.setStrokeWidth(4);
        // Underline 20 pixels below the tip baseline, from the centre minus one title-size
        // character width to the centre plus the width of two; the content line and triangles
        // reuse these ends.
        topCanvas.drawLine(mWidth/2-getTextWidth(mLableTitlePaint,"到"),baseline_tip+20,mWidth/2+getTextWidth(mLableTitlePaint,"成功"),baseline_tip+20,mLableTitlePaint);
        topCanvas.drawText("您已连续签到",mWidth/2-getTextWidth(mLableTitlePaint,"到"),baseline_content,mLableContentPaint);
        Paint dayPain=new Paint(Paint.ANTI_ALIAS_FLAG);
        dayPain.setTextSize(mStartFont/4);
        dayPain.setColor(getResources().getColor(R.color.colorFFEB0E));
        dayPain.setTextAlign(Paint.Align.LEFT);
        dayPain.setAntiAlias(true);
        dayPain.setTypeface(tf);
        // Starts where the prefix ends, measured with the content paint; dayPain has the same text
        // size, so measuring prefix plus day with the content paint places the last character
        // right after the number.
        topCanvas.drawText(String.valueOf(Day), mWidth/2-getTextWidth(mLableTitlePaint,"到")+getTextWidth(mLableContentPaint,"您已连续签到"),baseline_content,dayPain);
        topCanvas.drawText("天",mWidth/2-getTextWidth(mLableTitlePaint,"到")+getTextWidth(mLableContentPaint,"您已连续签到"+Day),baseline_content,mLableContentPaint);



        // Two filled triangles share the point 80 pixels left of the underline's right end at the
        // content band's top; their other vertices are fixed pixel offsets, so their size does not
        // scale with the text.
        Path path=new Path();
        path.moveTo(mWidth/2+getTextWidth(mLableTitlePaint,"成功")-80,mStartFont*2+mStartFont/2+20);
        path.lineTo(mWidth/2+getTextWidth(mLableTitlePaint,"成功"),mStartFont*2+mStartFont/2+30);
        path.lineTo(mWidth/2+getTextWidth(mLableTitlePaint,"成功")-10,mStartFont*2+mStartFont/4*3+20);
        path.close();
        topCanvas.drawPath(path,mLableContentPaint);

        path=new Path();
        path.moveTo(mWidth/2+getTextWidth(mLableTitlePaint,"成功")-80,mStartFont*2+mStartFont/2+20);
        path.lineTo(mWidth/2+getTextWidth(mLableTitlePaint,"成功")-30,mStartFont*2+mStartFont/4*3+20);
        path.lineTo(mWidth/2+getTextWidth(mLableTitlePaint,"成功")-40,mStartFont*2+mStartFont/4*3+40);
        path.close();
        topCanvas.drawPath(path,mLableContentPaint);


        topCanvas.rotate(13,mLableStart,(mLableContentRect.bottom-mLableStart)/2+mLableStart);



        Bitmap bgRectBitmap=((BitmapDrawable)getResources().getDrawable(R.drawable.img_sign_lable)).getBitmap();
        Rect wholeRECT=new Rect(0,0,bgRectBitmap.getWidth(),bgRectBitmap.getHeight());
        Paint  bgRectPatint=new Paint();
        bgRectPatint.setStyle(Paint.Style.STROKE);
        bgRectPatint.setXfermode(mPorterDuffXfermode);
        Rect bgWholeRect=new Rect(0,0,mWidth,mHeight);
        // The label is stretched over the whole layer, and with MULTIPLY it shows only where text,
        // line or triangles were drawn.
        topCanvas.drawBitmap(bgRectBitmap,wholeRECT,bgWholeRect,bgRectPatint);
        canvas.drawBitmap(topBitmap,bgWholeRect,bgWholeRect,null);
    }

    /**
     * 获取字符串绘制的像素宽度，每个字符的宽度向上取整后相加
     *
     * @param text
     *            字符串
     * @return 字符串的宽度
     */
    public int getTextWidth(Paint paint,String text) {
        int width = 0;
        // Null or empty text gives 0.
        if (text != null && text.length() > 0) {
            int len = text.length();
            float[] widths = new float[len];
            paint.getTextWidths(text, widths);
            for (int j = 0; j < len; j++) {
                // Each character's width is rounded up before summing, so widths 10.2 and 10.7
                // give 22, not 21.
                width += (int) (Math.ceil(widths[j]));
            }
        }
        return width;
    }
}
