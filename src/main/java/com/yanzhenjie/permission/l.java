package com.yanzhenjie.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

class l implements m {
    private com.yanzhenjie.permission.a.d a;
    private int b;

    l(@NonNull com.yanzhenjie.permission.a.d source, int requestCode) {
        this.a = source;
        this.b = requestCode;
    }

    /**
     * Intentionally left empty.
     */
    @Override
    public void a() {
    }

    // opens this app's details page in the system settings
    @Override
    public void b() {
        Context context = this.a.a();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The "package" scheme with this app's own package name selects its page.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        this.a.a(intent, this.b);
    }
}
