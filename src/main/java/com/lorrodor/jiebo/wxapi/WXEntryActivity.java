/*
 * Inherits all behaviour from WXCallBankActivity, adding no members of its own.
 */
package com.lorrodor.jiebo.wxapi;

import com.lorrodor.jiebo.ui.activity.WXCallBankActivity;

public final class WXEntryActivity extends WXCallBankActivity {
}
