/*
 * Narrows a set of permission names to those not yet granted, checked through EasyPermissions, so
 * the caller can request only those.
 */
package com.lorrodor.baselibrary.utils;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class CheckPermission {


    public static String[]  check(Context context,String... patters){

        List<String> needGetList = new ArrayList<String>() ;
        // Each name is checked on its own, so duplicates stay in the result, and an empty input
        // yields an empty array.
        for(String value:patters){
            if(!EasyPermissions.hasPermissions(context,value)){
                Log.e("z;z",value+"no permission");
                needGetList.add(value) ;
            }
        }
        String[] needGet =   needGetList.toArray(new String[needGetList.size()]) ;
        return  needGet ;
    }
}
