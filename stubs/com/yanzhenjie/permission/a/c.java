// Stand-in for the permission library com.yanzhenjie.permission: a request made from a support fragment
package com.yanzhenjie.permission.a;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class c extends d {
    private final Fragment fragment;

    public c(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Context a() {
        return fragment.getActivity();
    }

    @Override
    public void a(Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean a(String permission) {
        return fragment.shouldShowRequestPermissionRationale(permission);
    }

    @Override
    public FragmentManager b() {
        return fragment.getChildFragmentManager();
    }
}
