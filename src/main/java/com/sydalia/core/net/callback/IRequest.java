/*
 * Callback that tells a listener a request has finished.
 */
package com.sydalia.core.net.callback;

public interface IRequest {
    void onRequestEnd();
}
