/*
 * Sends each account, check-point, diary and comment operation to the backend through OkGo as an
 * asynchronous request, and hands the reply to the caller's StringCallback. Callers get the shared
 * instance from getInstance, fill a MyBaseRequst, and call one method. Every POST goes to the
 * static homeUrl and carries an "action" parameter that names the operation on the server. Most
 * actions come from the request object, but uploadImg and comment use fixed ones. Local paths in
 * the request are turned into File objects and sent as multipart file parts, while the other
 * values go as plain form fields.
 */
package com.example.culturals.server;

import com.example.culturals.MyConstants;
import com.example.culturals.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;

public class UserServer implements IUserServer {
    /**
     * Created lazily by getInstance and then shared by every caller.
     */
    public static UserServer instance;

    /**
     * Fallback endpoint, used when MyConstants.API_HOST is null.
     */
    private static String defaultUrl = "https://203.0.113.10/api/Index/apppost";
    /**
     * Static and shared by all POST methods here. Only getInstance changes it, so requests go to
     * the host that was current at the most recent getInstance call.
     */
    private static String homeUrl = "https://203.0.113.10/api/Index/apppost";

    public static synchronized UserServer getInstance() {
        if (instance == null) {
            instance = new UserServer();
        }
        // This runs on every call, not only when the instance is first created. A new
        // MyConstants.API_HOST therefore takes effect the next time any caller goes through
        // getInstance.
        homeUrl = MyConstants.API_HOST == null ? defaultUrl : MyConstants.API_HOST;
        return instance;
    }

    @Override
    public void typeList(MyBaseRequst baseRequst, StringCallback callback) {
        // Sends only the action and the phone number, as a multipart form.
        PostRequest request = OkGo.<String>post(homeUrl)
                .isMultipart(true)
                .addInterceptor(new LogIntercepter())
                .params("action", baseRequst.getAction())
                .params("phone", baseRequst.getPernumber());
        request.execute(callback);
    }

    @Override
    public void runlogin(MyBaseRequst baseRequst, StringCallback callback) {
        // Sends the phone number with the verification code the user entered.
        PostRequest postRequest = OkGo.<String>post(homeUrl)
                .isMultipart(true)
                .addInterceptor(new LogIntercepter())
                .params("action", baseRequst.getAction())
                .params("phone", baseRequst.getPernumber())
                .params("code", baseRequst.getVerCode());
        postRequest.execute(callback);

    }

    @Override
    public void register(MyBaseRequst baseRequst, StringCallback callback) {
        // Unlike its neighbours, this request adds no LogIntercepter. The invitation code and
        // identification go through nullToEmpty, so when they are absent an empty field is sent
        // rather than a null parameter. The "source" field is always the fixed string "1".
        PostRequest postRequest = OkGo.<String>post(homeUrl)
                .isMultipart(true)
                .params("action", baseRequst.getAction())
                .params("phone", baseRequst.getPernumber())
                .params("code", baseRequst.getVerCode())
                .params("invitation", nullToEmpty(baseRequst.getInvitcode()))
                .params("source", "1")
                .params("only", nullToEmpty(baseRequst.getIdentification()));
        postRequest.execute(callback);

    }

    @Override
    public void getVerification(MyBaseRequst baseRequst, StringCallback callback) {
        // isMultipart is not set here, so unlike the other POSTs this request is not forced into
        // multipart form. The phone number goes with the status value from getOrderStatuss.
        PostRequest postRequest = OkGo.<String>post(homeUrl)
                .addInterceptor(new LogIntercepter())
                .params("action", baseRequst.getAction())
                .params("phone", baseRequst.getPernumber())
                .params("status", baseRequst.getOrderStatuss());
        postRequest.execute(callback);

    }

    @Override
    public void circleCheckDetail(MyBaseRequst baseRequst, StringCallback callback) {//关卡详情
        // The check point's own id comes from getId and is sent as "chid", next to the circle id
        // "cid".
        PostRequest postRequest = OkGo.<String>post(homeUrl)
                .isMultipart(true)
                .addInterceptor(new LogIntercepter())
                .params("action", baseRequst.getAction())
                .params("cid", baseRequst.getCid())
                .params("chid", baseRequst.getId());
        postRequest.execute(callback);
    }

    @Override
    public void perfectInfo(MyBaseRequst baseRequst, StringCallback callback) {//完善个人信息
        // getPath must not be null, because the File constructor throws NullPointerException on a
        // null path. The image is uploaded as the "userImg" part under its own file name.
        File file = new File(baseRequst.getPath());
        PostRequest request = OkGo.<String>post(homeUrl)
                .isMultipart(true)
                .addInterceptor(new LogIntercepter())
                .params("action", baseRequst.getAction())
                .params("userName", baseRequst.getUserName())
                .params("uid", baseRequst.getUid())
                .params("userSex", baseRequst.getSex())
                .params("userIdentityID", baseRequst.getUserIdentityID())
                .params("userLabelID", baseRequst.getUserLabelID())
                .params("userImg", file, file.getName());
        request.execute(callback);
    }

    @Override
    public void insertCircleCheck(MyBaseRequst baseRequst, StringCallback callback) {
        // The audio path is required for the same File reason, and the audio is sent as a file
        // part. checkImg is sent as the plain string from getImgPath, not as an uploaded file.
        File audiofile = new File(baseRequst.getAudioPath());
        PostRequest request = OkGo.<String>post(homeUrl)
                .isMultipart(true)
                .addInterceptor(new LogIntercepter())
                .params("action", baseRequst.getAction())
                .params("checkName", baseRequst.getName())
                .params("content", baseRequst.getContent())
                .params("passSum", baseRequst.getNewpass())
                .params("cid", baseRequst.getCid())
                .params("audio", audiofile, audiofile.getName())
                .params("duration", baseRequst.getAudioTime())
                .params("checkImg", baseRequst.getImgPath());
        request.execute(callback);
    }

    @Override
    public void updataCircleCheck(MyBaseRequst baseRequst, StringCallback callback) {
        File audioFile = null;
        // An audio File is built only for a non-empty path. A null or "" path leaves audioFile
        // null and selects the branch below that has no audio part.
        if (!StringUtils.isEmpty(baseRequst.getAudioPath())) {
            audioFile = new File(baseRequst.getAudioPath());
        }
        if (audioFile != null) {
            PostRequest request = OkGo.<String>post(homeUrl)
                    .isMultipart(true)
                    .addInterceptor(new LogIntercepter())
                    .params("action", baseRequst.getAction())
                    .params("checkName", baseRequst.getName())
                    .params("content", baseRequst.getContent())
                    .params("passSum", baseRequst.getNewpass())
                    .params("cid", baseRequst.getCid())
                    .params("chid", baseRequst.getId())
                    .params("audio", audioFile, nullToEmpty(audioFile.getName()))
                    .params("duration", baseRequst.getAudioTime())
                    .params("checkImg", baseRequst.getImgPath());
            request.execute(callback);
        } else {
            // Same fields as the branch above minus the "audio" part. The "duration" value is
            // still sent, whatever getAudioTime holds.
            PostRequest request = OkGo.<String>post(homeUrl)
                    .isMultipart(true)
                    .addInterceptor(new LogIntercepter())
                    .params("action", baseRequst.getAction())
                    .params("checkName", baseRequst.getName())
                    .params("content", baseRequst.getContent())
                    .params("passSum", baseRequst.getNewpass())
                    .params("cid", baseRequst.getCid())
                    .params("chid", baseRequst.getId())
                    .params("duration", baseRequst.getAudioTime())
                    .params("checkImg", baseRequst.getImgPath());
            request.execute(callback);
        }

    }

    @Override
    public void circleCheckFollow(MyBaseRequst baseRequst, StringCallback callback) {
        // The first audio path is always needed and is always sent as "audioOne". The two checks
        // below pick one of four requests. For example, an empty image path with a non-empty
        // getAudioPath1 ends at the third request, which sends audioOne, audioTwo and audioTwoTime
        // but no diaryImg.
        File audiofile = new File(baseRequst.getAudioPath());
        File audiofile1 = null;
        File imgfile = null;
        if (!StringUtils.isEmpty(baseRequst.getImgPath())) {
            // When an image path is present, it is sent only as the "diaryImg" string field in the
            // requests below, not as a file part.
            imgfile = new File(baseRequst.getImgPath());

            // A second recording adds both the "audioTwo" file part and its "audioTwoTime"
            // duration.
            if (!StringUtils.isEmpty(baseRequst.getAudioPath1())) {
                audiofile1 = new File(baseRequst.getAudioPath1());
                PostRequest request = OkGo.<String>post(homeUrl)
                        .isMultipart(true)
                        .addInterceptor(new LogIntercepter())
                        .params("action", baseRequst.getAction())
                        .params("uid", baseRequst.getUid())
                        .params("cid", baseRequst.getCid())
                        .params("chid", baseRequst.getId())
                        .params("diaryContent", baseRequst.getContent())
                        .params("audioOneTime", baseRequst.getAudioTime())
                        .params("audioTwoTime", baseRequst.getAudioTime1())
                        .params("diaryImg", baseRequst.getImgPath())
                        .params("audioOne", audiofile, nullToEmpty(audiofile.getName()))
                        .params("audioTwo", audiofile1, nullToEmpty(audiofile1.getName()));
                request.execute(callback);
            } else {

                PostRequest request = OkGo.<String>post(homeUrl)
                        .isMultipart(true)
                        .addInterceptor(new LogIntercepter())
                        .params("action", baseRequst.getAction())
                        .params("uid", baseRequst.getUid())
                        .params("cid", baseRequst.getCid())
                        .params("chid", baseRequst.getId())
                        .params("diaryContent", baseRequst.getContent())
                        .params("audioOneTime", baseRequst.getAudioTime())
                        .params("diaryImg", baseRequst.getImgPath())
                        .params("audioOne", audiofile, nullToEmpty(audiofile.getName()));
                request.execute(callback);
            }
        } else {
            // No image path here, so neither request below carries diaryImg.
            if (!StringUtils.isEmpty(baseRequst.getAudioPath1())) {
                audiofile1 = new File(baseRequst.getAudioPath1());
                PostRequest request = OkGo.<String>post(homeUrl)
                        .isMultipart(true)
                        .addInterceptor(new LogIntercepter())
                        .params("action", baseRequst.getAction())
                        .params("uid", baseRequst.getUid())
                        .params("cid", baseRequst.getCid())
                        .params("chid", baseRequst.getId())
                        .params("diaryContent", baseRequst.getContent())
                        .params("audioOneTime", baseRequst.getAudioTime())
                        .params("audioTwoTime", baseRequst.getAudioTime1())
                        .params("audioOne", audiofile, nullToEmpty(audiofile.getName()))
                        .params("audioTwo", audiofile1, nullToEmpty(audiofile1.getName()));
                request.execute(callback);
            } else {
                PostRequest request = OkGo.<String>post(homeUrl)
                        .isMultipart(true)
                        .addInterceptor(new LogIntercepter())
                        .params("action", baseRequst.getAction())
                        .params("uid", baseRequst.getUid())
                        .params("cid", baseRequst.getCid())
                        .params("chid", baseRequst.getId())
                        .params("diaryContent", baseRequst.getContent())
                        .params("audioOneTime", baseRequst.getAudioTime())
                        .params("audioOne", audiofile, nullToEmpty(audiofile.getName()));
                request.execute(callback);
            }
        }
    }

    @Override
    public void updataLocation(MyBaseRequst baseRequst, StringCallback callback) {
        // Sends the user id and the location string taken from getAddress.
        PostRequest request = OkGo.<String>post(homeUrl)
                .isMultipart(true)
                .addInterceptor(new LogIntercepter())
                .params("action", baseRequst.getAction())
                .params("uid", baseRequst.getUid())
                .params("location", baseRequst.getAddress());
        request.execute(callback);
    }

    @Override
    public void getVersion(MyBaseRequst baseRequst, StringCallback callback) {
        // Sends nothing but the action, and the server's reply carries the version data.
        PostRequest request = OkGo.<String>post(homeUrl)
                .isMultipart(true)
                .addInterceptor(new LogIntercepter())
                .params("action", baseRequst.getAction());
        request.execute(callback);
    }

    @Override
    public void uploadImg(MyBaseRequst baseRequst, StringCallback callback) {
        // The image path is read from getName, not from getImgPath. The action is fixed, so
        // whatever getAction holds is ignored.
        File imageFile = new File(baseRequst.getName());
        PostRequest request = OkGo.<String>post(homeUrl)
                .isMultipart(true)
                .addInterceptor(new LogIntercepter())
                .params("action", "Circle/uploadImg")
                .params("image", imageFile, imageFile.getName());
        request.execute(callback);

    }

    @Override
    public void comment(MyBaseRequst baseRequst, StringCallback callback) {
        // The action is fixed. The target's id from getAid is sent as "did", and the audio path
        // must not be null.
        File audioFile = new File(baseRequst.getAudioPath());
        PostRequest request = OkGo.<String>post(homeUrl)
                .isMultipart(true)
                .addInterceptor(new LogIntercepter())
                .params("action", "Follow/releaseComment")
                .params("content", baseRequst.getContent())
                .params("cid", baseRequst.getCid())
                .params("audio", audioFile, audioFile.getName())
                .params("duration", baseRequst.getAudioTime())
                .params("did", baseRequst.getAid())
                .params("uid", baseRequst.getUid());
        request.execute(callback);

    }

    @Override
    public void user(MyBaseRequst baseRequst, StringCallback callback) {
        // Like getVersion, it sends only the action from the request.
        PostRequest request = OkGo.<String>post(homeUrl)
                .isMultipart(true)
                .addInterceptor(new LogIntercepter())
                .params("action", baseRequst.getAction());
        request.execute(callback);
    }

    @Override
    public void musicurl(MyBaseRequst baseRequst, StringCallback callback) {
        // This is a GET to MyConstants.HOST with a fixed query, not a POST to homeUrl. It ignores
        // baseRequst and is not affected by the host that getInstance picks.
        GetRequest request = OkGo.<String>get(MyConstants.HOST + "api/index/appget?action=app/resourcesUrl")
                .addInterceptor(new LogIntercepter());
        request.execute(callback);
    }

    /**
     * Turns a null field into "", so optional values are still sent as a present, empty parameter.
     */
    public String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

}
