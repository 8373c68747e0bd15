// Stand-in for the permission library com.yanzhenjie.permission: a request made from an activity
package com.yanzhenjie.permission.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;

public class a_2 extends d {
    private final Activity activity;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Context a() {
        return activity;
    }

    @Override
    public void a(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean a(String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
