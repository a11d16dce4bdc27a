/*
 * Shows and changes the user's no-password payment settings for two methods, sps and epay. Each
 * method has a status code and a priority flag, both held in one NopwdMsg. The presenter's getMsg
 * answer reaches getMsgSucceed, which stores it in mStatus and fills the two status labels. Each
 * later action (make first, unbind, turn off, open) goes through the presenter, and its success
 * callback calls getMsg again so the labels follow the server. Tapping a row opens a settings
 * window whose codes pick the presenter call; opening sps first asks for the pay password through
 * PaypwdWindow. Results from the follow-up screens arrive as EventBus events, delivered only
 * between the register in loadData and the unregister in onDestroy.
 */
package com.lorrodor.jiebo.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mic.etoast2.Toast;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.NopwdMsg;
import com.lorrodor.jiebo.event.EpayEvent;
import com.lorrodor.jiebo.event.NopwdEvent;
import com.lorrodor.jiebo.presenter.SettingNopwdPayPresenter;
import com.lorrodor.jiebo.presenter.view.SettingNopwdPayView;
import com.lorrodor.jiebo.ui.window.EPaySettingWindow;
import com.lorrodor.jiebo.ui.window.PaypwdWindow;
import com.lorrodor.jiebo.ui.window.SpsDialog;
import com.lorrodor.jiebo.ui.window.SpsPaySettingWindow;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingNopwdPay extends HeadMvpActivity<SettingNopwdPayPresenter> implements SettingNopwdPayView,View.OnClickListener,PaypwdWindow.InputEndCallback{

    /**
     * Label for each sps status code: getSpsPaymentStatus is used directly as the index, so it
     * must be 0, 1 or 2, and 2 is the opened state tested throughout this class.
     */
    private String[] spsStatus = {"",  "去开通","已开通"};

    /**
     * Label for each epay (bank) status code, indexed by getBankPaymentStatus in the range 0 to 2:
     * 1 means the card is bound but no-password is not on, and 2 means opened.
     */
    private String[] epayStatus = {"去开通" , "已绑卡,未开免密" , "已开通" };

    private TextView mSpsStatus = null;

    private TextView mEpayStatus = null;

    private SettingNopwdPayPresenter mSettingNopwdPayPresenter = null;

    /**
     * Last message from getMsg. It stays null until the first success, and both row handlers show
     * an error toast instead of acting while it is null.
     */
    private NopwdMsg mStatus = null;

    /**
     * Created once in loadData with this activity as its input callback, so every entered password
     * comes back through input.
     */
    private PaypwdWindow mPaypwdWindow = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_settingnopwdpay);
        // loadData must run before the getMsg call below, because it creates the presenter and
        // registers for events; initLayout must find the labels before the answer reaches
        // initData.
        loadData();
        initLayout();
        // This is the first fetch; its answer arrives in getMsgSucceed or getMsgFuail.
        showLoading();
        mSettingNopwdPayPresenter.getMsg();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in loadData, so posted events stop reaching this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void headOtherEvent() {

    }

    private void loadData(){
        EventBus.getDefault().register(this);
        mSettingNopwdPayPresenter = new SettingNopwdPayPresenter(this);
        mPaypwdWindow = new PaypwdWindow(this).setInputEndCallback(this);

    }


    private void initLayout(){

        headLoding("支付方式");

        RelativeLayout rlSps = (RelativeLayout)findViewById(R.id.rl_sps);
        RelativeLayout rlEpay = (RelativeLayout)findViewById(R.id.rl_epay);
        mSpsStatus = (TextView)findViewById(R.id.txt_sps_status);
        mEpayStatus = (TextView)findViewById(R.id.txt_epay_status);
        rlSps.setOnClickListener(this);
        rlEpay.setOnClickListener(this);
    }

    /**
     * Needs mStatus to be set and the labels found by initLayout; it is only called from
     * getMsgSucceed.
     */
    private void initData(){

        // Each label is the status word, with the priority-payment suffix added when that method
        // is marked first. For example, sps status 2 with spsIsFrist true shows the opened word
        // followed by the suffix.
        if(mStatus.isSpsIsFrist()){
            mSpsStatus.setText(spsStatus[mStatus.getSpsPaymentStatus()] + " 优先支付");
        }else{
            mSpsStatus.setText(spsStatus[mStatus.getSpsPaymentStatus()]);
        }

        if(mStatus.isBankIsFrist()){
            mEpayStatus.setText(epayStatus[mStatus.getBankPaymentStatus()] + " 优先支付");
        }else{
            mEpayStatus.setText(epayStatus[mStatus.getBankPaymentStatus()]);
        }


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_epay:
                aboutEpay();
                break;
            case R.id.rl_sps:

                aboutSps();

                break;
        }
    }

    private void aboutEpay(){
        if(mStatus == null){
            Toast.makeText(this, "出现错误",Toast.LENGTH_SHORT).show();
            return;
        }
        // The window receives the bank status so it can offer the matching actions, and it reports
        // the user's choice as an int code handled below.
        EPaySettingWindow paySettingWindow =  new EPaySettingWindow(this).setStatus(mStatus.getBankPaymentStatus()).
                setPaySettingListener(new EPaySettingWindow.EPaySettingListener() {
                    @Override
                    public void click(int code) {
                        Intent intent = null;
                        switch (code){
                            // Code 0 makes epay first. Codes 1 and 2 open the EPay screen with
                            // type 1 or 0. Code 3 unbinds the card, and code 4 turns off epay
                            // no-password. Any other code gets an error toast.
                            case 0:
                                mSettingNopwdPayPresenter.makeEpayFirst();
                                break;
                            case 1:
                                intent = new Intent(SettingNopwdPay.this,EPay.class);
                                intent.putExtra("type",1);
                                startActivity(intent);
                                break;
                            case 2:
                                intent = new Intent(SettingNopwdPay.this,EPay.class);
                                intent.putExtra("type",0);
                                startActivity(intent);
                                break;
                            case 3:
                                mSettingNopwdPayPresenter.unBindBank();
                                break;
                            case 4:
                                // An sps status other than 2 means sps is not opened, so turning
                                // off epay removes the last no-password method. The user must
                                // confirm the warning before unAuto runs.
                                if(mStatus.getSpsPaymentStatus() != 2){
                                    new SpsDialog.Builder(SettingNopwdPay.this)
                                            .setIcon(R.drawable.img_tan)
                                            .setContent("当关闭所有免密支付方式后，系统将会自动关闭车辆无感支付，如需开启请到车辆管理开启")
                                            .setPositiveButton("确定", new SpsDialog.SpsSureListener() {
                                                @Override
                                                public void sure(Dialog dialog) {
                                                    dialog.cancel();
                                                    mSettingNopwdPayPresenter.unAuto();
                                                }
                                            })
                                            .setNegativeButton("取消", new SpsDialog.SpsCancleListener() {
                                                @Override
                                                public void cancle(Dialog dialog) {
                                                    dialog.cancel();
                                                }
                                            })
                                            .create().show();
                                }else{
                                    mSettingNopwdPayPresenter.unAuto();
                                }

                                break;
                            default:
                                Toast.makeText(SettingNopwdPay.this, "不能识别的操作",Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                });

        // The make-first option is offered only when epay is opened (status 2) and not already
        // first. For example, status 2 with bankIsFrist true hides it.
        if(!mStatus.isBankIsFrist() && mStatus.getBankPaymentStatus() ==2){
            paySettingWindow.showFirst(true);
        }
        paySettingWindow.beginDialog();

    }

    private void inputPwd(){
        mPaypwdWindow.show();
    }
    private void aboutSps() {
        if(mStatus == null){
            Toast.makeText(this, "出现错误",Toast.LENGTH_SHORT).show();
            return;
        }
        // Same pattern as aboutEpay, but the window gets the sps status and returns
        // SpsPaySettingWindow codes.
        SpsPaySettingWindow paySettingWindow =  new SpsPaySettingWindow(this).setStatus(mStatus.getSpsPaymentStatus()).
                setPaySettingListener(new SpsPaySettingWindow.SpsPaySettingListener() {
                    @Override
                    public void click(int code) {
                        // SETTING_OPEN only asks for the pay password here; the open flow
                        // continues in input and then in verPaypwdSucceed.
                        if(code == SpsPaySettingWindow.SETTING_OPEN){
                            inputPwd();
                        }else if(code == SpsPaySettingWindow.SETTING_FIRST){
                            mSettingNopwdPayPresenter.makeSpsFirst();
                        }else {
                            // Any other code leads to spsNoSerec. The warning appears only when
                            // sps is opened and epay is not, because then no no-password method
                            // would remain; for example, bank 1 with sps 2 shows it, and bank 2
                            // skips it.
                            if(mStatus.getBankPaymentStatus()!=2 && mStatus.getSpsPaymentStatus() == 2){
                                new SpsDialog.Builder(SettingNopwdPay.this)
                                        .setIcon(R.drawable.img_tan)
                                        .setContent("当关闭所有免密支付方式后，系统将会自动关闭车辆无感支付，如需开启请到车辆管理开启")
                                        .setPositiveButton("确定", new SpsDialog.SpsSureListener() {
                                            @Override
                                            public void sure(Dialog dialog) {
                                                dialog.cancel();
                                                mSettingNopwdPayPresenter.spsNoSerec();
                                            }
                                        })
                                        .setNegativeButton("取消", new SpsDialog.SpsCancleListener() {
                                            @Override
                                            public void cancle(Dialog dialog) {
                                                dialog.cancel();
                                            }
                                        })
                                        .create().show();
                            }else {
                                mSettingNopwdPayPresenter.spsNoSerec();
                            }
                        }
                    }
                });

        // The same rule as for epay: make-first is offered only for an opened sps that is not
        // already first.
        if(!mStatus.isSpsIsFrist() && mStatus.getSpsPaymentStatus() ==2){
            paySettingWindow.showFirst(true);
        }
        paySettingWindow.beginDialog();
    }


    @Override
    public void getMsgSucceed(NopwdMsg nopwdMsg) {
        // Replacing mStatus here is how every refresh reaches both the labels and the handling of
        // the next row tap.
        mStatus = nopwdMsg;
        initData();
    }

    @Override
    public void getMsgFuail(String msg) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setSpsNoSerecSucceed() {
        // Refetch so the sps label and mStatus show the new state.
        showLoading();
        mSettingNopwdPayPresenter.getMsg();
    }

    @Override
    public void setSpsNoSerecFail(String msg) {
        Toast.makeText(this,"请重新再试",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void verPaypwdSucceed() {
        mPaypwdWindow.dissmiss();
        // If sps is already opened, the verified password goes straight to spsNoSerec. Otherwise
        // the user continues to SettingPayNoPwdNext, whose result comes back here as a NopwdEvent.
        if(mStatus.getSpsPaymentStatus() == 2){
            mSettingNopwdPayPresenter.spsNoSerec();
        }else{
            startActivity(new Intent(this,SettingPayNoPwdNext.class));
        }

    }

    @Override
    public void verPaypwdFail(int errcode, final String msg) {
        // The password window closes on failure too, so the user has to tap the row again to
        // retry.
        mPaypwdWindow.dissmiss();
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void spsFirstSucceed() {
        // Refetch so the priority suffix moves to the sps label.
        mSettingNopwdPayPresenter.getMsg();
    }

    @Override
    public void spsFirstFail(String msg) {
        Toast.makeText(this, "操作失败，请重试",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void ePayFirstSucced() {
        // Refetch so the priority suffix moves to the epay label.
        mSettingNopwdPayPresenter.getMsg();
    }

    @Override
    public void ePayFirstFail(String msg) {
        Toast.makeText(this, "操作失败，请重试",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void unBindSucceed() {
        // The refetch is started before the dialog, so the labels can update while the dialog is
        // still open.
        mSettingNopwdPayPresenter.getMsg();
        new SpsDialog.Builder(this)
                .setIcon(R.drawable.img_ok)
                .setContent("解绑成功")
                .setNeutralButton("我知道了", new SpsDialog.SpsSureListener() {
                    @Override
                    public void sure(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    @Override
    public void unBindFail(String msg) {
        new SpsDialog.Builder(this)
                .setIcon(R.drawable.img_tan)
                .setContent(msg)
                .setNeutralButton("稍后再试", new SpsDialog.SpsSureListener() {
                    @Override
                    public void sure(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    @Override
    public void unAutoSucceed() {
        // Refetch so the epay label drops its opened state; the dialog only confirms.
        mSettingNopwdPayPresenter.getMsg();
        new SpsDialog.Builder(this)
                .setIcon(R.drawable.img_ok)
                .setContent("解除免密成功")
                .setNeutralButton("我知道了", new SpsDialog.SpsSureListener() {
                    @Override
                    public void sure(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    @Override
    public void unAutoFail(String msg) {
        new SpsDialog.Builder(this)
                .setIcon(R.drawable.img_tan)
                .setContent(msg)
                .setNeutralButton("稍后再试", new SpsDialog.SpsSureListener() {
                    @Override
                    public void sure(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    @Override
    public void input(String pwd) {
        // A null password shows a toast and never reaches the presenter.
        if(pwd != null){
            showLoading();
            mSettingNopwdPayPresenter.verPayPwd(pwd);
        }else{
            Toast.makeText(this, "出问题了",Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds the result dialog for opening the service from lt_paysetting; isOpen chooses the
     * title, tip, icon and button text.
     */
    private void showDialog(final boolean isOpen ,String msg){
        final View content = LayoutInflater.from(this).inflate(R.layout.lt_paysetting,null);

        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();

        // The dialog is shown before its window content is set, so the custom layout replaces the
        // dialog's own layout rather than being replaced by it.
        alertDialog.show();


        Window window = alertDialog.getWindow();

        // getWindow can return null; in that case the dialog stays shown without the custom
        // content or handlers.
        if(window != null){
            window.setContentView(content);

            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(params);
            //设置居中显示
            window.setGravity(Gravity.CENTER);

            // The extra close button txt_done appears only on failure; on success the single
            // txt_click button closes the dialog.
            window.findViewById(R.id.txt_done).setVisibility(isOpen?View.GONE:View.VISIBLE);

            window.findViewById(R.id.txt_done).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            ((TextView)window.findViewById(R.id.txt_title)).setText(isOpen?"开通自助缴费成功":"开通自助缴费失败");
            ((TextView)window.findViewById(R.id.txt_tip)).setText(isOpen?"您开通的自助缴费服务将在下次入场时生效~":"您未开通成功");
            ((ImageView)window.findViewById(R.id.img_tip)).setImageResource( isOpen?R.drawable.img_pay_check_on:R.drawable.img_waring);
            TextView txtClick = (TextView)window.findViewById(R.id.txt_click);
            txtClick.setText(isOpen?"知道了":"再次开通");
            txtClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On failure the button restarts the password step, which is how opening sps
                    // begins.
                    if(!isOpen){
                        inputPwd();
                    }
                    alertDialog.dismiss();
                }
            });
        }
    }

    // Called on the main thread when the no-password payment setup result is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NopwdEvent event) {
        // On success the status is refetched and the success dialog is shown. On failure only the
        // dialog appears, and mStatus is left as it was.
        if(event.isSucceed()){
            //如果开通成功
            showLoading();
            mSettingNopwdPayPresenter.getMsg();
            showDialog(true,"");
        }else{
            //如果开通失败
            showDialog(false,"");
        }
    }

    // Called on the main thread when an EpayEvent is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EpayEvent event) {
        // The event's contents are not read; any post simply triggers a refetch of both statuses.
        showLoading();
        mSettingNopwdPayPresenter.getMsg();
    }
}
