/*
 * Holds the settings shared by GET and POST request builders. Its setters return the concrete
 * builder type, so settings can be chained before fetch or execute.
 */
package com.project.huanlegoufang.Nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.rest.CacheMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseRequestBuilder<T extends BaseRequestBuilder> {
    protected Context context;
    protected String  url;
    protected String        message     = "";
    protected Map<Object, Object> params;
    protected boolean       showDialog  = false;
    protected String        loadingText;
    /**
     * Connect timeout in milliseconds, 8000 by default. None of the setters here change timeout,
     * retryCount or what.
     */
    protected int           timeout     = 8000;
    protected int           retryCount  = 0;
    protected int           what        = 0;
    protected CacheMode     cacheMode;
    protected List<Object> extraParams = new ArrayList<>();

    /**
     * The request id and timestamp are fixed when the builder is created, not when the request is
     * sent.
     */
    protected String requestId = RequestIdGenerator.generate();
    protected String  timestamp     = String.valueOf(System.currentTimeMillis());
    protected boolean signEnabled   = true;
    protected boolean forceRefresh  = false;

    @SuppressWarnings("unchecked")
    public T setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setParams(Map<Object, Object> params) {
        this.params = params;
        return (T) this;
    }
}
