// Stand-in for the permission library com.yanzhenjie.permission: an invisible fragment that asks the platform and hears its answer
package com.yanzhenjie.permission.a;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class e extends Fragment {
    private String[] permissions;
    private Runnable answered;

    public static void a(FragmentManager manager, String[] permissions, Runnable answered) {
        e fragment = new e();
        fragment.permissions = permissions;
        fragment.answered = answered;
        manager.beginTransaction().add(fragment, null).commitNowAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (permissions == null) {
            // recreated by the system after the request that added it was lost
            remove();
        } else {
            requestPermissions(permissions, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        remove();
        answered.run();
    }

    private void remove() {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
