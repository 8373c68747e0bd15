// Stand-in for the NoHttp library: runs requests through OkHttp on worker threads, answers on the main thread.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.cache.DBCacheStore;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class RequestQueue {
    private static final MediaType FORM = MediaType.get("application/x-www-form-urlencoded");

    private final ExecutorService workers = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "NoHttp");
        thread.setDaemon(true);
        return thread;
    });

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        workers.execute(() -> {
            if (request.canceled) {
                return;
            }
            post(() -> listener.onStart(what));
            Response<T> response;
            try {
                response = new Response<>(execute(request), null);
            } catch (Throwable e) {
                response = new Response<>(null, e);
            }
            final Response<T> result = response;
            post(() -> {
                if (!request.canceled) {
                    if (result.exception == null) {
                        listener.onSucceed(what, result);
                    } else {
                        listener.onFailed(what, result);
                    }
                }
                listener.onFinish(what);
            });
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private <T> T execute(Request<T> request) throws Exception {
        InitializationConfig config = NoHttp.getConfig();
        StringBuilder form = new StringBuilder();
        boolean multipart = false;
        for (Map.Entry<String, Object> param : request.params) {
            if (param.getValue() instanceof FileBinary) {
                multipart = true;
                continue;
            }
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode((String) param.getValue(), "UTF-8"));
        }
        String url = request.url;
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        if (request.method == RequestMethod.GET) {
            if (form.length() > 0) {
                url += (url.indexOf('?') < 0 ? "?" : url.endsWith("?") || url.endsWith("&") ? "" : "&") + form;
            }
        } else {
            builder.post(multipart ? multipartBody(request) : RequestBody.create(FORM, form.toString()));
        }
        builder.url(url);
        for (Map.Entry<String, String> header : request.headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        Logger.d(request.method + " " + url);

        String key = request.method + " " + url + (request.method == RequestMethod.GET ? "" : " " + form);
        DBCacheStore cache = config.getCacheStore();
        boolean useCache = cache != null && request.cacheMode == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE;
        Headers headers;
        byte[] body;
        try (okhttp3.Response answer = call(config, request, builder.build())) {
            headers = new Headers(answer.headers());
            body = answer.body().bytes();
        } catch (IOException e) {
            Logger.d(request.method + " " + url + " failed: " + e);
            ResponseBody stored = useCache ? cache.get(key) : null;
            if (stored == null) {
                throw e;
            }
            MediaType type = stored.contentType();
            headers = new Headers(type == null ? okhttp3.Headers.of() : okhttp3.Headers.of("Content-Type", type.toString()));
            return request.parseResponse(headers, stored.bytes());
        }
        if (useCache) {
            cache.replace(key, headers.getContentType(), body);
        }
        return request.parseResponse(headers, body);
    }

    /** A 2xx answer, trying again up to the retry count; anything else is an IOException. */
    private static okhttp3.Response call(InitializationConfig config, Request<?> request, okhttp3.Request httpRequest)
            throws IOException {
        int connectTimeout = request.connectTimeout > 0 ? request.connectTimeout : config.getConnectTimeout();
        for (int attempt = 0; ; attempt++) {
            request.call = config.getNetworkExecutor().newCall(httpRequest, connectTimeout, config.getReadTimeout());
            try {
                okhttp3.Response answer = request.call.execute();
                if (answer.isSuccessful()) {
                    return answer;
                }
                answer.close();
                // Any answer outside 2xx becomes an IOException here, so it is retried, can fall
                // back to the cache and ends in onFailed; NoHttp itself hands every HTTP answer to
                // onSucceed and leaves the status code for the listener to check.
                throw new IOException("HTTP " + answer.code() + " " + answer.message());
            } catch (IOException e) {
                if (attempt >= request.retryCount || request.canceled) {
                    throw e;
                }
            }
        }
    }

    private static RequestBody multipartBody(Request<?> request) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> param : request.params) {
            if (param.getValue() instanceof FileBinary) {
                File file = ((FileBinary) param.getValue()).getFile();
                String type = URLConnection.guessContentTypeFromName(file.getName());
                body.addFormDataPart(param.getKey(), file.getName(),
                        RequestBody.create(MediaType.get(type == null ? "application/octet-stream" : type), file));
            } else {
                body.addFormDataPart(param.getKey(), (String) param.getValue());
            }
        }
        return body.build();
    }
}
