/*
 * Receives an entered code string and a request to close the keyboard.
 */
package com.lorrodor.jiebo.callback;

public interface InputKeyBordCallBack {
    void getCode(String pwd);
    void hideKeyboard();

}
