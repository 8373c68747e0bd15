/*
 * Callback for text requests: onSuccess receives the response without a what value.
 */
package com.project.huanlegoufang.Nohttp;

import com.yanzhenjie.nohttp.rest.Response;

public abstract class StringCallback<T> extends ErrorCallback {

    public abstract void onSuccess(Response<T> response);

}
