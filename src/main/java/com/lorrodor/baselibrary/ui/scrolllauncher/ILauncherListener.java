/*
 * Callback telling the host that the launcher pages are done.
 */
package com.lorrodor.baselibrary.ui.scrolllauncher;

public interface ILauncherListener {

    void onLauncherFinish();
}
