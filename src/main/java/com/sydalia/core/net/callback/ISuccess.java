/*
 * Receives a request's result as text; download() passes the saved file's path.
 */
package com.sydalia.core.net.callback;

public interface ISuccess {
    void onSuccess(String response);
}
