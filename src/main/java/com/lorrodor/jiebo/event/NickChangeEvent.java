/*
 * Holds one nickName string, and its setter returns this so calls can chain.
 */
package com.lorrodor.jiebo.event;

public class NickChangeEvent {
    private  String nickName;

    public String getNickName() {
        return nickName;
    }

    public NickChangeEvent setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }
}
