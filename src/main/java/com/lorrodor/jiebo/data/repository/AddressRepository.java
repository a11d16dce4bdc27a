package com.lorrodor.jiebo.data.repository;

import com.lorrodor.baselibrary.data.net.RetrofitFactory;
import com.lorrodor.jiebo.data.api.AddressApi;

import retrofit2.Call;

public class AddressRepository {

    public Call<String> addAddress(String uid, String name, int city, String address, String contactsName, String contactsTel, int isDefault) {
        return RetrofitFactory.getInstance().create(AddressApi.class).addAddress(uid, name, city, address, contactsName, contactsTel, isDefault);
    }

    public Call<String> addressEdit(String uid, String id, int city, String name, String address, String contactsName, String contactsTel, int isDefault) {
        return RetrofitFactory.getInstance().create(AddressApi.class).addressEdit(uid, id, city, name, address, contactsName, contactsTel, isDefault);
    }

    public Call<String> setDefaultAdress(String uid, String id) {
        return RetrofitFactory.getInstance().create(AddressApi.class).setDefaultAdress(uid, id);
    }

    public Call<String> deleteAdress(String uid, String id) {
        return RetrofitFactory.getInstance().create(AddressApi.class).deleteAdress(uid, id);
    }

    public Call<String> getAdressByPage(String uid, int page) {
        return RetrofitFactory.getInstance().create(AddressApi.class).getAdressByPage(uid, page);
    }

}
