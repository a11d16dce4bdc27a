/*
 * Second step of adding a bank card: onCreate reads the holder name, card number and a JSON card
 * description from the intent, and changeView fills the labels and picks a card type from that
 * JSON. getCode asks a SOAP service to text a verification code to the entered phone; on success a
 * Timer drives onTimer, which counts down on the code button until it can be pressed again. submit
 * sends the form fields plus the chosen card type to a bind-card SOAP call. getCode, onTimer and
 * onDestroy share the button state, the timer and the countdown value.
 */
package com.lorrodor.sps.ui.bag.bankcard.addbank;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.joanzapata.iconify.widget.IconButton;
import com.lorrodor.sps.R;
import com.lorrodor.sps.account.AccountManager;
import com.lorrodor.sps.form.SoapMethod;
import com.lorrodor.sps.ui.app.CheckSignActivity;
import com.lorrodor.sps.ui.bag.bankcard.DoBank;
import com.sydalia.core.app.Core;
import com.sydalia.core.net.RestClient;
import com.sydalia.core.net.callback.IError;
import com.sydalia.core.net.callback.IFailure;
import com.sydalia.core.net.callback.ISuccess;
import com.sydalia.core.ui.loader.LoaderStyle;
import com.lorrodor.baselibrary.utils.timer.BaseTimerTask;
import com.lorrodor.baselibrary.utils.timer.ITimerListener;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class BankSubmit extends CheckSignActivity implements ITimerListener {
    @BindView(R.id.tv_name)
    TextView mTvName=null;
    @BindView(R.id.tv_cardnum)
    TextView mTvCardNum=null;
    @BindView(R.id.tv_type)
    TextView mTvType=null;
    @BindView(R.id.typeforcvn)
    LinearLayout mLlCvn=null;
    @BindView(R.id.ib_code)
    IconButton mIbCode=null;

    @BindView(R.id.et_iphone)
    EditText mEtPhone=null;
    @BindView(R.id.et_code)
    EditText mEtCode=null;
    @BindView(R.id.et_idnum)
    EditText mEtIdNum=null;
    @BindView(R.id.et_cvn)
    EditText mEtCvn=null;
    @BindView(R.id.et_date)
    EditText mEtDate=null;
    /**
     * Sent as pis_cardType: changeView sets 1 or 2, and it stays -1 if the card JSON fails to
     * parse.
     */
    private int submitType=-1;
    private String mName=null;
    private String mCardNum=null;
    private String mData=null;
    /**
     * Created for each successful code request and set back to null when the countdown ends, so a
     * later request starts a fresh Timer.
     */
    private Timer mTimer=null;
    private BaseTimerTask mBaseTimerTask;
    /**
     * Seconds left on the code button; onTimer counts it down and sets it back to 60 when done.
     */
    private int mCount=60;
    @OnClick(R.id.ib_code)
    void getCode()
    {
        // The button is disabled before the phone check so a second tap cannot start another
        // request; every path except a successful send re-enables it, either here or in the
        // callbacks.
        mIbCode.setClickable(false);
        mIbCode.setText("{fa-spinner spin}");
        String phone=mEtPhone.getText().toString().trim();
        if (phone==null||phone.isEmpty())
        {
            Toast.makeText(this, "手机不能为空", Toast.LENGTH_SHORT).show();
            mIbCode.setText("获取验证码");
            mIbCode.setClickable(true);
        }
        else {
            RestClient.builder()
                    .method(SoapMethod.GetVerifycodeByTel.name())
                    .params("pis_yzm",Core.getSoapCode())
                    .params("pis_tel",phone)
                    .params("pis_reason","绑定银行卡")
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            com.alibaba.fastjson.JSONObject object= JSON.parseObject(response);
                            // Only code 0 counts as sent; any other value restores the button at
                            // once.
                            int code=object.getInteger("code");
                            if (code==0)
                            {
                                Toast.makeText(BankSubmit.this, "获取成功,请查收", Toast.LENGTH_SHORT).show();
                                mTimer=new Timer();
                                mBaseTimerTask=new BaseTimerTask(BankSubmit.this);
                                // Runs the task at once and then every 1000 ms; the button stays
                                // disabled until onTimer ends the countdown.
                                mTimer.schedule(mBaseTimerTask,0,1000);
                            }
                            else {
                                Toast.makeText(BankSubmit.this, "获取失败,请检查手机号码", Toast.LENGTH_SHORT).show();
                                mIbCode.setText("获取验证码");
                                mIbCode.setClickable(true);
                            }
                        }
                    })
                    .error(new IError() {
                        @Override
                        public void onError(int code, String msg) {
                            mIbCode.setText("获取验证码");
                            mIbCode.setClickable(true);
                        }
                    })
                    .failure(new IFailure() {
                        @Override
                        public void onFailure() {
                            mIbCode.setText("获取验证码");
                            mIbCode.setClickable(true);
                        }
                    })
                    .build()
                    .soap();

        }


    }

    @OnClick(R.id.tv_submit)
    void submit()
    {

        // mIsSign comes from CheckSignActivity; when it is false, no request is sent.
        if (!mIsSign)
        {
            Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
        }
        else {
            String userid= AccountManager.getUser().getUserId();
            // Card number and holder name are read back from the labels that changeView filled
            // from the intent, not from editable fields.
            String accNo=mTvCardNum.getText().toString().trim();
            String phoneNo=mEtPhone.getText().toString().trim();
            String verifyCode=mEtCode.getText().toString().trim();
            String customerNm=mTvName.getText().toString().trim();
            String certifId=mEtIdNum.getText().toString().trim();
            String cvn2=mEtCvn.getText().toString().trim();
            String expired=mEtDate.getText().toString().trim();
            // Unlike getCode, this request gives the builder a loader style; on success the raw
            // response text is toasted without parsing.
            RestClient.builder()
                    .loader(this, LoaderStyle.BallSpinFadeLoaderIndicator)
                    .method(SoapMethod.UnionPayBindCard.name())
                    .params("pis_yzm", Core.getSoapCode())
                    .params("pis_userid",userid)
                    .params("pis_accNo",accNo)
                    .params("pis_verifyCode",verifyCode)
                    .params("pis_phoneNo",phoneNo)
                    .params("pis_customerNm",customerNm)
                    .params("pis_certifId",certifId)
                    .params("pis_cardType",submitType)
                    .params("pis_cvn2",cvn2)
                    .params("pis_expired",expired)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            Toast.makeText(BankSubmit.this, response, Toast.LENGTH_SHORT).show();
                        }
                    })
                    .error(new IError() {
                        @Override
                        public void onError(int code, String msg) {
                            Toast.makeText(BankSubmit.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    })
                    .failure(new IFailure() {
                        @Override
                        public void onFailure() {
                            Toast.makeText(BankSubmit.this, "失败", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .build()
                    .soap();

        }


    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_banksubmit);
        // Binding must come before changeView, which writes into the bound views.
        ButterKnife.bind(this);
        // All three extras are required: a missing key makes toString run on null and throw.
        mName=getIntent().getExtras().get("name").toString();
        mCardNum=getIntent().getExtras().get("num").toString();
        mData=getIntent().getExtras().get("response").toString();
        changeView(mName,mCardNum,mData);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from posting updates to a destroyed activity.
        if (mTimer!=null)
        {
            mTimer.cancel();
        }
        super.onDestroy();
    }
    private String bankTypes="{\"DC\":\"信用卡\",\"CC\":\"信用卡\"},\"SCC\":\"准贷记卡\",\"PC\":\"预付费卡\"}";

    /**
     * Example: with cardType "CC" the CVN row is shown, submitType becomes 2 and the label reads
     * "<bank>-信用卡"; any other cardType gives 1 and "<bank>-储蓄卡". The bank prefix is whatever
     * DoBank.compire returns for the JSON's bank field.
     */
    public void changeView(String name,String num,String json)
    {
        mTvName.setText(name);
        mTvCardNum.setText(num);
        JSONObject jsonObject= null;
        try {
            jsonObject = new JSONObject(json);
            DoBank compire=new DoBank(BankSubmit.this);
            String bank=compire.compire(jsonObject.getString("bank"));
            if (jsonObject.getString("cardType").equals("CC"))
            {
                mLlCvn.setVisibility(View.VISIBLE);
                submitType=2;
                mTvType.setText(bank+"-信用卡");
            }
            else {
                submitType=1;
                mTvType.setText(bank+"-储蓄卡");
            }
        } catch (JSONException e) {

            // On a JSONException, including a missing bank or cardType key, the type label stays
            // unset and submitType keeps -1.
            e.printStackTrace();
        }
    }

    @Override
    public void onTimer() {
        // java.util.Timer runs its tasks on its own thread, so the view changes are posted to the
        // UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The value is shown before it is decremented: ticks display 60 down to 1. On the
                // 61st tick, about 60 s after the first, the count drops below 0, so the button is
                // re-enabled, the timer is cancelled and the count is reset to 60.
                mIbCode.setText(""+mCount);
                mCount--;
                if (mCount<0)
                {
                    mIbCode.setClickable(true);
                    mTimer.cancel();
                    mTimer=null;
                    mCount=60;
                    mIbCode.setText("获取验证码");
                }
            }
        });
    }
}
