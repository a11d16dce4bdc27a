/*
 * Shows a bottom-sheet dialog listing payment methods and reports the chosen one through
 * `PayListener`. Chained setters pick which rows are visible. `beginPayDialog` then shows the
 * dialog, loads the layout, shows the price, and stores the seven rows in `mLlPayWpay` in a fixed
 * order. Tapping a row marks it through `selePayWay` and records its array index. Tapping the pay
 * text calls `done`, which passes that index to the listener and closes the dialog.
 */
package com.lorrodor.jiebo.ui.window;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.app.Config;
import com.lorrodor.jiebo.R;

/**
 * * 支付选择的弹出框
 */

public class PayWindow implements View.OnClickListener {
    /*银联支付*/
    public static final int PAY_YINLIAN = 0 ;
    /*微信支付*/
    public static final int PAY_WEICHA = 1;
    /*支付宝*/
    public static final int PAY_ALIPAY = 2;
    public static final int PAY_SPS = 3;
    /*易通支付*/
    public static final int PAY_EPAY = 4;
    /*会员支付*/
    public static final  int PAY_HUIYUAN = 5;
    /*微支付*/
    public static final  int PAY_WEI = 6;
    //各支付方式控制是否显示
    private boolean mYinlian = false ;//默认不显示银联
    private boolean mWeChat = true;//默认显示微信
    private boolean mAlipay = true;//默认显示支付宝
    private boolean mYue = true ;//默认显示余额
    private boolean mWei = false ;//默认不显示微支付
    private boolean mJifen = false ;//默认不显示会员支付
    private boolean mEpay = true ;//默认显示易通支付
    /**
     * One dialog is created per instance and reused; each `beginPayDialog` call reloads its
     * content, so the window can be opened again.
     */
    private final   AlertDialog DIALOG  ;
    private final   Activity ACTIVITY ;
    private PayListener listener = null ;
    public PayWindow(Activity activity){
        this.ACTIVITY = activity ;
        this.DIALOG = new AlertDialog.Builder(activity).create() ;
    }
    /**
     * * 是否显示银联
     * @param yinlian 是否显示
     */
    public PayWindow setYinlian(boolean yinlian){
        mYinlian  = yinlian ;
        return this ;
    }
    /**
     * 是否显示微信
     * @param weChat 是否显示
     */
    public PayWindow setWeChat(boolean weChat){
        this.mWeChat = weChat ;
        return this ;
    }
    /**
     * * 是否显示易通
     * @param epay 是否显示
     */
    public PayWindow setEpay(boolean epay){
        this.mEpay = epay ;
        return this ;
    }
    /**
     * 是否显示 支付宝
     * @param alipay 是否显示
     */
    public PayWindow setAlipay(boolean alipay){
        this.mAlipay  = alipay ;
        return this ;
    }
    /**
     * 是否显示 余额
     * @param yue 是否显示
     */
    public PayWindow setYue(boolean yue){
        this.mYue  = yue ;
        return this ;
    }
    /**
     * 是否显示 会员支付
     * @param jifen 是否显示
     */
    public PayWindow setHuiYuan(boolean jifen){
        this.mJifen  = jifen ;
        return this ;
    }

    /**
     * The listener may stay null; `done` then closes the dialog without checking or reporting a
     * choice.
     */
    public PayWindow listener(PayListener listener){
        this.listener = listener ;
        return this ;
    }
    public interface PayListener {
        /**
         * `way` is the index into `mLlPayWpay`, not a view id.
         */
        void selectPayWay(int way) ;
    }
    /**
     * -1 means no method has been chosen. A row click sets it, and each beginPayDialog call
     * resets it to -1 because the fresh layout shows no row selected.
     */
    private  int mSelectPoition = -1 ;
    /**
     * Holds the seven rows in the order set by `beginPayDialog`; a row's position here is the
     * value reported to the listener. The slots are empty until `beginPayDialog` fills them.
     */
    private LinearLayout []  mLlPayWpay = new LinearLayout[7];
    /**
     * 开始显示
     */
    public void beginPayDialog(double price){
        mSelectPoition = -1 ;
        // The dialog is shown before its window content is set, because the `AlertDialog` builds
        // its default content when first shown and would replace a view set earlier.
        DIALOG.show();
        DIALOG.setCanceledOnTouchOutside(true);
        Window window = DIALOG.getWindow();
        if(window != null){
            window.setContentView(R.layout.layout_pay);//设置弹出框加载的布局
            window.setGravity(Gravity.BOTTOM);//设置弹出框的现实位置
            window.setWindowAnimations(R.style.anim_panel_up_from_bottom);
            window.setBackgroundDrawable(new ColorDrawable());//设置透明背景
            WindowManager.LayoutParams attributes =  window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;//设置弹出框的宽，注意不是window.setLayout
            // `flags` is set to `FLAG_DIM_BEHIND` alone, which `dimAmount` needs to take effect;
            // 0.5 dims the screen behind the sheet by half.
            attributes.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND ;
            attributes.dimAmount = 0.5f ;
            window.setAttributes(attributes);
            window.findViewById(R.id.txt_pay).setOnClickListener(this);//设置点击事件
            TextView txt_price = (TextView) window.findViewById(R.id.txt_price);
            // The double is concatenated as Java prints it, so 10 shows as "10.0元" and 12.5 as
            // "12.5元".
            txt_price.setText(price+"元");
            LinearLayout yinlianLayout = (LinearLayout) window.findViewById(R.id.ll_yinlian);
            LinearLayout wechatLayout  = (LinearLayout) window.findViewById(R.id.ll_wechat);
            LinearLayout alipayLayout = (LinearLayout) window.findViewById(R.id.ll_alipay);
            LinearLayout yueLayout = (LinearLayout) window.findViewById(R.id.ll_yue);
            LinearLayout weiLayout = (LinearLayout) window.findViewById(R.id.ll_wei);
            LinearLayout huiyuanLayout = (LinearLayout) window.findViewById(R.id.ll_huiyuan);
            LinearLayout epayLayout = (LinearLayout) window.findViewById(R.id.ll_epay);

            // With the default flags, the WeChat, Alipay, `mYue` and e-pay rows are shown; the
            // UnionPay, `mWei` and `mJifen` rows are hidden.
            yinlianLayout.setVisibility(mYinlian ?  View.VISIBLE :  View.GONE);
            wechatLayout.setVisibility(mWeChat ? View.VISIBLE : View.GONE);
            alipayLayout.setVisibility(mAlipay ? View.VISIBLE : View.GONE);
            yueLayout.setVisibility(mYue ? View.VISIBLE : View.GONE);
            weiLayout.setVisibility(mWei ? View.VISIBLE : View.GONE);
            huiyuanLayout.setVisibility(mJifen ?  View.VISIBLE : View.GONE);
            epayLayout.setVisibility(mEpay ? View.VISIBLE : View.GONE );

            // The order fixes the reported value: a tap on `ll_alipay` records 2, equal to
            // `PAY_ALIPAY`, and a tap on `ll_epay` records 4, equal to `PAY_EPAY`.
            mLlPayWpay[0] = yinlianLayout ;
            mLlPayWpay[1] = wechatLayout ;
            mLlPayWpay[2] = alipayLayout ;
            mLlPayWpay[3] = yueLayout ;
            mLlPayWpay[4] = epayLayout ;
            mLlPayWpay[5] = huiyuanLayout ;
            mLlPayWpay[6] = weiLayout ;
            for(LinearLayout layout : mLlPayWpay){
                // Hidden rows also get the listener but cannot be tapped while gone; every one of
                // the seven ids must exist in `layout_pay`, or `setOnClickListener` throws on a
                // null row.
                layout.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // All seven row ids go to the same selection routine; only `txt_pay` confirms.
        switch (view.getId()){
            case R.id.ll_yinlian:
                selePayWay(view);
                break;
            case R.id.ll_wechat:
                selePayWay(view);
                break;
            case R.id.ll_alipay:
                selePayWay(view);
                break;
            case R.id.ll_yue:
                selePayWay(view);
                break;
            case R.id.ll_wei:
                selePayWay(view);
                break;
            case R.id.ll_huiyuan:
                selePayWay(view);
                break;
            case R.id.ll_epay:
                selePayWay(view);
                break;
            case R.id.txt_pay :
                done();
                break;
        }
    }

    /**
     * * 选择合适的支付方式
     */
    private void selePayWay(View view){
        //将之前的修改为反向
        for(int i = 0 ; i < mLlPayWpay.length ;  i++){
            //这个候选框是被选中的，则改变为未选中的图片
            mLlPayWpay[i].getChildAt(2).setSelected(false);
            //判断当前的点击哪一个支付方式
            if(view.getId() ==  mLlPayWpay[i].getId()){
                // Every row's marker is cleared first, then only the row whose id matches the
                // tapped view is set, so at most one row looks selected. The marker is child 2 of
                // each row, so every row needs at least three children.
                mLlPayWpay[i].getChildAt(2).setSelected(true);
                mSelectPoition = i ;//记录选择的支付方式
            }
        }
    }
    private void done(){
        if(listener != null ){
            // With a listener set but no row chosen, a toast asks for a payment method and the
            // method returns, leaving the dialog open.
            if(mSelectPoition == -1){
                Toast.makeText(Config.getApplicationContext()
                        , "请选择支付方式", Toast.LENGTH_SHORT).show();
                return ;
            }
            listener.selectPayWay(mSelectPoition);
        }
        // Reached after reporting a choice, or at once when no listener is set.
        DIALOG.cancel();
    }
}
