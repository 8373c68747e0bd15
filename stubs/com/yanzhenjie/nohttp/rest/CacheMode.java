// Stand-in for the NoHttp library: how a request uses the cache.
package com.yanzhenjie.nohttp.rest;

public enum CacheMode {
    ONLY_REQUEST_NETWORK,
    REQUEST_NETWORK_FAILED_READ_CACHE
}
