/*
 * Returns, in the order given, the permissions that EasyPermissions reports as not granted,
 * logging each one. An empty array means all are granted or none were passed. A duplicate that is
 * missing appears twice.
 */
package com.sydalia.core.util.permission;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Desc 参数传递权限 返回没权限，有部分权限，没部分权限
 */

public class CheckPermission {


    public static String[] check(Context context, String...params){

        List<String> permissList=new ArrayList<>();

        for (String param : params) {
            if (!EasyPermissions.hasPermissions(context,param)){
                Log.e("z;z",param+"no permission");
                permissList.add(param);
            }
        }

        String[] permission=permissList.toArray(new String[permissList.size()]);
        return permission;
    }

}
