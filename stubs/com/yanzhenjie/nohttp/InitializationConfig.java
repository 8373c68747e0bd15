// Stand-in for the NoHttp library: global timeouts, cache store and network executor.
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.cache.DBCacheStore;

public class InitializationConfig {
    private final int connectTimeout;
    private final int readTimeout;
    private final DBCacheStore cacheStore;
    private final OkHttpNetworkExecutor networkExecutor;

    private InitializationConfig(Builder builder) {
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
        cacheStore = builder.cacheStore;
        networkExecutor = builder.networkExecutor;
    }

    /** The context is not kept: the cache store brings its own. */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    /** Null when no cache store was configured. */
    public DBCacheStore getCacheStore() {
        return cacheStore;
    }

    public OkHttpNetworkExecutor getNetworkExecutor() {
        return networkExecutor;
    }

    public static class Builder {
        private int connectTimeout = 10 * 1000;
        private int readTimeout = 10 * 1000;
        private DBCacheStore cacheStore;
        /**
         * In this stub, calls go through OkHttp by default, whereas NoHttp's own builder defaults
         * to its URLConnection executor and needs a separate OkHttp module to use OkHttp.
         */
        private OkHttpNetworkExecutor networkExecutor = new OkHttpNetworkExecutor();

        public Builder connectionTimeout(int millis) {
            connectTimeout = millis;
            return this;
        }

        public Builder readTimeout(int millis) {
            readTimeout = millis;
            return this;
        }

        public Builder cacheStore(DBCacheStore store) {
            cacheStore = store;
            return this;
        }

        public Builder networkExecutor(OkHttpNetworkExecutor executor) {
            networkExecutor = executor;
            return this;
        }

        public InitializationConfig build() {
            return new InitializationConfig(this);
        }
    }
}
