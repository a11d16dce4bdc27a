/*
 * Reports how a sign-in ended: success, or an error carrying a message.
 */
package com.lorrodor.sps.ui.sign.callback;

public interface SignInCallback {
    void signInSuccess();
    void signInError(String erroe);
}
