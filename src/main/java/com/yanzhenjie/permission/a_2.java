package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import java.util.List;

public class a_2 {
    // true when at least one of the permissions no longer shows a rationale
    public static boolean a(@NonNull Activity activity, @NonNull List<String> permissions) {
        // Runtime permissions start at API 23; below that, or for an empty list, the answer is
        // always false.
        if (Build.VERSION.SDK_INT < 23 || permissions.size() == 0) {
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
    public static boolean a(@NonNull Fragment fragment, @NonNull List<String> permissions) {
        if (Build.VERSION.SDK_INT < 23 || permissions.size() == 0) {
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
    public static boolean a(@NonNull Context context, @NonNull List<String> permissions) {
        if (Build.VERSION.SDK_INT < 23 || permissions.size() == 0) {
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
    public static h a(@NonNull Context context, g callback) {
        return new h(context, callback);
    }

    @NonNull
    public static k a(@NonNull Activity activity, int requestCode) {
        // The request code is kept by l and passed along with the settings intent in l.b().
        return new k(activity, new l(new com.yanzhenjie.permission.a.a_2(activity), requestCode));
    }

    @NonNull
    public static k a(@NonNull Fragment fragment, int requestCode) {
        return new k(fragment.getActivity(), new l(new com.yanzhenjie.permission.a.c(fragment), requestCode));
    }

    @NonNull
    public static j a(@NonNull Activity activity) {
        return new c(new com.yanzhenjie.permission.a.a_2(activity));
    }

    @NonNull
    public static j a(@NonNull Fragment fragment) {
        return new c(new com.yanzhenjie.permission.a.c(fragment));
    }

    @NonNull
    public static j a(@NonNull Context context) {
        return new c(new com.yanzhenjie.permission.a.b(context));
    }
}
