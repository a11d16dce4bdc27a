// Stand-in for EasyPermissions' AppSettingsDialog (only an androidx build is served): an AlertDialog whose
// positive button opens this app's system settings page.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens settings with startActivity, so no activity result comes back as in EasyPermissions, and a
 * null title or rationale gets no default text.
 */
public class AppSettingsDialog {
    private final Builder builder;

    private AppSettingsDialog(Builder builder) { this.builder = builder; }

    public void show() {
        final Activity activity = builder.activity;
        new AlertDialog.Builder(activity)
                .setTitle(builder.title)
                .setMessage(builder.rationale)
                .setPositiveButton(builder.positive, (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null))))
                .setNegativeButton(builder.negative, null)
                .show();
    }

    public static class Builder {
        private final Activity activity;
        private String title, rationale, positive = "OK", negative = "Cancel";

        public Builder(Activity activity) { this.activity = activity; }

        public Builder setTitle(String title) { this.title = title; return this; }

        public Builder setRationale(String rationale) { this.rationale = rationale; return this; }

        public Builder setPositiveButton(String text) { positive = text; return this; }

        public Builder setNegativeButton(String text) { negative = text; return this; }

        public AppSettingsDialog build() { return new AppSettingsDialog(this); }
    }
}
