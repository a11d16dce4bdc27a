/*
 * Collects a request's settings through chained setters that each return this, and hands them to
 * RestClient in build(). Fields that are never set stay null, and RestClient decides what null
 * means, for example a time-based file name when no filename is set.
 */
package com.sydalia.core.net;

import android.content.Context;

import com.sydalia.core.net.callback.IError;
import com.sydalia.core.net.callback.IFailure;
import com.sydalia.core.net.callback.ISuccess;
import com.sydalia.core.ui.loader.LoaderStyle;

import java.util.WeakHashMap;

/**
 * Collects one request: a SOAP method with its parameters, or a url to download into a file.
 */
public class RestClientBuilder {

    /**
     * build() passes this map itself, so every RestClient built from one builder shares it, and
     * params added later show up in clients already built.
     */
    private final WeakHashMap<String, Object> PARAMS = new WeakHashMap<>();
    private String mMethod = null;
    private String mUrl = null;
    private String mFilename = null;
    private String mExtension = null;
    private Context mContext = null;
    private LoaderStyle mLoaderStyle = null;
    private ISuccess mSuccess = null;
    private IError mError = null;
    private IFailure mFailure = null;

    /**
     * Package-private: callers reach it through RestClient.builder().
     */
    RestClientBuilder() {
    }

    public final RestClientBuilder method(String method) {
        this.mMethod = method;
        return this;
    }

    /**
     * A second put with the same key replaces the earlier value.
     */
    public final RestClientBuilder params(String key, Object value) {
        PARAMS.put(key, value);
        return this;
    }

    /**
     * Sets the same context field as context(), so whichever of the two is called last decides the
     * context.
     */
    public final RestClientBuilder loader(Context context, LoaderStyle style) {
        this.mContext = context;
        this.mLoaderStyle = style;
        return this;
    }

    public final RestClientBuilder success(ISuccess success) {
        this.mSuccess = success;
        return this;
    }

    public final RestClientBuilder error(IError error) {
        this.mError = error;
        return this;
    }

    public final RestClientBuilder failure(IFailure failure) {
        this.mFailure = failure;
        return this;
    }

    public final RestClientBuilder url(String url) {
        this.mUrl = url;
        return this;
    }

    public final RestClientBuilder filename(String filename) {
        this.mFilename = filename;
        return this;
    }

    public final RestClientBuilder extension(String extension) {
        this.mExtension = extension;
        return this;
    }

    public final RestClientBuilder context(Context context) {
        this.mContext = context;
        return this;
    }

    public final RestClient build() {
        return new RestClient(PARAMS, mMethod, mUrl, mFilename, mExtension, mContext, mLoaderStyle,
                mSuccess, mError, mFailure);
    }
}
