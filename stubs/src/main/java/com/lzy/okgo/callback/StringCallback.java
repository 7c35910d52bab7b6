// Stand-in for OkGo 2.x (com.lzy.okgo), written for this project's callers.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

/** Every method runs on the Android main thread. */
public abstract class StringCallback {

    /** A 2xx answer; s is its body. */
    public abstract void onSuccess(String s, Call call, Response response);

    /** Any other answer, or a failure to get one (response is null then). */
    public void onError(Call call, Response response, Exception e) {
    }

    /** Not called by this stand-in: uploads report no progress. */
    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
