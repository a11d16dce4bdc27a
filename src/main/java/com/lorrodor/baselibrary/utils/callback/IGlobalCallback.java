/*
 * Single-method callback that receives an argument of type T.
 */
package com.lorrodor.baselibrary.utils.callback;

/**
 * 通用的接口
 */
public interface IGlobalCallback<T> {
    void executeCallback(T args);
}
