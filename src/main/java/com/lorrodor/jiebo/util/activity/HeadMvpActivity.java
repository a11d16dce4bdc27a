/*
 * Base MVP activity that wires up a shared header bar. headLoding looks up the return image,
 * title, right image and right text, picks which right-side control shows, and routes clicks
 * either to finish() or to the subclass's headOtherEvent. The right-side setters throw until
 * headLoding has found those views, so call headLoding after the layout is set. onCreate registers
 * each instance with AppManager, and onResume makes the header background fully opaque once the
 * header has been found. toast cancels any toast it showed before it shows the next one.
 */
package com.lorrodor.jiebo.util.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.baselibrary.ui.activity.BaseMvpActivity;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.util.util.AppManager;

/**
 * 头部控件view
 */

public abstract class HeadMvpActivity<T extends BasePresenter> extends BaseMvpActivity<T> {
    /**
     * 左边图标
     */
    protected ImageView mImgRrturn = null;
    /**
     * 标题
     */
    protected TextView mTxtTitle = null;
    /**
     * 右边图标
     */
    protected ImageView mImgOther = null;
    /**
     * 右边文字
     */
    protected TextView mTxtOther = null;

    /**
     * Holds the last toast so toast() can cancel it before it shows a new one; null until the
     * first call.
     */
    private Toast mToast;

    /**
     * 显示提示消息
     *
     * @param str 文本内容
     */
    public void toast(String str) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
        mToast.show();
    }

    /**
     * 头部加载
     *
     * @param title 标题文字
     */
    protected void headLoding(String title) {
        // -1 matches neither header type, so both right-side views keep the visibility the layout
        // gives them.
        headLoding(title, -1);
    }

    /**
     * Set by headLoding; onResume only touches its background once this is non-null.
     */
    private RelativeLayout head=null;

    /**
     * 头部加载
     *
     * @param title       标题文字
     * @param headType 图片类型：文字或者图片
     */
    protected void headLoding(String title, int headType) {
        mImgRrturn = (ImageView) findViewById(R.id.img_return);
        mTxtTitle = (TextView) findViewById(R.id.txt_title);
        mImgOther = (ImageView) findViewById(R.id.img_other);
        mTxtOther = (TextView) findViewById(R.id.txt_other);
        head= (RelativeLayout) findViewById(R.id.head);

        // A layout without the return, title or right image view fails here at once with a
        // NullPointerException, not later on a click.
        if (mImgRrturn == null || mTxtTitle == null || mImgOther == null) {
            throw new NullPointerException("head can not found");
        } else {
            // The cases match HeadType: HEAD_TXT (0) shows the right text and hides the image,
            // HEAD_IMG (1) does the reverse, and any other value changes neither.
            switch (headType) {
                case 0:
                    mTxtOther.setVisibility(View.VISIBLE);
                    mImgOther.setVisibility(View.GONE);
                    break;
                case 1:
                    mTxtOther.setVisibility(View.GONE);
                    mImgOther.setVisibility(View.VISIBLE);
                    break;
            }

            /**
             * 左边图标单击事件
             */
            mImgRrturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("zlz","点击");
                    finish();
                }
            });
            // Both right-side views call the same abstract hook, so a subclass handles the click
            // the same way whichever view is visible.
            mImgOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headOtherEvent();
                }
            });

            mTxtOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headOtherEvent();
                }
            });
            mTxtTitle.setText(title);
        }
    }
    /**
     * 在右边设置提示文字
     *
     * @param str 提示
     */
    protected void setTip(String str) {
        if (mTxtOther == null) {
            throw new NullPointerException("head is can not found");
        } else {
            mTxtOther.setText(str);
        }
    }

    /**
     * 在右边设置图片
     *
     * @param resid 图片资源
     */
    protected void setOtherSrc(int resid) {
        if (mImgOther == null) {
            throw new NullPointerException("head is can not found");
        } else {
            mImgOther.setImageResource(resid);
        }
    }
    /**
     * 获得表头
     *
     * @return 表头控件
     */
    protected RelativeLayout getHead() {
        // Looks the view up again on each call instead of reading the head field, so it also works
        // before headLoding has run.
        return (RelativeLayout) findViewById(R.id.head);
    }
    /**
     * 在右边设置提示文字
     *
     * @param str 提示
     */
    protected void setOtherTip(String str) {
        if (mTxtOther == null) {
            throw new NullPointerException("head is can not found");
        } else {
            mTxtOther.setText(str);
        }
    }
    /**
     * 当右边被点击的之后，在调用时必须重新实现
     */
    public abstract void headOtherEvent();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers each new instance with AppManager as soon as it is created.
        AppManager.addActivity(HeadMvpActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Alpha 255 of 255 is fully opaque; this is skipped until headLoding has found the header.
        if (head!=null)
        head.getBackground().setAlpha(255);
    }

}
