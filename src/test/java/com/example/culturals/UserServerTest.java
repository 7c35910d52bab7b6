/*
 * Calls two UserServer methods straight from the test, collects what each callback receives in
 * order, and waits for the count of answers to grow before checking the answer's code, message and
 * data.
 */
package com.example.culturals;

import com.example.culturals.server.MyBaseRequst;
import com.example.culturals.server.UserServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.callback.StringCallback;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;

/** UserServer's calls that no screen makes: each reaches the stand-in and hands its answer to the callback. */
public class UserServerTest extends AppTestBase {

    @Test
    public void getVersionAndMusicUrlHandTheAnswersToTheirCallbacks() {
        List<String> answers = new ArrayList<>();
        StringCallback callback = new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                answers.add(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Errors are recorded as text too, so a transport failure ends the wait and shows
                // in the assertion message rather than as a timeout.
                answers.add("error: " + e);
            }
        };
        MyBaseRequst request = new MyBaseRequst();
        request.setAction("app/version");
        UserServer.getInstance().getVersion(request, callback);
        waitFor(() -> answers.size() == 1);
        // the stand-in knows no version action (no caller names one): its refusal is the answer
        assertEquals(1, MyBaseRequst.getReturnCode(answers.get(0)));
        assertEquals("未知的接口: app/version (unknown action app/version)", MyBaseRequst.getReturnMessage(answers.get(0)));

        UserServer.getInstance().musicurl(new MyBaseRequst(), callback);
        waitFor(() -> answers.size() == 2);
        // The musicurl answer is parsed as a whole to reach data.resourcesUrl, which must equal
        // the backend's own host address.
        JsonObject answer = new Gson().fromJson(answers.get(1), JsonObject.class);
        assertEquals(0, answer.get("returnCode").getAsInt());
        assertEquals(backend.host(), answer.getAsJsonObject("data").get("resourcesUrl").getAsString());
    }
}
