/*
 * Holds two int constants used as item type codes, one for notifications and one for messages.
 */
package com.lorrodor.jiebo.ui;

public class ItemType {

    /**
     * 通知
     */
    public static final int ITEM_NOTIFY=201803301;

    /**
     * 消息
     */
    public static final  int ITEM_MSG=201803302;
}
