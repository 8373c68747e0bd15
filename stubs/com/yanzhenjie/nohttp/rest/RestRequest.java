// Stand-in for the NoHttp library: the base of the app's own request types.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;

public abstract class RestRequest<T> extends Request<T> {
    public RestRequest(String url, RequestMethod method) {
        super(url, method);
    }
}
