/*
 * Callback for JSON requests: onSuccess receives the parsed response with its what value.
 */
package com.project.huanlegoufang.Nohttp;

import com.yanzhenjie.nohttp.rest.Response;

public abstract class ResultCallback<T> extends ErrorCallback {

    public abstract void onSuccess(int what, Response<T> response);

}
