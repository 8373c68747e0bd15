/*
 * Builds a POST request from the shared builder settings and hands it to HttpRequests.
 */
package com.project.huanlegoufang.Nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.RequestMethod;

public class PostRequestBuilder extends BaseRequestBuilder<PostRequestBuilder> {

    public PostRequestBuilder(Context context, String url) {
        this.url = url;
        this.context = context;
    }

    /**
     * The JSON body is parsed into clazz before callback.onSuccess receives it.
     */
    public <T> void fetch(Class<T> clazz, final ResultCallback<T> callback) {
        HttpRequests.sendRequest(this.context ,RequestMethod.POST, url, message, cacheMode, what, params, clazz, showDialog, loadingText, timeout, retryCount, callback);
    }

    /**
     * Text path: params, cache mode and what are not passed on.
     */
    public void execute(final StringCallback callback) {
        HttpRequests.sendStringRequest(this.context,RequestMethod.POST, url, showDialog, loadingText, timeout, retryCount, callback);
    }
}
