/*
 * Performs a single SOAP 1.2 call off the main thread and delivers its outcome to optional
 * callbacks on the main handler. doInBackground builds the request from the method name and
 * parameter map and sends it to the configured host and path. On success it posts onSuccess and
 * onRequestEnd, and on any exception it posts onError and onRequestEnd. Each of these posts, and
 * the loader dismissal in onPostExecute, waits the configured loader delay.
 */
package com.sydalia.core.net.soap;

import android.os.AsyncTask;
import android.util.Log;

import com.sydalia.core.app.ConfigType;
import com.sydalia.core.app.Core;
import com.sydalia.core.net.callback.IError;
import com.sydalia.core.net.callback.IFailure;
import com.sydalia.core.net.callback.IRequest;
import com.sydalia.core.net.callback.ISuccess;
import com.sydalia.core.ui.loader.CoreLoader;
import com.sydalia.core.ui.loader.LoaderStyle;

import java.util.Map;
import java.util.WeakHashMap;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SoapRequest extends AsyncTask<Object, Void, String> {

    private final ISuccess SUCCESS;
    private final IError ERROR;
    private final IFailure FAILERE;
    private final IRequest REQUEST;
    private final LoaderStyle LOADER_STYLE;

    /**
     * These are read from the Core configuration once, at class initialization, so configuration
     * must be set before SoapRequest is first used; later changes are not seen.
     */
    private static final String SOAPURL = Core.getConfig(ConfigType.API_HOST);
    private static final String SOAPPATH = Core.getConfig(ConfigType.SOAPPATH);
    private static final String NAMESPACE = Core.getConfig(ConfigType.SOAPNAMESPACE);
    private static final String SOAP_ACTION = null;

    public SoapRequest(ISuccess success, IError error, IFailure failure, IRequest request,LoaderStyle loaderStyle) {
        this.SUCCESS = success;
        this.ERROR = error;
        this.FAILERE = failure;
        this.REQUEST = request;
        this.LOADER_STYLE = loaderStyle;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Object... objects) {
        String data;
        // objects[1] must be the parameter map or null, and objects[0] the method name, matching
        // SoapHandler.go.
        final WeakHashMap<String,Object> PARAMS = (WeakHashMap<String, Object>) objects[1];
        try {
            SoapObject Request = new SoapObject(NAMESPACE, (String) objects[0]);
            // A null or empty map gives a request with no properties; otherwise each entry becomes
            // one property, in the map's iteration order.
            if (PARAMS != null && !PARAMS.isEmpty()) {
                for (Map.Entry<String, Object> entry : PARAMS.entrySet()) {
                    Request.addProperty(entry.getKey(), entry.getValue());
                }
            }
            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
            soapEnvelope.dotNet = true;// 设置是否调用的是.Net开发的WebService
            soapEnvelope.setOutputSoapObject(Request);
            // Host and path are joined with no separator added between them.
            HttpTransportSE transport = new HttpTransportSE(SOAPURL + SOAPPATH);
            transport.call(SOAP_ACTION, soapEnvelope);
            // Only a primitive response is accepted; any other response type throws
            // ClassCastException, which the catch below reports as an error.
            final SoapPrimitive resultString = (SoapPrimitive) soapEnvelope.getResponse();
            if (SUCCESS != null) {
                // Posted to the main handler because this method runs on a worker thread.
                Core.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SUCCESS.onSuccess(resultString.toString());
                    }
                }, (long) Core.getConfig(ConfigType.LOADER_DELAYED));
            }

            if (REQUEST != null) {
                Core.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        REQUEST.onRequestEnd();
                    }
                }, (long) Core.getConfig(ConfigType.LOADER_DELAYED));
            }
            data = resultString.toString();
        } catch (final Exception ex) {
            if (ERROR != null) {
                Core.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Every failure reports code -1 with the exception message, which may be
                        // null.
                        ERROR.onError(-1, ex.getMessage());
                    }
                }, (long) Core.getConfig(ConfigType.LOADER_DELAYED));
            }

            if (REQUEST != null) {
                Core.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        REQUEST.onRequestEnd();
                    }
                }, (long) Core.getConfig(ConfigType.LOADER_DELAYED));
            }
            // The returned text is only logged in onPostExecute: the response on success, the
            // exception message on failure.
            data = ex.getMessage();
        }
        return data;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        Log.d("soap",String.valueOf(s));
        // Skipped when no style was given; otherwise the loader is hidden on the main thread after
        // the same delay as the callbacks.
        if(LOADER_STYLE!=null){
            Core.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    CoreLoader.stopLoading();
                }
            }, (long) Core.getConfig(ConfigType.LOADER_DELAYED));
        }
    }
}
