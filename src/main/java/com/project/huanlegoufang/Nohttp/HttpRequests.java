/*
 * Sends requests on one shared NoHttp queue and reports the results to the app's callback types,
 * optionally under a loading dialog. sendRequest builds a JsonRequest and adds the app key, the
 * caller's parameters and an MD5 sign from ParamSigner; the callback then receives the parsed
 * object. sendStringRequest sends a bare text request with no parameters or sign. Both methods tag
 * each request with the context and use it as the cancel sign. When showDialog is set, both show
 * the dialog on start and dismiss it on finish.
 */
package com.project.huanlegoufang.Nohttp;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.project.huanlegoufang.utils.Md5Util;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpRequests {
    /**
     * Created by getQueue on first use and shared by every request after that.
     */
    private static RequestQueue queue;

    static RequestQueue getQueue() {

        if (queue == null) {
            synchronized (HttpRequests.class) {
                queue = NoHttp.newRequestQueue();
            }
        }
        return queue;
    }

    /**
     * 发送请求
     *
     * @param showDialog        是否显示加载进度条
     */
    static <T> void sendRequest(Context context, RequestMethod method, String url,
                                String message, CacheMode cacheMode, final int what,
                                Map<Object, Object> params, Class<T> clazz, final boolean showDialog,
                                String loadingText, int timeout, int retryCount,
                                final ResultCallback<T> callback) {

        // The requested class is passed to JsonRequest, so the body is already parsed into it when
        // onSucceed runs.
        final Request<T> request = new JsonRequest<>(context, url, method, clazz);
        request.setConnectTimeout(timeout);
        request.setCacheMode(cacheMode);

        //添加签名参数
        request.add("appkey", Md5Util.md5("YOUR_APP_KEY"));

        ParamSigner paramSigner = new ParamSigner();
        if (params == null) {
            // A null map becomes an empty one. The sign is then computed over the app key and
            // secret alone.
            params = new HashMap<Object, Object>();
        }
        // The photo key is handled apart from the others. A List value is sent as several file
        // parts, an empty string as an empty text field, and any other value is cast to a single
        // FileBinary.
        for (Object obj : params.keySet()) {
            if (obj.equals("photo")) {
                if (params.get(obj) instanceof List) {
                    request.add(obj.toString(), (List<FileBinary>) params.get(obj));
                } else {
                    if (!"".equals(params.get(obj))) {
                        request.add(obj.toString(), (FileBinary) params.get(obj));
                    } else {
                        request.add(obj.toString(), "");
                    }
                }
            } else {
                // Every other value is sent as its toString. A null value throws
                // NullPointerException here.
                request.add(obj.toString(), params.get(obj).toString());
            }
        }
        // photo is removed before signing, so file parts never enter the sign. All other entries
        // are signed in key order.
        params.remove("photo");
        // POST and GET each get their own sign method. Any other method adds sign with a null
        // value.
        request.add("sign", (RequestMethod.POST == method) ?
                    paramSigner.signPost(params) :
                    (RequestMethod.GET == method) ?
                    paramSigner.signGet(params) : null);

        final LoadingDialog loadDialog = new LoadingDialog(context);
        // setCancelable(false) blocks cancelling by the back key or an outside touch. The listener
        // below still runs if cancel() is called on the dialog.
        loadDialog.setCancelable(false);
        if (!TextUtils.isEmpty(loadingText)) {
            loadDialog.setMessage(loadingText);
        }
        loadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                request.cancel();
            }
        });
        request.setConnectTimeout(timeout);
        request.setRetryCount(retryCount);
        // Using the context as both tag and cancel sign ties the request to the calling screen, so
        // cancelling the queue by that sign stops it.
        request.setTag(context);
        request.setCancelSign(context);

        request.setHeader("Connection", "keep-alive");
        // what is passed back to every listener method, so one callback can tell several requests
        // apart.
        getQueue().add(what, request, new OnResponseListener<T>() {
            @Override
            public void onStart(int what) {
                // The dialog is shown only when showDialog is set. onFinish checks the same flag,
                // so a dialog that was never shown is never dismissed.
                if (loadDialog != null && !loadDialog.isShowing() && showDialog) {
                    loadDialog.show();
                }
            }

            @Override
            public void onSucceed(int what, Response<T> response) {
                if (callback != null) {
                    callback.onSuccess(what, response);
                }
            }

            @Override
            public void onFailed(int what, Response<T> response) {
                if (callback != null) {
                    callback.onFailure(what, response);
                }
            }

            @Override
            public void onFinish(int what) {
                if (loadDialog != null && loadDialog.isShowing() && showDialog) {
                    loadDialog.dismiss();
                }
            }
        });
    }

    /**
     * 发送字符串请求
     */
    static void sendStringRequest(Context context, RequestMethod method, String url,
                                  final boolean showDialog, String loadingText, int timeout,
                                  int retryCount, final StringCallback callback) {

        // Plain text request: no app key, parameters or sign are added, and the dialog stays
        // cancellable by the user.
        final Request<String> request = NoHttp.createStringRequest(url, method);
        request.setConnectTimeout(timeout);

        if (RequestMethod.POST == method) {
        }

        final LoadingDialog loadDialog = new LoadingDialog(context);
        if (!TextUtils.isEmpty(loadingText)) {
            loadDialog.setMessage(loadingText);
        }
        loadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                request.cancel();
            }
        });
        request.setConnectTimeout(timeout);
        request.setRetryCount(retryCount);
        request.setTag(context);
        request.setCancelSign(context);

        // Always queued with what 0, so callers on this path cannot tell requests apart by what.
        getQueue().add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                if (loadDialog != null && !loadDialog.isShowing() && showDialog) {
                    loadDialog.show();
                }
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                if (callback != null) {
                    // StringCallback.onSuccess takes only the response, without what.
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                if (callback != null) {
                    callback.onFailure(what, response);
                }
            }

            @Override
            public void onFinish(int what) {
                if (loadDialog != null && loadDialog.isShowing() && showDialog) {
                    loadDialog.dismiss();
                }
            }
        });
    }

}
