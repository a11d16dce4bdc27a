/*
 * Forwards address operations to AddressApi unchanged. Each method gets an AddressApi proxy from
 * RetrofitFactory and returns the unexecuted Call<String>, which the caller must enqueue or
 * execute and can hand to a BaseCallBack. Only setDefaultAdress, deleteAdress and getAdressByPage
 * take a token argument.
 */
package com.lorrodor.jiebo.data.repository;

import com.lorrodor.baselibrary.data.net.RetrofitFactory;
import com.lorrodor.jiebo.data.api.AddressApi;

import retrofit2.Call;

public class AddressRepository {

    /**
     * The province goes out as an int here but as a String in addressEdit, so callers convert it
     * differently for the two requests.
     */
    public Call<String> addAddress(String name, String phone, int provice, String city, String region, String address, int isDefault) {
        return RetrofitFactory.getInstance().create(AddressApi.class).addAddress(name, phone, provice, city, region, address, isDefault);
    }

    public Call<String> addressEdit(String addressID, String name, String phone, String provice, String city, String region, String address, int isDefault) {
        return RetrofitFactory.getInstance().create(AddressApi.class).addressEdit(addressID, name, phone, provice, city, region, address, isDefault);
    }

    public Call<String> setDefaultAdress(String token, String id) {
        return RetrofitFactory.getInstance().create(AddressApi.class).setDefaultAdress(token, id);
    }

    public Call<String> deleteAdress(String token, String id) {
        return RetrofitFactory.getInstance().create(AddressApi.class).deleteAdress(token, id);
    }

    public Call<String> getAdressByPage(String token, int pageIndex) {
        return RetrofitFactory.getInstance().create(AddressApi.class).getAdressByPage(token, pageIndex);
    }

}
