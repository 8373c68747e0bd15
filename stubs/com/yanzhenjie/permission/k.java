// Stand-in for the permission library com.yanzhenjie.permission: the dialog that sends the user to the app's settings page
package com.yanzhenjie.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class k {
    private final Context context;
    private final m action;

    k(Context context, m action) {
        this.context = context;
        this.action = action;
    }

    public void a() {
        new AlertDialog.Builder(context)
                .setTitle("权限申请")
                .setMessage("权限已被拒绝，请在设置中开启。")
                .setCancelable(false)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        action.b();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        action.a();
                    }
                })
                .show();
    }
}
