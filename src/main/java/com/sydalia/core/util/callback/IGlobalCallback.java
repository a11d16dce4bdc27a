/*
 * Generic callback receiving a single argument of type T through executeCallback.
 */
package com.sydalia.core.util.callback;

public interface IGlobalCallback<T> {
    void executeCallback(T args);
}
