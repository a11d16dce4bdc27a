/*
 * Builds a two-level province and city picker. Calls must go in order: setListener, then
 * initPicker, which parses the asset file and builds the view, then show. show before initPicker
 * fails, because mPicker is still null. Parsing fills two parallel lists, and the picker's
 * selected indices go back through them into the joined string handed to the listener.
 */
package com.lorrodor.jiebo.util.pick;

import android.app.Activity;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.lorrodor.jiebo.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Province/city picker over assets/province.json ([{"name":..,"city":[{"name":..}]}]); the choice
 * goes to the listener as province + city, e.g. "浙江省宁波市".
 */
public class PickCreator {

    private final Activity ACTIVITY;
    private CityListener mListener = null;
    private OptionsPickerView mPicker = null;
    /**
     * Parallel lists: mCities.get(i) holds the city names of mProvinces.get(i).
     */
    private final List<String> mProvinces = new ArrayList<>();
    private final List<List<String>> mCities = new ArrayList<>();

    private PickCreator(Activity activity) {
        this.ACTIVITY = activity;
    }

    public static PickCreator Creator(Activity activity) {
        return new PickCreator(activity);
    }

    public PickCreator setListener(CityListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * Each call parses again and appends to the lists, so a second call lists every province
     * twice.
     */
    public void initPicker() {
        parse();
        mPicker = new OptionsPickerView.Builder(ACTIVITY, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (mListener != null) {
                    // options1 picks the province and options2 the city within it; for example 10
                    // and 1 give the eleventh province's name followed by its second city;
                    // options3 is not used.
                    mListener.selectCity(mProvinces.get(options1) + mCities.get(options1).get(options2));
                }
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(ACTIVITY.getResources().getColor(R.color.colorPrimary))
                .setTextColorCenter(ACTIVITY.getResources().getColor(R.color.colorPrimary))
                .setContentTextSize(20)
                .setOutSideCancelable(true)
                .build();
        // Only two levels are set.
        mPicker.setPicker(mProvinces, mCities);
    }

    public void show() {
        mPicker.show();
    }

    private void parse() {
        try {
            InputStream in = ACTIVITY.getAssets().open("province.json");
            // The "\A" delimiter makes next() return the whole stream as one token; an empty file
            // throws, which the catch below handles.
            JSONArray provinces = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            in.close();
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject province = provinces.getJSONObject(i);
                // A province without a "city" array throws here and ends parsing. Provinces
                // already read stay, and the lists remain in step because each province is added
                // only after its cities.
                JSONArray cities = province.getJSONArray("city");
                List<String> names = new ArrayList<>();
                for (int c = 0; c < cities.length(); c++) {
                    names.add(cities.getJSONObject(c).getString("name"));
                }
                mProvinces.add(province.getString("name"));
                mCities.add(names);
            }
        } catch (Exception e) {
            // An unreadable file leaves the picker empty.
            e.printStackTrace();
        }
    }

    public interface CityListener {
        void selectCity(String city);
    }
}
