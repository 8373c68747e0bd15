// Stand-in for the permission library com.yanzhenjie.permission: a request made from any context
package com.yanzhenjie.permission.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;

public class b extends d {
    private final Context context;

    public b(Context context) {
        this.context = context;
    }

    @Override
    public Context a() {
        return context;
    }

    @Override
    public void a(Intent intent, int requestCode) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    public boolean a(String permission) {
        return context instanceof Activity && ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission);
    }
}
