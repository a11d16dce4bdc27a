/*
 * Called when a request could not be made; it carries no details.
 */
package com.sydalia.core.net.callback;

public interface IFailure {
    void onFailure();
}
