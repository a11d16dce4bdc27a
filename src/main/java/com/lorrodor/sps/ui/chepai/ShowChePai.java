/*
 * Fetches a user's license plates from the server and lets them pick one in a dialog picker.
 * show(id) sends the request, and this object is its own success handler, so onSuccess parses the
 * reply, collects each plate string and builds the picker. The chosen plate goes to the
 * CheCallback set through callback(). Error, failure and a non-zero reply code each show the same
 * retry toast, while an empty plate list shows nothing at all.
 */
package com.lorrodor.sps.ui.chepai;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.lorrodor.sps.form.SoapMethod;
import com.lorrodor.sps.ui.chepai.callback.CheCallback;
import com.sydalia.core.R;
import com.sydalia.core.app.Core;
import com.sydalia.core.net.RestClient;
import com.sydalia.core.net.callback.IError;
import com.sydalia.core.net.callback.IFailure;
import com.sydalia.core.net.callback.ISuccess;
import com.sydalia.core.ui.loader.LoaderStyle;

import java.util.ArrayList;

public class ShowChePai implements ISuccess {
    //context
    private final Context CONTEXT;
    /**
     * Built anew on each successful reply and kept so dissmiss can close the latest picker.
     */
    private OptionsPickerView optionsPickerView=null;
    private CheCallback mCheCallback=null;

    public ShowChePai(Context CONTEXT) {
        this.CONTEXT = CONTEXT;
    }

    /**
     * Returns this so it can chain with show; it must be set before the user picks, because a
     * selection is only forwarded when a callback is present.
     */
    public ShowChePai callback(CheCallback callback){
        mCheCallback=callback;
        return this;
    }

    public void show(String id){
        getChe(id);
    }

    /**
     * Does nothing when no picker has been built yet, for example before a reply arrives or when
     * the reply held no plates.
     */
    public void dissmiss(){
        if(optionsPickerView!=null){
            optionsPickerView.dismiss();
        }
    }

    private void getChe(String id){
        // Sends the validation code from Core and the given user id as SOAP parameters, with a
        // loading indicator on CONTEXT; the reply arrives in onSuccess because this object is
        // passed as the success handler.
        RestClient.builder()
                .loader(CONTEXT, LoaderStyle.BallSpinFadeLoaderIndicator)
                .method(SoapMethod.MonthCardMyCarList.name())
                .params("pis_yzm", Core.getSoapCode())
                .params("pis_userid",id)
                .success(this)
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(Core.getApplicationContext(),"获取车牌出错了,请重试",Toast.LENGTH_SHORT).show();
                    }
                }).failure(new IFailure() {
            @Override
            public void onFailure() {
                Toast.makeText(Core.getApplicationContext(),"获取车牌出错了,请重试",Toast.LENGTH_SHORT).show();
            }
        }).build().soap();
    }

    @Override
    public void onSuccess(String response) {
        JSONObject jsonObject= JSON.parseObject(response);
        // Only a code of 0 counts as success, and the list is read in order, so picker row i holds
        // the plate of list entry i.
        if(jsonObject.getInteger("code")==0){
            JSONArray jsonArray=jsonObject.getJSONArray("list");
            ArrayList<String>datas=new ArrayList<>();
            int count=jsonArray.size();
            for(int i=0;i<count;i++){
                datas.add(jsonArray.getJSONObject(i).getString("LicensePlate"));
            }
            // An empty list leaves no picker and no message.
            if(datas.size()>0){
                dialogCreat(datas);
            }

        }else {
            Toast.makeText(Core.getApplicationContext(),"获取车牌出错了,请重试",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * datas is final so the selection listener can map the chosen row back to a plate; with datas
     * ["A1","B2"], picking the second row gives options1 = 1 and passes "B2". options2 and
     * options3 are ignored because the picker is given a single list.
     */
    private void dialogCreat(final ArrayList<String>datas){
        for (String data:datas){
            Log.e("zlz",data);
        }
          optionsPickerView = new OptionsPickerView.Builder(CONTEXT, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if(mCheCallback!=null){
                    mCheCallback.selectChe(datas.get(options1));
                }
            }
        })
          .setDividerColor(CONTEXT.getResources().getColor(R.color.MainStart))
                .setTextColorCenter(CONTEXT.getResources().getColor(R.color.MainStart))
                .setContentTextSize(20)
                .setOutSideCancelable(true)
                .isDialog(true)
                  .setTitleBgColor(CONTEXT.getResources().getColor(R.color.MainStart))
                  .setTitleColor(CONTEXT.getResources().getColor(R.color.white))
                  .setTextColorCenter(CONTEXT.getResources().getColor(R.color.MainStart))
                  .setSubmitColor(CONTEXT.getResources().getColor(R.color.white))
                  .setTitleText("车牌选择")
                .build();
        // Rows come from datas in the same order, which keeps options1 aligned with datas indices.
        optionsPickerView.setPicker(datas);
        optionsPickerView.show();
    }

}
