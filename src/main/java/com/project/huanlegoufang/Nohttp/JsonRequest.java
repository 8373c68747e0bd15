/*
 * NoHttp request that asks for JSON and turns the response body into an instance of a given class
 * with fastjson, logging the body text first.
 */
package com.project.huanlegoufang.Nohttp;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.RestRequest;
import com.yanzhenjie.nohttp.rest.StringRequest;

public class JsonRequest<T> extends RestRequest<T> {
    private Class<T> tClass;
    private Context context;

    public JsonRequest(Context context, String url, RequestMethod requestMethod, Class<T> tClass) {
        super(url, requestMethod);
        this.tClass = tClass;
        this.context = context;
        setAccept("application/json");
    }

    @Override
    public T parseResponse(Headers headers, byte[] responseBody) {
        String result = StringRequest.parseResponseString(headers, responseBody);
        com.orhanobut.logger.Logger.json(result);
        T t = null;
        try {
            t = JSON.parseObject(result, tClass);
        } catch (Exception e1) {
            try {
                t = tClass.newInstance();
            } catch (Exception e2) {
            }
        }
        return t;
    }
}
