package com.sydalia.core.util.permission;

/**
 * Desc：返回类型
 */

public class PermissionType {

    //有全部权限
    public static final int ALLHASPERMISSION=-1;
}
