/*
 * Receives the status code and message of a request that did not succeed.
 */
package com.sydalia.core.net.callback;

public interface IError {
    void onError(int code, String msg);
}
