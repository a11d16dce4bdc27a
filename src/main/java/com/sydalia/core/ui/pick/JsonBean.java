/*
 * A province with its list of cities; toString returns the name, so a picker or list that displays
 * toString shows the name.
 */
package com.sydalia.core.ui.pick;

import java.util.ArrayList;
import java.util.List;

/**
 * One province of province.json with its cities; shown by its name.
 */
public class JsonBean {

    private String name;
    /**
     * Starts as an empty list.
     */
    private List<CityBean> cityList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        // Returns null while name is unset.
        return name;
    }

    public static class CityBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
