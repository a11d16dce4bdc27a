/*
 * Callback run when the user clicks the last launcher page.
 */
package com.sydalia.core.ui.launcher.scrolllauncher;

public interface ILauncherListener {

	void onLauncherFinish();

}
