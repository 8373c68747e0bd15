// Stand-in for the permission library com.yanzhenjie.permission: the two answers of the settings dialog
package com.yanzhenjie.permission;

interface m {
    // cancel
    void a();

    // open the settings
    void b();
}
