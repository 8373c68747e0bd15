/*
 * Opens this app's details page in the system settings through the given Target, started for a
 * result under the request code fixed at construction; cancel does nothing.
 */
package com.yanzhenjie.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;

import com.yanzhenjie.permission.target.Target;

class SettingExecutor implements SettingService {
    private Target target;
    private int mRequestCode;

    SettingExecutor(@NonNull Target source, int requestCode) {
        this.target = source;
        this.mRequestCode = requestCode;
    }

    @Override
    public void cancel() {
    }

    // opens this app's details page in the system settings
    @Override
    public void execute() {
        Context context = this.target.getContext();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI carrying this app's package name tells the settings screen which app's
        // details to show.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // The stored request code goes with the intent, so the result can be matched to this call.
        this.target.startActivityForResult(intent, this.mRequestCode);
    }
}
