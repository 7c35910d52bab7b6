/*
 * Logs each OkHttp request line, then either the failure or the response code, final URL and
 * elapsed time. The response is passed through unchanged.
 */
package com.example.culturals.server;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 打印网络请求与响应的拦截器
 */
public class LogIntercepter implements Interceptor {
    private static final String TAG = "OkGo";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            // The exception is logged and rethrown so callers still see the failure.
            Log.e(TAG, "<-- HTTP FAILED: " + request.url() + " " + e);
            throw e;
        }
        // Converts nanoseconds to milliseconds, so 250000000 ns logs as 250ms.
        long tookMs = (System.nanoTime() - start) / 1000000L;
        // After redirects, response.request() may differ from the original request.
        Log.d(TAG, "<-- " + response.code() + " " + response.request().url() + " (" + tookMs + "ms)");
        return response;
    }
}
