package com.lorrodor.jiebo.service;

import retrofit2.Call;

/**
 * Every call returns the response body as a String for the caller to parse. isDefault is passed
 * as an int, not a boolean, and so is provice in addAddress.
 */
public interface AddressService {

    /*添加地址*/
    Call<String> addAddress(
            String name,
            String phone,
            int provice,
            String city,
            String region,
            String address,
            int isDefault
    );

    /*编辑地址*/
    Call<String> addressEdit(
            String addressID,
            String name,
            String phone,
            String provice,
            String city,
            String region,
            String address,
            int isDefault
    );

    /**
     * Pages by page number only; no page size is sent.
     */
    Call<String> getAdressByPage(
            String token,
            int pageIndex
    );

    /**
     * Delete and set-default both identify the address by its id string.
     */
    Call<String> deleteAdress(
            String token,
            String id
    );

    Call<String> setDefaultAdress(
            String token,
            String id
    );
}
