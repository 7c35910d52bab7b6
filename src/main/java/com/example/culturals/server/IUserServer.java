/*
 * Declares the network calls for login, registration, verification, profile, circle-check,
 * comment, image upload, location, version, user and music-URL operations. Every method takes a
 * MyBaseRequst carrying the request and an OkGo StringCallback that receives the raw response
 * string. Results therefore arrive through the callback rather than as return values.
 */
package com.example.culturals.server;

import com.lzy.okgo.callback.StringCallback;

public interface IUserServer {

    void typeList(MyBaseRequst baseRequst, StringCallback callback);

    void runlogin(MyBaseRequst baseRequst, StringCallback callback);

    void register(MyBaseRequst baseRequst, StringCallback callback);

    void getVerification(MyBaseRequst baseRequst, StringCallback callback);

    void circleCheckDetail(MyBaseRequst baseRequst, StringCallback callback);

    void perfectInfo(MyBaseRequst baseRequst, StringCallback callback);

    /**
     * Image upload follows the same string-callback contract, so any parsing of the server's reply
     * is left to the callback.
     */
    void uploadImg(MyBaseRequst baseRequst, StringCallback callback);

    void comment(MyBaseRequst baseRequst, StringCallback callback);

    void insertCircleCheck(MyBaseRequst baseRequst, StringCallback callback);

    void updataCircleCheck(MyBaseRequst baseRequst, StringCallback callback);

    void circleCheckFollow(MyBaseRequst baseRequst, StringCallback callback);

    void updataLocation(MyBaseRequst baseRequst, StringCallback callback);

    void getVersion(MyBaseRequst baseRequst, StringCallback callback);

    void user(MyBaseRequst baseRequst, StringCallback callback);

    void musicurl(MyBaseRequst baseRequst, StringCallback callback);
}
