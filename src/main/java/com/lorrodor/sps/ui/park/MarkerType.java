package com.lorrodor.sps.ui.park;

//标记点类型类
public class MarkerType {
    //本软件提供服务的停车场标记类型
    public final static int SELFMARKER = 0;
    //其他停车场标记类型
    public final static int OTHERMARKER = 1;
}
