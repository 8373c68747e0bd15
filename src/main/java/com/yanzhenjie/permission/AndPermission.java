package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.yanzhenjie.permission.target.AppActivityTarget;
import com.yanzhenjie.permission.target.ContextTarget;
import com.yanzhenjie.permission.target.SupportFragmentTarget;

import java.util.List;

public class AndPermission {
    // true when at least one of the permissions no longer shows a rationale
    public static boolean hasAlwaysDeniedPermission(@NonNull Activity activity, @NonNull List<String> permissions) {
        // Runtime permissions start at API 23; below that, or for an empty list, the answer is
        // always false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || permissions.size() == 0) {
            return false;
        }
        for (String permission : permissions) {
            // The platform also answers false before the first request and once granted, so true
            // here does not by itself mean the user blocked the permission.
            if (!activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    // true when at least one of the permissions no longer shows a rationale
    public static boolean hasAlwaysDeniedPermission(@NonNull Fragment fragment, @NonNull List<String> permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || permissions.size() == 0) {
            return false;
        }
        for (String permission : permissions) {
            if (!fragment.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    // true when the context is an activity and at least one of the permissions no longer shows a rationale
    public static boolean hasAlwaysDeniedPermission(@NonNull Context context, @NonNull List<String> permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || permissions.size() == 0) {
            return false;
        }
        // Any context that is not an Activity always gives false, whatever the permissions.
        if (!(context instanceof Activity)) {
            return false;
        }
        for (String permission : permissions) {
            if (!((Activity) context).shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    public static RationaleDialog rationaleDialog(@NonNull Context context, Rationale callback) {
        return new RationaleDialog(context, callback);
    }

    @NonNull
    public static SettingDialog defaultSettingDialog(@NonNull Activity activity, int requestCode) {
        // The request code is kept by SettingExecutor and passed along with the settings intent in execute().
        return new SettingDialog(activity, new SettingExecutor(new AppActivityTarget(activity), requestCode));
    }

    @NonNull
    public static SettingDialog defaultSettingDialog(@NonNull Fragment fragment, int requestCode) {
        return new SettingDialog(fragment.getActivity(), new SettingExecutor(new SupportFragmentTarget(fragment), requestCode));
    }

    @NonNull
    public static Request with(@NonNull Activity activity) {
        return new DefaultRequest(new AppActivityTarget(activity));
    }

    @NonNull
    public static Request with(@NonNull Fragment fragment) {
        return new DefaultRequest(new SupportFragmentTarget(fragment));
    }

    @NonNull
    public static Request with(@NonNull Context context) {
        return new DefaultRequest(new ContextTarget(context));
    }
}
