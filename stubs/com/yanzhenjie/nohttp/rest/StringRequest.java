// Stand-in for the NoHttp library: a request whose answer is text.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;

public class StringRequest extends RestRequest<String> {
    public StringRequest(String url, RequestMethod method) {
        super(url, method);
    }

    @Override
    public String parseResponse(Headers headers, byte[] responseBody) {
        return parseResponseString(headers, responseBody);
    }

    /** Decodes with the charset of the Content-Type, UTF-8 when it names none. */
    public static String parseResponseString(Headers headers, byte[] responseBody) {
        if (responseBody == null) {
            return "";
        }
        String contentType = headers == null ? null : headers.getContentType();
        MediaType type = contentType == null ? null : MediaType.parse(contentType);
        Charset charset = type == null ? StandardCharsets.UTF_8 : type.charset(StandardCharsets.UTF_8);
        return new String(responseBody, charset);
    }
}
