package com.lorrodor.jiebo.service.impl;

import com.lorrodor.jiebo.data.repository.AddressRepository;
import com.lorrodor.jiebo.service.AddressService;

import retrofit2.Call;

/**
 * Thin facade over one shared AddressRepository; every method returns an unexecuted Retrofit Call
 * that the caller must enqueue or execute.
 */
public class AddressServiceImpl implements AddressService {

    private final AddressRepository mAddressRepository = new AddressRepository();

    @Override
    public Call<String> addAddress(String token, String contact,int sex, String phone, String province, String address, int isDefault) {
        return mAddressRepository.addAddress(token,contact,sex,phone,province,address,isDefault);
    }

    /**
     * Unlike addAddress, this takes sex before contact; arguments are positional, so keep the
     * order matched to the repository call.
     */
    @Override
    public Call<String> addressEdit(String idAddress, String token, int sex, String contact, String phone, String province, String address, int isDefault) {
        return mAddressRepository.addressEdit(idAddress,token,sex,contact,phone,province,address,isDefault);
    }

    @Override
    public Call<String> setDefaultAdress(String token, String addressId) {
        return mAddressRepository.setDefaultAdress(token,addressId);
    }

    @Override
    public Call<String> deleteAdress(String token, String addressId) {
        return mAddressRepository.deleteAdress(token,addressId);
    }

    @Override
    public Call<String> getAdressByPage(String token, int page) {
        return mAddressRepository.getAdressByPage(token,page);
    }

}
