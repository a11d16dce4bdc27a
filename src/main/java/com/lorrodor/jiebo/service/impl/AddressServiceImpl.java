/*
 * Wraps one shared AddressRepository and hands each address operation to it, returning the
 * repository's Call<String> as is. No method here validates, transforms or executes a request. The
 * add and edit calls carry no token, while the default, delete and page calls take the token
 * first.
 */
package com.lorrodor.jiebo.service.impl;

import com.lorrodor.jiebo.data.repository.AddressRepository;
import com.lorrodor.jiebo.service.AddressService;

import retrofit2.Call;

public class AddressServiceImpl implements AddressService {

    private final AddressRepository mAddressRepository = new AddressRepository();

    /**
     * provice is an int here but a String in addressEdit, and each is forwarded in its own type.
     */
    @Override
    public Call<String> addAddress(String name, String phone,int provice, String city, String region, String address, int isDefault) {
        return mAddressRepository.addAddress(name,phone,provice,city,region,address,isDefault);
    }

    /**
     * Unlike addAddress, this takes addressID first and provice as a String;
     * arguments are positional, so keep the order matched to the repository call.
     */
    @Override
    public Call<String> addressEdit(String addressID, String name, String phone, String provice, String city, String region, String address, int isDefault) {
        return mAddressRepository.addressEdit(addressID,name,phone,provice,city,region,address,isDefault);
    }

    @Override
    public Call<String> setDefaultAdress(String token, String id) {
        return mAddressRepository.setDefaultAdress(token,id);
    }

    @Override
    public Call<String> deleteAdress(String token, String id) {
        return mAddressRepository.deleteAdress(token,id);
    }

    /**
     * pageIndex goes to the repository unchanged, with no range check here.
     */
    @Override
    public Call<String> getAdressByPage(String token, int pageIndex) {
        return mAddressRepository.getAdressByPage(token,pageIndex);
    }

}
