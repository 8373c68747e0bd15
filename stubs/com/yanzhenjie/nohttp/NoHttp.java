// Stand-in for the NoHttp library: global set-up and the factories the app calls.
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.StringRequest;

public class NoHttp {
    private static InitializationConfig config;

    public static void initialize(InitializationConfig initializationConfig) {
        config = initializationConfig;
    }

    /** The config of the last initialize, read at each request; defaults when never initialized. */
    public static synchronized InitializationConfig getConfig() {
        if (config == null) {
            config = InitializationConfig.newBuilder(null).build();
        }
        return config;
    }

    public static RequestQueue newRequestQueue() {
        return new RequestQueue();
    }

    public static StringRequest createStringRequest(String url, RequestMethod method) {
        return new StringRequest(url, method);
    }
}
