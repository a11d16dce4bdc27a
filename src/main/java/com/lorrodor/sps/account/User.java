/*
 * A plain holder of five string fields, all null until set; each setter returns this so calls
 * chain, as in new User().setUserId(id).setMobile(m).
 */
package com.lorrodor.sps.account;

/**
 * The signed-in user of the older version, as its Login reply gives it.
 */
public class User {
    /**
     * userId is the value MyBag sends as pis_userid.
     */
    private String userId;
    private String userName;
    private String icon;
    private String mobile;
    /**
     * seckey has a getter like the rest, so AccountManager's JSON copy in preferences holds it
     * too.
     */
    private String seckey;

    public String getUserId() {
        return userId;
    }

    public User setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public User setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getIcon() {
        return icon;
    }

    public User setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public String getMobile() {
        return mobile;
    }

    public User setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public String getSeckey() {
        return seckey;
    }

    public User setSeckey(String seckey) {
        this.seckey = seckey;
        return this;
    }
}
