/*
 * Holds the seven profile strings parsed by AccountHandle, and none of them can change after
 * construction. Any of them may be null when the server response lacks that key. Account reads
 * only the icon, name, sex and area.
 */
package com.lorrodor.sps.ui.mine.account;

/**
 * 用户信息数据模型
 */

public class UserInfo {

    private final String ICON;
    private final String NICKNAME;
    private final String EMAIL;
    private final String NAME;
    private final String SEX;
    private final String AREA;
    private final String IDCARDNO;


    /**
     * Package-private, so only classes in this package can create one; AccountHandle does so after
     * a code "0" response.
     */
    UserInfo(String icon, String nickName, String email, String name,
             String sex, String area, String idCardNo) {
        ICON = icon;
        NICKNAME = nickName;
        EMAIL = email;
        NAME = name;
        SEX = sex;
        AREA = area;
        IDCARDNO = idCardNo;
    }

    public String getIcon() {
        return ICON;
    }

    public String getNickName() {
        return NICKNAME;
    }

    public String getEmail() {
        return EMAIL;
    }

    public String getName() {
        return NAME;
    }

    public String getSex() {
        return SEX;
    }

    public String getArea() {
        return AREA;
    }

    public String getIdCardNo() {
        return IDCARDNO;
    }
}
