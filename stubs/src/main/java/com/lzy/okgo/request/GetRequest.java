// Stand-in for OkGo 2.x (com.lzy.okgo), written for this project's callers.
package com.lzy.okgo.request;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** A GET whose params are appended to the url's query string. */
public class GetRequest<T> extends BaseRequest<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest() {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("unexpected url: " + url);
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        for (String[] param : params) {
            builder.addQueryParameter(param[0], param[1]);
        }
        return new Request.Builder().url(builder.build()).get().build();
    }
}
