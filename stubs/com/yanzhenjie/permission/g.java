// Stand-in for the permission library com.yanzhenjie.permission: a request paused for a rationale
package com.yanzhenjie.permission;

public interface g {
    // go on and ask the platform
    void a();

    // give up: the request ends with the permissions denied
    void b();
}
