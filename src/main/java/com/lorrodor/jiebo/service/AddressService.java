package com.lorrodor.jiebo.service;

import retrofit2.Call;

/**
 * Every call returns the response body as a String for the caller to parse. Sex and IsDefault are
 * passed as ints, not booleans.
 */
public interface AddressService {

    /*添加地址*/
    Call<String> addAddress(
            String token,
            String College,
            int Sex,
            String Telephone,
            String Area,
            String DetailedAddress,
            int IsDefault
    );

    /*编辑地址*/
    Call<String> addressEdit(
            String token,
            String Id,
            int Sex,
            String College,
            String Telephone,
            String Area,
            String DetailedAddress,
            int IsDefault
    );

    /**
     * Pages by page number only; no page size is sent.
     */
    Call<String> getAdressByPage(
            String token,
            int page
    );

    /**
     * Delete and set-default both identify the address by its ID string.
     */
    Call<String> deleteAdress(
            String token,
            String ID
    );

    Call<String> setDefaultAdress(
            String token,
            String ID
    );
}
