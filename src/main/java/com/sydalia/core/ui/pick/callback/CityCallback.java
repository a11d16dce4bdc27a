/*
 * Receives the city name chosen in the CityPick dialog.
 */
package com.sydalia.core.ui.pick.callback;

public interface CityCallback {

    /**
     * 接收返回的城市信息
     *
     * @param city
     */
    void selectCity(String city);
}
