// Stand-in for the permission library com.yanzhenjie.permission: a request; checks the grants, asks the platform, reports the answer
package com.yanzhenjie.permission;

import android.content.pm.PackageManager;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class c implements j {
    private final com.yanzhenjie.permission.a.d source;
    private int requestCode;
    private String[] permissions = new String[0];
    private Object callback;
    private i rationaleListener;

    c(com.yanzhenjie.permission.a.d source) {
        this.source = source;
    }

    @Override
    public j a(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    @Override
    public j a(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    @Override
    public j a(Object callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public j a(i rationaleListener) {
        this.rationaleListener = rationaleListener;
        return this;
    }

    @Override
    public void b() {
        List<String> denied = denied();
        if (denied.isEmpty()) {
            report();
            return;
        }
        if (rationaleListener != null) {
            for (String permission : denied) {
                if (source.a(permission)) {
                    rationaleListener.a(requestCode, new g() {
                        @Override
                        public void a() {
                            ask();
                        }

                        @Override
                        public void b() {
                            report();
                        }
                    });
                    return;
                }
            }
        }
        ask();
    }

    private void ask() {
        FragmentManager manager = source.b();
        if (manager == null) {
            // nothing can ask the platform from here: the answer is the current grants
            report();
            return;
        }
        com.yanzhenjie.permission.a.e.a(manager, denied().toArray(new String[0]), new Runnable() {
            @Override
            public void run() {
                report();
            }
        });
    }

    private List<String> denied() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(source.a(), permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private void report() {
        List<String> denied = denied();
        boolean granted = denied.isEmpty();
        List<String> list = granted ? Arrays.asList(permissions) : denied;
        if (callback instanceof d) {
            if (granted) {
                ((d) callback).a(requestCode, list);
            } else {
                ((d) callback).b(requestCode, list);
            }
            return;
        }
        for (Class<?> type = callback == null ? null : callback.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                f yes = method.getAnnotation(f.class);
                e no = method.getAnnotation(e.class);
                if (granted ? yes != null && yes.a() == requestCode : no != null && no.a() == requestCode) {
                    method.setAccessible(true);
                    try {
                        method.invoke(callback, list);
                    } catch (IllegalAccessException ex) {
                        throw new IllegalStateException(ex);
                    } catch (InvocationTargetException ex) {
                        throw new RuntimeException(ex.getCause());
                    }
                }
            }
        }
    }
}
