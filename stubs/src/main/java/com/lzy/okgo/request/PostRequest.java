// Stand-in for OkGo 2.x (com.lzy.okgo), written for this project's callers.
package com.lzy.okgo.request;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A POST: multipart/form-data when isMultipart(true) or a file is added, else form-urlencoded. */
public class PostRequest<T> extends BaseRequest<T, PostRequest<T>> {
    private final List<Object[]> files = new ArrayList<>();
    private boolean multipart;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> isMultipart(boolean isMultipart) {
        this.multipart = isMultipart;
        return this;
    }

    public PostRequest<T> params(String key, File file, String fileName) {
        if (key != null && file != null) {
            files.add(new Object[]{key, file, fileName == null ? file.getName() : fileName});
        }
        return this;
    }

    @Override
    protected Request buildRequest() {
        RequestBody body;
        if ((multipart || !files.isEmpty()) && !(params.isEmpty() && files.isEmpty())) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String[] param : params) {
                builder.addFormDataPart(param[0], param[1]);
            }
            for (Object[] part : files) {
                String fileName = (String) part[2];
                String type = URLConnection.guessContentTypeFromName(fileName);
                MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                builder.addFormDataPart((String) part[0], fileName, RequestBody.create(mediaType, (File) part[1]));
            }
            body = builder.build();
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            for (String[] param : params) {
                builder.add(param[0], param[1]);
            }
            body = builder.build();
        }
        return new Request.Builder().url(url).post(body).build();
    }
}
