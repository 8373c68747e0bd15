// Stand-in for the NoHttp library: the network executor, handing calls on to OkHttp.
package com.yanzhenjie.nohttp;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttpNetworkExecutor {
    private final OkHttpClient client = new OkHttpClient();

    public Call newCall(Request request, int connectTimeout, int readTimeout) {
        return client.newBuilder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .build()
                .newCall(request);
    }
}
