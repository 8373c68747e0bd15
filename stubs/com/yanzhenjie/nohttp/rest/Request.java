// Stand-in for the NoHttp library: a request, its parameters and settings; the subclass parses the answer.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public abstract class Request<T> {
    final String url;
    final RequestMethod method;
    /** Values are String or FileBinary, in the order added. */
    final List<Map.Entry<String, Object>> params = new ArrayList<>();
    final Map<String, String> headers = new LinkedHashMap<>();
    int connectTimeout;
    int retryCount;
    CacheMode cacheMode;
    Object tag;
    Object cancelSign;
    volatile boolean canceled;
    volatile Call call;

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public void add(String key, String value) {
        params.add(new AbstractMap.SimpleImmutableEntry<String, Object>(key, value));
    }

    public void add(String key, FileBinary binary) {
        params.add(new AbstractMap.SimpleImmutableEntry<String, Object>(key, binary));
    }

    public void add(String key, List<FileBinary> binaries) {
        for (FileBinary binary : binaries) {
            add(key, binary);
        }
    }

    public void setHeader(String key, String value) {
        headers.put(key, value);
    }

    public void setAccept(String accept) {
        setHeader("Accept", accept);
    }

    /** Milliseconds; 0 keeps the global one. */
    public void setConnectTimeout(int millis) {
        connectTimeout = millis;
    }

    public void setRetryCount(int count) {
        retryCount = count;
    }

    public void setCacheMode(CacheMode mode) {
        cacheMode = mode;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setCancelSign(Object sign) {
        cancelSign = sign;
    }

    /** Stops the call; a canceled request reports neither success nor failure. */
    public void cancel() {
        canceled = true;
        Call running = call;
        if (running != null) {
            running.cancel();
        }
    }

    public abstract T parseResponse(Headers headers, byte[] responseBody);
}
