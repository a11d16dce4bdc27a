/*
 * Action run when the sure button of SpsMsgDialog is pressed.
 */
package com.lorrodor.sps.ui.dialog.callback;

public interface ISure {
    void sure();
}
