/*
 * A numeric keypad laid out as a four-row, three-column grid of eleven text keys plus a delete key
 * in the bottom-right cell. The keys are built once, on the first measure pass. Each key's tag
 * drives onClick. With no range set, digits and delete go straight to NumListener. After setRange,
 * a cursor counts filled positions, each digit or delete is reported to NumRangeListener with its
 * index, and end fires when the last position fills. Styling setters only take effect if called
 * before the first measure, because the child views are created only once.
 */
package com.lorrodor.baselibrary.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrodor.baselibrary.R;

public class NumRelativeLayout extends RelativeLayout implements View.OnClickListener {
    /**
     * Index of the last filled position in range mode, from -1 (nothing entered) up to mRange.
     */
    private int mCur = -1;
    private int mWidth = 0;
    private int mHeight = 0;
    /**
     * Gap in pixels between keys, read from the gap attribute; stays 0 when the attribute is
     * absent.
     */
    private int mGag = 0;
    private int mItemHeight = 0;
    private int mItemWidth = 0;
    /**
     * Guards addItem so keys are added only on the first onMeasure; without it every later measure
     * pass would add another full set of children.
     */
    private boolean OntOnce = false;
    /**
     * Key labels in grid order. Index 9 is the blank bottom-left cell and index 10 is zero. Each
     * key's tag is its label, and onClick passes that tag on unchanged.
     */
    private String mContent[] = {"1", "2", "3", "4", "5", "6", "7", "8", "9", " ", "0"};
    private TextView mTextView[] = new TextView[mContent.length];
    private float mTextSize=20;
    private int mTextColor= Color.BLACK;
    private int mBackRec=0;
    private int mImgDeleteHeight=40;
    private int mImgDeleteWidth=40;
    private int mDeleteRec=0;
    private int mDeleteImg=0;
    private NumListener mNumListener=null;
    private NumRangeListener mNumRangeListener=null;
    /**
     * Highest cursor index accepted in range mode, stored as range minus one; -1 keeps the keypad
     * in NumListener mode.
     */
    private int mRange=-1;
    private boolean mLeftButable=false;
    private int mLeftButRec=0;
    public NumRelativeLayout(Context context) {
        this(context, null);
    }

    public NumRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        // Only the gap attribute is read from the styleable; any other attribute index is skipped
        // by the loop.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.NumRelativeLayout, defStyle, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.NumRelativeLayout_gap) {
                mGag = a.getDimensionPixelSize(attr,
                        0);
            }
        }
        a.recycle();

    }

    public void setNumColor(int textColor){
        mTextColor=textColor;
    }
    public void setNumSize(float size){
        mTextSize=size;
    }
    public void setNumRec(int rec){
        mBackRec=rec;
    }
    public void setDeteleWH(int deleteWidth,int deleteHeight){
        mImgDeleteHeight=deleteHeight;
        mImgDeleteWidth=deleteWidth;
    }
    public void setDeleteBgRec(int res){
        mDeleteRec=res;
    }
    public void setDeleteImg(int res){
        mDeleteImg=res;
    }
    public void setNumListener(NumListener numListener){
        mNumListener=numListener;
    }
    public void setNumRangeListener(NumRangeListener numRangeListener){
        mNumRangeListener=numRangeListener;
    }
    /**
     * Moves the range cursor back to empty without calling any listener, so the next digit is
     * reported at index 0.
     */
    public void reSet(){
        mCur=-1;
    }
    public interface NumListener{
        void click(String str);
        void delete();
    }
    public interface NumRangeListener{
        void click(int i,String str);
        void delete(int i);
        void end();
    }
    /**
     * setRange(6) stores 5, so positions 0 through 5 accept digits; setRange(0) stores -1 and
     * switches back to NumListener mode.
     */
    public void setRange(int range){
        mRange=range-1;
    }
    public void setLeftButable(boolean butable){
        mLeftButable=butable;
    }
    public void setLeftButRec(int res){
        mLeftButRec=res;
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (!OntOnce) {
            // With height 400 and gap 10, each row is (400-30)/4 = 92. With width 300, each column
            // is (300-20)/3 = 93. Integer division drops remainders, and these sizes are fixed
            // from the first measure even if the view later resizes.
            mItemHeight = (mHeight - (mGag * 3)) / 4;
            mItemWidth = (mWidth - (mGag * 2)) / 3;
            addItem();
            OntOnce = true;
        }

    }

    private void addItem() {
        for (int i = 0; i < mContent.length; i++) {
            TextView textView = new TextView(getContext());
            textView.setId(i + 1);
            textView.setOnClickListener(this);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(mTextColor);
            textView.setText(mContent[i]);
            textView.setTextSize(mTextSize);
            textView.setTag(mContent[i]);
            LayoutParams layoutParams = new LayoutParams(
                    mItemWidth, mItemHeight);
            // The middle column (i = 1, 4, 7, 10) gets a gap-sized margin on both sides, spacing
            // it from both neighbours.
            if ((i + 1) % 3 == 2) {
                layoutParams.leftMargin = mGag;
                layoutParams.rightMargin = mGag;
            }
            // Keys in the second and third columns sit right of the previous key; the ids set
            // above are i+1, so they are nonzero and usable as anchors.
            if (i % 3 != 0) {
                layoutParams.addRule(RIGHT_OF,
                        mTextView[i - 1].getId());
            }
            // From the fourth key on, each key sits below the key three places back, which is the
            // key above it in the same column.
            if ((i + 1) > 3) {
                layoutParams.topMargin=mGag;
                layoutParams.addRule(RelativeLayout.BELOW,
                        mTextView[i - 3].getId());
            }
            // The blank cell at index 9 skips the shared key background; it can receive the
            // left-button background further down instead.
            if(i!=9&&mBackRec!=0){
                textView.setBackgroundResource(mBackRec);
            }
            mTextView[i] = textView;
            addView(textView, layoutParams);
        }
        // The delete key is a LinearLayout pinned to the bottom-end corner, filling the twelfth
        // cell with a centred image.
        LinearLayout ll=new LinearLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(
                mItemWidth, mItemHeight);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(ALIGN_PARENT_END);
        addView(ll, layoutParams);
        ll.setGravity(Gravity.CENTER);
        if(mDeleteRec!=0) {
            ll.setBackgroundResource(mDeleteRec);
        }
        // onClick treats the tag "-1" as delete in both modes.
        ll.setTag("-1");
        ImageView imageView=new ImageView(getContext());
        if(mDeleteImg!=0) {
            imageView.setImageResource(mDeleteImg);
        }
        LayoutParams layoutParams1 = new LayoutParams(
                mImgDeleteWidth, mImgDeleteHeight);
        ll.addView(imageView,layoutParams1);
        ll.setOnClickListener(this);
        // The blank cell stays disabled, and so fires no clicks, unless setLeftButable(true) was
        // called; when enabled, its " " tag is sent as content.
        mTextView[9].setEnabled(mLeftButable);
        if(mLeftButRec!=0) {
            mTextView[9].setBackgroundResource(mLeftButRec);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Every clickable child carries a String tag: a digit, " " for the blank cell, or "-1"
            // for delete.
            String content=(String)v.getTag();
            // Unbounded mode forwards each press as-is and keeps no count.
            if(mRange==-1) {
                if (content.equals("-1")) {
                    if (mNumListener != null) {
                        mNumListener.delete();
                    }
                } else if(mNumListener!=null){
                    mNumListener.click(content);
                }
            }else{
                if (content.equals("-1")) {
                    // Delete reports the index being cleared, then steps the cursor back; at -1 it
                    // does nothing.
                    if (mCur > -1) {
                        if(mNumRangeListener!=null){
                            mNumRangeListener.delete(mCur);
                        }
                        mCur--;
                    }
                } else {
                    // With setRange(4), mRange is 3. Presses fill indexes 0 to 3, and the fourth
                    // press also fires end. Further presses are ignored until delete or reSet. The
                    // cursor advances even when no range listener is set.
                    if (mCur < mRange) {
                        mCur++;
                        if(mNumRangeListener!=null) {
                            mNumRangeListener.click(mCur, content);
                            if(mCur==mRange){
                                mNumRangeListener.end();
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            // Any exception thrown by a listener is only printed, so that click is dropped without
            // propagating.
            e.printStackTrace();
        }

    }
}
