/*
 * Holds the failure codes that BaseCallBack checks or reports; none of them falls in the HTTP
 * status range.
 */
package com.lorrodor.jiebo.data.callback;

public class ErrorCode {

    public final static int NO_CONNECT = -1000;  //无法连接上服务器
    public final static int NO_SIGN = -2000;    //无token
    public final static int NOUSEABLE_TOKEN = 40001; //无效的token


}
