/*
 * Entry point for requests: returns a new POST or GET builder bound to the given context and URL,
 * on which setters and then fetch or execute are called.
 */
package com.project.huanlegoufang.Nohttp;

import android.content.Context;

public class Requests {

    public static PostRequestBuilder postRequest(Context context, String url) {
        return new PostRequestBuilder(context, url);
    }

    public static GetRequestBuilder getRequest(Context context, String url) {
        return new GetRequestBuilder(context,url);
    }
}
