// Stand-in for the permission library com.yanzhenjie.permission: where a request comes from (activity, fragment or context)
package com.yanzhenjie.permission.a;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public abstract class d {
    public abstract Context a();

    public abstract void a(Intent intent, int requestCode);

    // true when the platform advises explaining the permission before asking again
    public abstract boolean a(String permission);

    // where the helper fragment that asks the platform is added, or null when none can be
    public FragmentManager b() {
        return a() instanceof FragmentActivity ? ((FragmentActivity) a()).getSupportFragmentManager() : null;
    }
}
