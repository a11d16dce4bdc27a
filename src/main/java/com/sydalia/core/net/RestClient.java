/*
 * Carries one request's settings from RestClientBuilder and runs it as a SOAP call or as a file
 * download. soap() passes the parameters, method name, callbacks and loader settings to
 * SoapHandler. download() fetches URL_ on a new thread, streams it into a file, and posts the
 * outcome to the main thread: ISuccess with the file path on status 200, IError with code and
 * message on any other status, and IFailure on an IOException.
 */
package com.sydalia.core.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sydalia.core.app.Core;
import com.sydalia.core.net.callback.IError;
import com.sydalia.core.net.callback.IFailure;
import com.sydalia.core.net.callback.ISuccess;
import com.sydalia.core.net.soap.SoapHandler;
import com.sydalia.core.ui.loader.LoaderStyle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.WeakHashMap;

/**
 * One request built by RestClientBuilder. soap() calls the method through SoapHandler; download()
 * saves the url into a file of the app's external files folder and reports its path.
 */
public class RestClient {

    private final WeakHashMap<String, Object> PARAMS;
    private final String METHOD;
    private final String URL_;
    private final String FILENAME;
    private final String EXTENSION;
    private final Context CONTEXT;
    private final LoaderStyle LOADER_STYLE;
    private final ISuccess SUCCESS;
    private final IError ERROR;
    private final IFailure FAILURE;

    /**
     * Package-private: instances come from RestClientBuilder.build(), which passes its own params
     * map rather than a copy.
     */
    RestClient(WeakHashMap<String, Object> params, String method, String url, String filename,
               String extension, Context context, LoaderStyle loaderStyle, ISuccess success,
               IError error, IFailure failure) {
        this.PARAMS = params;
        this.METHOD = method;
        this.URL_ = url;
        this.FILENAME = filename;
        this.EXTENSION = extension;
        this.CONTEXT = context;
        this.LOADER_STYLE = loaderStyle;
        this.SUCCESS = success;
        this.ERROR = error;
        this.FAILURE = failure;
    }

    public static RestClientBuilder builder() {
        return new RestClientBuilder();
    }

    public final void soap() {
        new SoapHandler(PARAMS, null, SUCCESS, ERROR, FAILURE, LOADER_STYLE, CONTEXT, METHOD).go();
    }

    public final void download() {
        // With no context from the builder the application context is used, so download works with
        // no loader or context set.
        final Context context = CONTEXT != null ? CONTEXT : Core.getApplicationContext();
        // An explicit filename wins; otherwise the name is the current time in milliseconds plus
        // the extension, so 1234 and "apk" give "1234.apk".
        final String name = FILENAME != null ? FILENAME : System.currentTimeMillis() + "." + EXTENSION;
        final File file = new File(context.getExternalFilesDir(null), name);
        // Callbacks go through this main-looper handler, so they run on the main thread and not on
        // the download thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final HttpURLConnection connection = (HttpURLConnection) new URL(URL_).openConnection();
                    // getResponseCode sends the request and waits for the status; a connection
                    // problem throws IOException and ends in FAILURE.
                    final int code = connection.getResponseCode();
                    // Only 200 counts as success: any other code, such as 204 or 404, goes to
                    // ERROR and nothing is written to the file.
                    if (code != HttpURLConnection.HTTP_OK) {
                        final String msg = connection.getResponseMessage();
                        connection.disconnect();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (ERROR != null) ERROR.onError(code, msg);
                            }
                        });
                        return;
                    }
                    // Both streams close at the end of this block, before success is posted; each
                    // read moves up to 8192 bytes until read returns -1.
                    try (InputStream in = connection.getInputStream();
                         OutputStream out = new FileOutputStream(file)) {
                        final byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        connection.disconnect();
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (SUCCESS != null) SUCCESS.onSuccess(file.getPath());
                        }
                    });
                } catch (IOException e) {
                    // An unparsable url throws MalformedURLException, which is an IOException, so
                    // that case ends here too.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (FAILURE != null) FAILURE.onFailure();
                        }
                    });
                }
            }
        }).start();
    }
}
