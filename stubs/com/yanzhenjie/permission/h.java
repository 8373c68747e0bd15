// Stand-in for the permission library com.yanzhenjie.permission: the rationale dialog, go on or cancel
package com.yanzhenjie.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class h {
    private final Context context;
    private final g rationale;

    h(Context context, g rationale) {
        this.context = context;
        this.rationale = rationale;
    }

    public void a() {
        new AlertDialog.Builder(context)
                .setTitle("权限申请")
                .setMessage("这项功能需要您授予权限，是否继续？")
                .setCancelable(false)
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rationale.a();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rationale.b();
                    }
                })
                .show();
    }
}
