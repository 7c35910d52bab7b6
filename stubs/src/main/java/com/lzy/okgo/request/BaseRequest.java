// Stand-in for OkGo 2.x (com.lzy.okgo), written for this project's callers.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** What GET and POST share: the url, the text params (in order, nulls left out), the interceptors, execute. */
public abstract class BaseRequest<T, R extends BaseRequest<T, R>> {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    protected final String url;
    protected final List<String[]> params = new ArrayList<>();
    private final List<Interceptor> interceptors = new ArrayList<>();

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    public R addInterceptor(Interceptor interceptor) {
        if (interceptor != null) {
            interceptors.add(interceptor);
        }
        return self();
    }

    public R params(String key, String value) {
        if (key != null && value != null) {
            // Repeated keys are all kept here and sent in order, whereas OkGo 2.x by default
            // replaces the earlier value of the same key.
            params.add(new String[]{key, value});
        }
        return self();
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, long value) {
        return params(key, String.valueOf(value));
    }

    protected abstract Request buildRequest();

    /** Sends the request on OkHttp's threads; the callback is run on the main thread. */
    public void execute(final StringCallback callback) {
        Request request;
        try {
            request = buildRequest();
        } catch (RuntimeException e) {
            post(() -> callback.onError(null, null, e));
            return;
        }
        OkHttpClient client = CLIENT;
        if (!interceptors.isEmpty()) {
            OkHttpClient.Builder builder = CLIENT.newBuilder();
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
            client = builder.build();
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(() -> callback.onError(call, null, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    IOException e = new IOException("HTTP " + response.code() + " " + response.message());
                    post(() -> callback.onError(call, response, e));
                    return;
                }
                try {
                    String body = response.body() == null ? "" : response.body().string();
                    post(() -> callback.onSuccess(body, call, response));
                } catch (IOException e) {
                    post(() -> callback.onError(call, response, e));
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
