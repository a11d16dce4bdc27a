/*
 * Drives a car-management screen: each public method sends one request through a service object
 * and routes the answer back to the CarManageView given to the constructor. All four requests read
 * the token from DatabaseManager when they run, so a token stored after construction is used by
 * later calls. Only getCar checks login before sending. unBind hands its result to a callback
 * supplied by the caller, while the other methods parse or forward results to methods on the view.
 */
package com.lorrodor.jiebo.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.bean.CarManageBean;
import com.lorrodor.jiebo.bean.NopwdMsg;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.presenter.view.CarManageView;
import com.lorrodor.jiebo.service.CarService;
import com.lorrodor.jiebo.service.MerchantsBank;
import com.lorrodor.jiebo.service.PayPwdService;
import com.lorrodor.jiebo.service.impl.CarServiceImpl;
import com.lorrodor.jiebo.service.impl.MerchantsBankImpl;
import com.lorrodor.jiebo.service.impl.PayPwdServiceImpl;

import java.util.List;

public class CarManagePresenter extends BasePresenter<CarManageView> {

    CarService carService=null;
    private final PayPwdService mPayPwdService;
    /**
     * Builds the three service objects and stores the view. The callbacks in getCar,
     * operateCarAutoPay and getMsg report through this view.
     */
    public CarManagePresenter( CarManageView mView) {
        carService=new CarServiceImpl();
        mPayPwdService=new PayPwdServiceImpl();
        merchantsBank=new MerchantsBankImpl();
        this.mView=mView;
    }


    /**
    * @Description 获取车辆管理数据
    */
    public void getCar()
    {
        // When no user is logged in, getCarFail gets code -2000 and a not-logged-in message, and
        // the method returns before any request is made.
        if (!UserManagner.isLogin()) {
            mView.getCarFail(-2000,"未登录");

            return;
        }
        carService.getMyCar(DatabaseManager.getInstance().getToken()).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String data) {
                // The success payload is a JSON array string, which fastjson turns into
                // CarManageBean items before they reach the view.
                List<CarManageBean> list= JSON.parseArray(data,CarManageBean.class);
                mView.getCarSucceed(list);
            }

            @Override
            public void getFailData(int code, String message) {
                mView.getCarFail(code,message);
            }
        });
    }

    /**
     * The caller's callback receives the outcome, so the caller decides how success and failure
     * update the screen.
     */
    public void unBind(String carId,BaseCallBack callBack)
    {
        carService.unBundCar(DatabaseManager.getInstance().getToken(), carId).enqueue(callBack);
    }


    private final MerchantsBank merchantsBank;

    /**
     * Sends only the car ID taken from bean. Success carries no parsed data, so the view learns
     * only whether the request succeeded or failed.
     */
    public void operateCarAutoPay(CarManageBean bean) {
        carService.carOpenPayment(DatabaseManager.getInstance().getToken(), bean.getCarID()).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String data) {
                mView.doSucceed();
            }

            @Override
            public void getFailData(int code, String message) {
                mView.doFail(code, message);
            }
        });
    }

    public void getMsg() {
        merchantsBank.getNoSerectMsg(DatabaseManager.getInstance().getToken()).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String data) {
                Log.e("zlz",data);
                // The payload is parsed as a single JSON object into NopwdMsg.
                NopwdMsg msg=JSON.parseObject(data, NopwdMsg.class);
                mView.getMsgSucceed(msg);
            }

            @Override
            public void getFailData(int code, String message) {
                // Only the message is passed on here; the failure code is dropped.
                mView.getMsgFuail(message);
            }
        });
    }
}
