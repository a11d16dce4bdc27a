/*
 * Turns a server JSON response into a list of ParkEntity objects. The caller calls create(),
 * stores the raw string with result(), then calls convert(). The response must hold an integer
 * "code" equal to 0 and a "list" array whose objects carry ID, IsFreeFee, Latitude, Longitude,
 * ParkName and UsableCarPort.
 */
package com.lorrodor.sps.ui.park;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sydalia.core.app.Core;

import java.util.ArrayList;
import java.util.List;

//获取停车场列表处理类
public class GetParkHandler {

    private String mResult = null;

    /**
     * One list instance is reused and returned by every convert() call, so a list handed out
     * earlier changes when convert() runs again.
     */
    private List<ParkEntity> parkEntities = new ArrayList<>();

    private GetParkHandler() {

    }

    public final static GetParkHandler create() {
        return new GetParkHandler();
    }

    //接收结果
    public GetParkHandler result(String result) {
        this.mResult = result;
        return this;
    }

    //将请求结果解析为所需数据
    public List<ParkEntity> convert() {

        // Cleared first, so stale entries never carry over between responses.
        parkEntities.clear();

        if (mResult != null) {

            JSONObject jsonObject = JSON.parseObject(mResult);
            int code = jsonObject.getInteger("code");
            // A non-zero code returns the empty list without any message to the user.
            if (code == 0) {
                final JSONArray data = jsonObject.getJSONArray("list");
                final int size = data.size();

                for (int i = 0; i < size; i++) {
                    final JSONObject dataObj = data.getJSONObject(i);
                    final ParkEntity parkEntity = new ParkEntity();
                    parkEntity
                            .setID(dataObj.getString("ID"))
                            .setIsFreeFee(dataObj.getInteger("IsFreeFee"))
                            .setLatitude(dataObj.getDouble("Latitude"))
                            .setLongitude(dataObj.getDouble("Longitude"))
                            .setParkName(dataObj.getString("ParkName"))
                            .setUsableCarPort(dataObj.getString("UsableCarPort"));
                    parkEntities.add(parkEntity);
                }
            }


        } else {
            // A null result shows a short toast through the application context and returns the
            // empty list.
            Toast.makeText(Core.getApplicationContext(), "数据为空不能处理", Toast.LENGTH_SHORT).show();
        }

        return parkEntities;
    }
}
