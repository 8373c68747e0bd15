// Stand-in for the permission library com.yanzhenjie.permission: told when a rationale should be shown before asking
package com.yanzhenjie.permission;

public interface i {
    void a(int requestCode, g rationale);
}
