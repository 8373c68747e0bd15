// Stand-in for the permission library com.yanzhenjie.permission: a listener told of a request's outcome
package com.yanzhenjie.permission;

import java.util.List;

public interface d {
    // every permission of the request is granted
    void a(int requestCode, List<String> grantedPermissions);

    // some permissions are still denied
    void b(int requestCode, List<String> deniedPermissions);
}
