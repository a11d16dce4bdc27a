package com.lorrodor.jiebo.util.activity;

/**
 * 头部的headType
 */

public class HeadType {
    /**
     * 头部的文字类型
     */
    public static final int HEAD_TXT = 0;
    /**
     * 头部图片类型
     */
    public static final int HEAD_IMG = 1;
}
