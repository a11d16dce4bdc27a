/*
 * Shows one parking lot's lock counts and prices from a LockModel passed in the launching intent,
 * and lets a signed-in user reserve a lock. onCreate binds the views, sets up the toolbar back
 * arrow and fills the three text views. A click on submit (perGet) asks the user to confirm the
 * reservation fee, then yuYue sends a SOAP getLockCode request. On a zero result code, the lock
 * details in the response go into a CarControlModel that opens CarLockControl. Any other outcome
 * only shows a toast.
 */
package com.lorrodor.sps.ui.lock.lockdetail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorrodor.sps.R;
import com.lorrodor.sps.account.AccountManager;
import com.lorrodor.sps.account.User;
import com.lorrodor.sps.form.SoapMethod;
import com.lorrodor.sps.ui.app.CheckSignActivity;
import com.lorrodor.sps.ui.lock.lockcontroal.CarLockControl;
import com.lorrodor.sps.ui.lock.lockcontroal.model.CarControlModel;
import com.lorrodor.sps.ui.lock.lockdetail.model.LockModel;
import com.sydalia.core.app.Core;
import com.sydalia.core.net.RestClient;
import com.sydalia.core.net.callback.IError;
import com.sydalia.core.net.callback.IFailure;
import com.sydalia.core.net.callback.ISuccess;
import com.sydalia.core.ui.loader.LoaderStyle;

public class CarLockDetail extends CheckSignActivity {

    @BindView(R.id.tv_totalnum)
    TextView mTvtotalNum = null;
    @BindView(R.id.tv_usefulnum)
    TextView mTvUserfulNum = null;
    @BindView(R.id.tv_price)
    TextView mTvPrice = null;

    /**
     * Lot details read from the intent in onCreate; perGet checks this for null before it builds
     * the confirmation dialog.
     */
    LockModel carLock;

    @OnClick(R.id.submit)
    void perGet() {
        // mIsSign is inherited from CheckSignActivity; when it is false or no lot is loaded, the
        // user only gets a login toast.
        if (mIsSign && carLock != null) {//如果已经登录
            new AlertDialog.Builder(this).setTitle("提示")
                    .setMessage("本停车场需要扣除预约费" + carLock.getAppointPrice() + "元,预约费将在地锁结束使用后归还，余额前请确保您有足够的余额")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Only the positive button reaches the server; the negative one just
                            // cancels the dialog.
                            yuYue(carLock, AccountManager.getUser());
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                }
            }).create().show();
        } else {
            Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_carlockdetail);
        ButterKnife.bind(this);
        Toolbar mToolbar = (Toolbar) this.findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The navigation arrow goes through onBackPressed, so it behaves like the system back key.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarLockDetail.this.onBackPressed();
            }
        });

        // The lot arrives as a Serializable extra under the key DETAL, so LockModel must stay
        // Serializable.
        carLock = (LockModel) getIntent().getSerializableExtra("DETAL");
        mTvtotalNum.setText(carLock.getLockCount());
        mTvUserfulNum.setText(carLock.getIdleLockCount());
        // Prices are Doubles, so concatenation prints them in Double form: unitPrice 5 and
        // lockPrice 2 give "5.0元/小时  + 2.0元/每次".
        mTvPrice.setText(carLock.getUnitPrice() + "元/小时  + " + carLock.getLockPrice() + "元/每次");

    }

    //预约
    private void yuYue(LockModel carLock, User user) {
        // A SOAP call named after SoapMethod.getLockCode. It sends Core.getSoapCode() as pis_yzm,
        // the lot's docid and the signed-in user's name and id, and a spinner loader is shown
        // while it runs.
        RestClient.builder()
                .method(SoapMethod.getLockCode.name())
                .loader(this, LoaderStyle.BallSpinFadeLoaderIndicator)
                .params("pis_yzm", Core.getSoapCode())
                .params("parkId", carLock.getDocid())
                .params("userName", user.getUserName())
                .params("userId", user.getUserId())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        // A code of 0 means success: the lock code, id, key and MAC from the
                        // response are copied into a CarControlModel, which is passed to
                        // CarLockControl under the key DETAIL.
                        if (jsonObject.getInteger("code") == 0) {
                            Toast.makeText(CarLockDetail.this, "预约成功", Toast.LENGTH_SHORT).show();
                            CarControlModel carLockControl = new CarControlModel();
                            carLockControl.setLockCode(jsonObject.getString("lockCode"));
                            carLockControl.setLockId(jsonObject.getString("docid"));
                            carLockControl.setLockKey(jsonObject.getString("lockKey"));
                            carLockControl.setLockMac(jsonObject.getString("lockMac"));
                            Intent intent = new Intent(CarLockDetail.this, CarLockControl.class);
                            intent.putExtra("DETAIL", carLockControl);
                            startActivity(intent);
                        } else {
                            // For any non-zero code, the server's content text becomes the toast.
                            Toast.makeText(CarLockDetail.this, jsonObject.getString("content"), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // IError gets a code and message while IFailure gets nothing; both end in
                        // the same reservation-failed toast.
                        Toast.makeText(CarLockDetail.this, "预约失败", Toast.LENGTH_SHORT).show();
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        Toast.makeText(CarLockDetail.this, "预约失败", Toast.LENGTH_SHORT).show();
                    }
                })
                .build()
                .soap();
    }

}
