/*
 * Default failure handling for request callbacks: it prints the failed response to standard
 * output.
 */
package com.project.huanlegoufang.Nohttp;

import com.yanzhenjie.nohttp.rest.Response;

public abstract class ErrorCallback<T> extends BaseCallback {

    public void onFailure(int what, Response<T> response) {
        System.out.println("response----------网络连接失败"+response.toString());
    }

}
