/*
 * Starts one SOAP call after checking connectivity. With no network it reports only through the
 * failure callback. Otherwise it may show a loading view and hands the method name and parameters
 * to a SoapRequest run on the shared AsyncTask thread pool, passing along every callback and the
 * loader style so the background task can report back and later dismiss the loader.
 */
package com.sydalia.core.net.soap;

import android.content.Context;
import android.os.AsyncTask;

import com.sydalia.core.net.callback.IError;
import com.sydalia.core.net.callback.IFailure;
import com.sydalia.core.net.callback.IRequest;
import com.sydalia.core.net.callback.ISuccess;
import com.sydalia.core.ui.loader.CoreLoader;
import com.sydalia.core.ui.loader.LoaderStyle;
import com.sydalia.core.util.net.CheckNet;

import java.util.WeakHashMap;

public class SoapHandler {
    private final WeakHashMap<String, Object> PARAMS;
    private final IRequest REQUEST;
    private final ISuccess SUCCESS;
    private final IError ERROR;
    private final IFailure FAILERE;
    private final LoaderStyle LOADER_STYLE;
    private final Context CONTEXT;
    private final String METHOD ;

    public SoapHandler(WeakHashMap<String, Object> params, IRequest request, ISuccess success, IError error, IFailure failere, LoaderStyle loaderStyle, Context context,String method) {
        this.PARAMS = params;
        this.REQUEST = request;
        this.SUCCESS = success;
        this.ERROR = error;
        this.FAILERE = failere;
        this.LOADER_STYLE = loaderStyle;
        this.CONTEXT = context;
        this.METHOD = method;
    }

    public void go() {
        if(!CheckNet.isNetworkAvailable()){
            if(FAILERE!=null){
                FAILERE.onFailure();
            }
        }else {
            // The loader is shown only when both a style and a context are given, while
            // SoapRequest hides it whenever a style is given.
            if(LOADER_STYLE!=null&&CONTEXT!=null){
                CoreLoader.showLoading(CONTEXT,LOADER_STYLE);
            }
            if(METHOD==null){
                throw new RuntimeException("soapmethod can not be null");
            }

            final SoapRequest soapRequest = new SoapRequest(SUCCESS,ERROR,FAILERE,REQUEST,LOADER_STYLE);

            // Argument order matters: SoapRequest.doInBackground reads objects[0] as the method
            // name and objects[1] as the parameter map.
            soapRequest.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,METHOD,PARAMS);

        }
    }
}
