// Stand-in for the NoHttp library: the result of a request, or why it failed.
package com.yanzhenjie.nohttp.rest;

public class Response<T> {
    private final T result;
    final Throwable exception;

    Response(T result, Throwable exception) {
        this.result = result;
        this.exception = exception;
    }

    public T get() {
        return result;
    }

    @Override
    public String toString() {
        return exception == null ? String.valueOf(result) : exception.toString();
    }
}
