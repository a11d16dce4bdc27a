/*
 * Shows a two-level province and city picker dialog and passes the chosen city name to an optional
 * callback. show builds the dialog, parses the province.json asset when either cached list is
 * missing, then gives the picker the province list and the per-province lists of city names. The
 * lists sit in a static WeakHashMap keyed by PackDataType, so every instance shares them and later
 * calls reuse them. The selection handler reads the city names from the same map, first by
 * province index, then by city index.
 */
package com.sydalia.core.ui.pick;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.sydalia.core.R;
import com.sydalia.core.app.Core;
import com.sydalia.core.ui.pick.callback.CityCallback;

import java.util.ArrayList;
import java.util.WeakHashMap;

import org.json.JSONArray;

public class CityPick {

    private final Context CONTEXT;

    private final CityCallback LISTENER;

    /**
     * Holds a province list under province and a list of city-name lists under city, with the two
     * lists in the same order.
     */
    private static final WeakHashMap<Object, Object> OPTIONS = new WeakHashMap<>();

    private CityPick(Context context, CityCallback listener) {
        this.CONTEXT = context;
        this.LISTENER = listener;
    }

    /**
     * A null listener, as from create(context), means a selection is read but not passed on.
     */
    public static final CityPick create(Context context, CityCallback listener) {
        return new CityPick(context, listener);
    }

    public static final CityPick create(Context context) {
        return new CityPick(context, null);
    }

    public void show() {
        OptionsPickerView pvCustomOptions = new OptionsPickerView.Builder(CONTEXT, new OptionsPickerView.OnOptionsSelectListener() {
            // options1 is the province index and options2 the city index within it; (0, 1) gives
            // the second city of the first province, and options3 is not used.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String city = ((ArrayList<ArrayList<String>>) OPTIONS.get(PackDataType.city)).get(options1).get(options2);
                if (LISTENER != null) {
                    LISTENER.selectCity(city);
                }
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(CONTEXT.getResources().getColor(R.color.MainStart))
                .setTextColorCenter(CONTEXT.getResources().getColor(R.color.MainStart)) //设置选中项文字颜色
                .setContentTextSize(20)
                .setOutSideCancelable(true)
                .isDialog(true)
                .setTitleBgColor(CONTEXT.getResources().getColor(R.color.MainStart))
                .setTitleColor(CONTEXT.getResources().getColor(R.color.white))
                .setTextColorCenter(CONTEXT.getResources().getColor(R.color.MainStart))
                .setSubmitColor(CONTEXT.getResources().getColor(R.color.white))
                .build();
        // Parses only if either list is missing, so a later show reuses the cached lists.
        if (OPTIONS.get(PackDataType.province) == null ||
                OPTIONS.get(PackDataType.city) == null) {
            parse();
        }
        // The picker pairs the two levels by index, so the outer city list must have one entry per
        // province, in the same order.
        pvCustomOptions.setPicker((ArrayList<JsonBean>) OPTIONS.get(PackDataType.province), (ArrayList<ArrayList<String>>) OPTIONS.get(PackDataType.city));//二级选择器
        pvCustomOptions.show();
    }

    private void parse() {
        // The asset is read through Core's application context rather than CONTEXT.
        String JsonData = new GetJsonDataUtil().getJson(Core.getApplicationContext(), "province.json");
        //获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        ArrayList<JsonBean> options1Items = jsonBean;
        OPTIONS.put(PackDataType.province, options1Items);
        /**
         * 添加城市数据
         */
        ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
        // A province whose cities are A and B adds [A, B] at the same index as that province.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
            }
            options2Items.add(CityList);
        }
        OPTIONS.put(PackDataType.city, options2Items);
    }

    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        // Any error is printed and the beans parsed so far are returned, so bad JSON gives an
        // empty or partial list instead of an exception.
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // Each array element is converted back to text and mapped to a JsonBean by Gson.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

}
