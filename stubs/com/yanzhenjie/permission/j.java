// Stand-in for the permission library com.yanzhenjie.permission: a permission request being built
package com.yanzhenjie.permission;

public interface j {
    j a(int requestCode);

    j a(String... permissions);

    // a d listener, or an object whose @f / @e methods with this request code get the result
    j a(Object callback);

    j a(i rationaleListener);

    // starts the request
    void b();
}
