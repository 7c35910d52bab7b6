// Stand-in for the app's backend: the server behind UserServer (MyConstants.API_HOST) and the files under
// MyConstants.HOST. Used only by the tests and the start, not part of the app. Everything is kept in memory,
// uploaded files in a temporary folder; every answer is computed from the request and that state.
package com.example.culturals.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

public final class Backend {
    private static final String FILES = "files/";

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final HttpServer server;
    private final ExecutorService executor;
    private final Path folder;
    private final String host;

    // seed data
    private final JsonArray labelList;
    private final JsonArray identityList;
    private final JsonObject appData;
    private final Set<Integer> labelIds = new HashSet<>();
    private final Set<Integer> identityIds = new HashSet<>();
    private final Map<String, Integer> seededWavMillis = new LinkedHashMap<>(); // "files/x.wav" -> ms

    // state, guarded by this
    private final Map<Integer, String> circles = new LinkedHashMap<>(); // cid -> name
    private final Map<String, User> users = new LinkedHashMap<>();      // by phone
    private final Map<String, String> codes = new HashMap<>();          // phone -> last code
    private final Map<Integer, Checkpoint> checkpoints = new TreeMap<>();
    private final Map<Integer, Diary> diaries = new TreeMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<Location> locations = new ArrayList<>();
    private int nextUid = 10001;
    private int nextChid = 1;
    private int nextDid = 1;
    private int nextCommentId = 1;
    private int nextFile = 1;

    /** A failed action: answered with a non-zero returnCode and this message. */
    private static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Failure(String message) {
            super(message);
        }
    }

    private Backend(JsonObject seed) throws IOException {
        folder = Files.createTempDirectory("culturals-backend");
        labelList = seed.getAsJsonArray("labelList");
        identityList = seed.getAsJsonArray("identityList");
        appData = seed.getAsJsonObject("appData");
        for (JsonElement label : labelList) {
            labelIds.add(label.getAsJsonObject().get("id").getAsInt());
        }
        for (JsonElement identity : identityList) {
            for (JsonElement subset : identity.getAsJsonObject().getAsJsonArray("subsetAll")) {
                identityIds.add(subset.getAsJsonObject().get("id").getAsInt());
            }
        }
        for (JsonElement element : seed.getAsJsonArray("files")) {
            JsonObject file = element.getAsJsonObject();
            String name = file.get("name").getAsString();
            byte[] bytes;
            if (file.get("kind").getAsString().equals("wav")) {
                int millis = file.get("millis").getAsInt();
                bytes = Media.silentWav(millis);
                seededWavMillis.put(FILES + name, millis);
            } else {
                int color = Integer.parseInt(file.get("color").getAsString().substring(1), 16);
                bytes = Media.png(file.get("size").getAsInt(), color);
            }
            Files.write(folder.resolve(name), bytes);
        }
        for (JsonElement element : seed.getAsJsonArray("circles")) {
            JsonObject circle = element.getAsJsonObject();
            int cid = circle.get("cid").getAsInt();
            circles.put(cid, circle.get("name").getAsString());
            int checkSum = 0;
            for (JsonElement c : circle.getAsJsonArray("checkpoints")) {
                JsonObject seeded = c.getAsJsonObject();
                int chid = seeded.get("chid").getAsInt();
                Checkpoint checkpoint = new Checkpoint(chid, cid, ++checkSum);
                List<String> images = new ArrayList<>();
                seeded.getAsJsonArray("checkImg").forEach(i -> images.add(i.getAsString()));
                checkpoint.set(seeded.get("checkName").getAsString(), seeded.get("checkWrittenContent").getAsString(),
                        seeded.get("passSum").getAsInt(), images);
                String voice = seeded.get("checkVoiceContent").getAsString();
                checkpoint.setVoice(voice, seededWavMillis.getOrDefault(voice, 0));
                checkpoints.put(chid, checkpoint);
                nextChid = Math.max(nextChid, chid + 1);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    // ---------------------------------------------------------------- Java API for the tests and the start

    /** Starts a stand-in on 127.0.0.1 on a free port, seeded from seed.json. */
    public static Backend start() {
        try {
            Backend backend = new Backend(loadSeed());
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:PORT/", for MyConstants.HOST; every path it answers is relative to it. */
    public String host() {
        return host;
    }

    /** "http://127.0.0.1:PORT/api/Index/apppost", for MyConstants.API_HOST. */
    public String apiHost() {
        return host + "api/Index/apppost";
    }

    /** Stops the server and deletes its folder of files. */
    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        try (Stream<Path> files = Files.walk(folder)) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
            // a temporary folder: nothing more to do
        }
    }

    /** The last verification code made for {@code phone} by Login/getVerification, or null. */
    public synchronized String codeFor(String phone) {
        return codes.get(phone);
    }

    /** Registers {@code phone} (as Login/register does) and returns its uid; with {@code isInfo}, with a full profile
     * (name "用户&lt;uid&gt;", sex "1", the first identity subset, the first label, no avatar). */
    public synchronized int addUser(String phone, boolean isInfo) {
        if (users.containsKey(phone)) {
            throw new IllegalArgumentException("already registered: " + phone);
        }
        User user = new User(nextUid++, phone, null, null, null);
        if (isInfo) {
            int identity = identityList.get(0).getAsJsonObject().getAsJsonArray("subsetAll")
                    .get(0).getAsJsonObject().get("id").getAsInt();
            int label = labelList.get(0).getAsJsonObject().get("id").getAsInt();
            user.setProfile("用户" + user.getUid(), "1", identity, List.of(label), null);
        }
        users.put(phone, user);
        return user.getUid();
    }

    /** Adds a diary by {@code uid} on checkpoint {@code chid} of circle {@code cid} (its one recording: the seeded
     * silence) and returns its did. */
    public synchronized int addDiary(int uid, int cid, int chid, String content) {
        if (userById(uid) == null) {
            throw new IllegalArgumentException("no user " + uid);
        }
        Checkpoint checkpoint = checkpoints.get(chid);
        if (checkpoint == null || checkpoint.getCid() != cid) {
            throw new IllegalArgumentException("no checkpoint " + chid + " in circle " + cid);
        }
        Map.Entry<String, Integer> voice = seededWavMillis.entrySet().iterator().next();
        Diary diary = new Diary(nextDid++, uid, cid, chid, content, voice.getKey(), voice.getValue(), null, 0, List.of());
        diaries.put(diary.getDid(), diary);
        return diary.getDid();
    }

    /** The user registered with {@code phone}, or null. */
    public synchronized User user(String phone) {
        return users.get(phone);
    }

    public synchronized List<User> users() {
        return List.copyOf(users.values());
    }

    /** All checkpoints, by chid. */
    public synchronized List<Checkpoint> checkpoints() {
        return List.copyOf(checkpoints.values());
    }

    public synchronized Checkpoint checkpoint(int chid) {
        return checkpoints.get(chid);
    }

    /** All diaries, by did. */
    public synchronized List<Diary> diaries() {
        return List.copyOf(diaries.values());
    }

    /** All comments, in the order they came. */
    public synchronized List<Comment> comments() {
        return List.copyOf(comments);
    }

    /** All location reports, in the order they came. */
    public synchronized List<Location> locations() {
        return List.copyOf(locations);
    }

    /** The stored file behind a path it answered ("files/x", or host + "files/x"), or null when there is none. */
    public Path file(String path) {
        String name = path.startsWith(host) ? path.substring(host.length()) : path;
        name = name.startsWith(FILES) ? name.substring(FILES.length()) : name;
        if (!name.matches("[A-Za-z0-9._-]+") || name.startsWith(".")) {
            return null;
        }
        Path file = folder.resolve(name);
        return Files.isRegularFile(file) ? file : null;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            String lower = path.toLowerCase(Locale.ROOT);
            if (path.startsWith("/" + FILES)) {
                serveFile(exchange, path.substring(1));
            } else if (lower.equals("/api/index/apppost") || lower.equals("/api/index/appget")) {
                send(exchange, 200, "application/json; charset=utf-8",
                        gson.toJson(answer(FormData.read(exchange))).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "application/json; charset=utf-8",
                        gson.toJson(result(1, "no such path: " + path, new JsonObject())).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            System.out.println("[backend] " + exchange.getRequestURI() + " failed: " + e);
            try {
                send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException | RuntimeException ignored) {
                // the answer had already begun
            }
        } finally {
            exchange.close();
        }
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        Path file = file(path);
        if (file == null) {
            send(exchange, 404, "text/plain", ("no such file: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
        send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    // ---------------------------------------------------------------- actions

    private JsonObject answer(FormData form) {
        String action = form.text("action") == null ? "" : form.text("action").trim();
        JsonObject result;
        synchronized (this) {
            try {
                result = act(action, form);
            } catch (Failure f) {
                result = result(1, f.getMessage(), new JsonObject());
            }
        }
        System.out.println("[backend] " + action + " -> " + result.get("returnCode") + " " + result.get("returnMsg"));
        return result;
    }

    private JsonObject act(String action, FormData form) {
        switch (action) {
            case "Login/getVerification": return getVerification(form);
            case "Login/runlogin": return runlogin(form);
            case "Login/register": return register(form);
            case "Login/typeList": return typeList();
            case "Login/perfectInfo": return perfectInfo(form);
            case "Follow/updataLocation": return updataLocation(form);
            case "my/UserAgreement": return agreement("user_agreement");
            case "my/privacyAgreement": return agreement("privacy_agreement");
            case "Circle/circleCheckDetail": return circleCheckDetail(form);
            case "Circle/uploadImg": return uploadImg(form);
            case "Circle/insertCircleCheck": return insertCircleCheck(form);
            case "Circle/updataCircleCheck": return updataCircleCheck(form);
            case "Circle/circleCheckFollow": return circleCheckFollow(form);
            case "Follow/releaseComment": return releaseComment(form);
            case "app/resourcesUrl": return resourcesUrl();
            case "": throw new Failure("缺少参数 action (missing action)");
            default: throw new Failure("未知的接口: " + action + " (unknown action " + action + ")");
        }
    }

    private JsonObject getVerification(FormData form) {
        String phone = phone(form);
        String status = required(form, "status");
        if (!status.equals("1") && !status.equals("2")) {
            throw new Failure("status 应为 1(登录) 或 2(注册)");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        System.out.println("[backend] SMS to " + phone + " (" + (status.equals("1") ? "log in" : "register")
                + "): verification code " + code);
        JsonObject data = new JsonObject();
        data.addProperty("phone", phone);
        data.addProperty("status", Integer.parseInt(status));
        return ok("验证码已发送", data);
    }

    private JsonObject runlogin(FormData form) {
        String phone = phone(form);
        checkCode(phone, required(form, "code"));
        User user = users.get(phone);
        if (user == null) {
            throw new Failure("该手机号未注册，请先注册");
        }
        return ok("登录成功", uidAndInfo(user));
    }

    private JsonObject register(FormData form) {
        String phone = phone(form);
        checkCode(phone, required(form, "code"));
        if (users.containsKey(phone)) {
            throw new Failure("该手机号已注册，请直接登录");
        }
        User user = new User(nextUid++, phone, optional(form, "invitation"), optional(form, "source"),
                optional(form, "only"));
        users.put(phone, user);
        return ok("注册成功", uidAndInfo(user));
    }

    private JsonObject typeList() {
        JsonObject data = new JsonObject();
        data.add("labelList", labelList.deepCopy());
        data.add("identityList", identityList.deepCopy());
        return ok("获取成功", data);
    }

    private JsonObject perfectInfo(FormData form) {
        User user = userParam(form);
        String userName = required(form, "userName");
        String userSex = required(form, "userSex");
        if (!userSex.equals("0") && !userSex.equals("1")) {
            throw new Failure("性别参数无效: " + userSex);
        }
        int identity = intParam(form, "userIdentityID");
        if (!identityIds.contains(identity)) {
            throw new Failure("请选择身份 (no identity " + identity + ")");
        }
        List<Integer> labels = new ArrayList<>();
        for (String id : required(form, "userLabelID").split(",")) {
            Integer label = parseInt(id.trim());
            if (label == null || !labelIds.contains(label)) {
                throw new Failure("兴趣标签不存在: " + id.trim());
            }
            labels.add(label);
        }
        FormData.Part image = form.file("userImg");
        if (image == null) {
            throw new Failure("请上传头像 (missing userImg)");
        }
        user.setProfile(userName, userSex, identity, labels, store(image, "avatar"));
        JsonObject data = uidAndInfo(user);
        data.addProperty("userName", user.getUserName());
        data.addProperty("userSex", user.getUserSex());
        data.addProperty("userIdentityID", user.getUserIdentityID());
        data.addProperty("userLabelID", required(form, "userLabelID"));
        data.addProperty("userImg", user.getUserImg());
        return ok("完善信息成功", data);
    }

    private JsonObject updataLocation(FormData form) {
        User user = userParam(form);
        String location = required(form, "location");
        user.setLocation(location);
        locations.add(new Location(user.getUid(), location));
        JsonObject data = new JsonObject();
        data.addProperty("uid", user.getUid());
        data.addProperty("location", location);
        return ok("位置已更新", data);
    }

    private JsonObject agreement(String key) {
        JsonObject texts = new JsonObject();
        texts.add(key, appData.get(key));
        JsonObject data = new JsonObject();
        data.add("appData", texts);
        return ok("获取成功", data);
    }

    private JsonObject circleCheckDetail(FormData form) {
        Checkpoint checkpoint = checkpointParam(form);
        JsonObject detail = new JsonObject();
        detail.addProperty("chid", checkpoint.getChid());
        detail.addProperty("cid", checkpoint.getCid());
        detail.addProperty("checkSum", checkpoint.getCheckSum());
        detail.addProperty("checkName", checkpoint.getCheckName());
        detail.addProperty("passSum", checkpoint.getPassSum());
        detail.addProperty("duration", checkpoint.getDuration());
        JsonArray images = new JsonArray();
        checkpoint.getCheckImg().forEach(images::add);
        detail.add("checkImg", images);
        detail.addProperty("checkVoiceContent", checkpoint.getCheckVoiceContent());
        detail.addProperty("checkWrittenContent", checkpoint.getCheckWrittenContent());
        JsonObject data = new JsonObject();
        data.add("checkDetail", detail);
        return ok("获取成功", data);
    }

    private JsonObject uploadImg(FormData form) {
        FormData.Part image = form.file("image");
        if (image == null) {
            throw new Failure("请选择图片 (missing image)");
        }
        JsonObject data = new JsonObject();
        data.addProperty("img", store(image, "img"));
        data.addProperty("img_thumb", store(image, "thumb")); // a copy: the stand-in does not scale images
        return ok("上传成功", data);
    }

    private JsonObject insertCircleCheck(FormData form) {
        int cid = intParam(form, "cid");
        if (!circles.containsKey(cid)) {
            throw new Failure("圈子不存在 (no circle " + cid + ")");
        }
        String checkName = required(form, "checkName");
        int passSum = passSum(form);
        FormData.Part audio = form.file("audio");
        if (audio == null) {
            throw new Failure("请先录制关卡音频 (missing audio)");
        }
        int checkSum = 1 + checkpoints.values().stream()
                .filter(c -> c.getCid() == cid).mapToInt(Checkpoint::getCheckSum).max().orElse(0);
        Checkpoint checkpoint = new Checkpoint(nextChid++, cid, checkSum);
        checkpoint.set(checkName, orEmpty(optional(form, "content")), passSum, paths(form.text("checkImg")));
        checkpoint.setVoice(store(audio, "voice"), longParam(form, "duration"));
        checkpoints.put(checkpoint.getChid(), checkpoint);
        return ok("关卡添加成功", ids(checkpoint));
    }

    private JsonObject updataCircleCheck(FormData form) {
        Checkpoint checkpoint = checkpointParam(form);
        String checkName = required(form, "checkName");
        int passSum = passSum(form);
        long duration = longParam(form, "duration");
        FormData.Part audio = form.file("audio");
        checkpoint.set(checkName, orEmpty(optional(form, "content")), passSum, paths(form.text("checkImg")));
        if (audio != null) {
            checkpoint.setVoice(store(audio, "voice"), duration);
        } else if (duration > 0) {
            checkpoint.setDuration(duration); // the same audio: keep its length unless the app sent one
        }
        return ok("关卡修改成功", ids(checkpoint));
    }

    private JsonObject circleCheckFollow(FormData form) {
        User user = userParam(form);
        Checkpoint checkpoint = checkpointParam(form);
        FormData.Part one = form.file("audioOne");
        if (one == null) {
            throw new Failure("请先录制跟读音频 (missing audioOne)");
        }
        FormData.Part two = form.file("audioTwo");
        Diary diary = new Diary(nextDid++, user.getUid(), checkpoint.getCid(), checkpoint.getChid(),
                orEmpty(optional(form, "diaryContent")),
                store(one, "follow"), longParam(form, "audioOneTime"),
                two == null ? null : store(two, "follow"), two == null ? 0 : longParam(form, "audioTwoTime"),
                paths(form.text("diaryImg")));
        diaries.put(diary.getDid(), diary);
        JsonObject data = new JsonObject();
        data.addProperty("did", diary.getDid());
        return ok("发布成功", data);
    }

    private JsonObject releaseComment(FormData form) {
        int did = intParam(form, "did");
        Diary diary = diaries.get(did);
        if (diary == null) {
            throw new Failure("日记不存在 (no diary " + did + ")");
        }
        User user = userParam(form);
        String cid = optional(form, "cid");
        String content = orEmpty(optional(form, "content"));
        FormData.Part audio = form.file("audio");
        if (content.isEmpty() && audio == null) {
            throw new Failure("评论内容不能为空");
        }
        Comment comment = new Comment(nextCommentId++, diary.getDid(), cid == null ? 0 : intParam(form, "cid"),
                user.getUid(), content, audio == null ? null : store(audio, "comment"), longParam(form, "duration"));
        comments.add(comment);
        JsonObject data = new JsonObject();
        data.addProperty("id", comment.getId());
        data.addProperty("did", comment.getDid());
        return ok("评论成功", data);
    }

    private JsonObject resourcesUrl() {
        JsonObject data = new JsonObject();
        data.addProperty("resourcesUrl", host);
        return ok("获取成功", data);
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject result(int code, String message, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("returnCode", code);
        result.addProperty("returnMsg", message);
        result.add("data", data);
        return result;
    }

    private static JsonObject ok(String message, JsonElement data) {
        return result(0, message, data);
    }

    private static JsonObject uidAndInfo(User user) {
        JsonObject data = new JsonObject();
        data.addProperty("uid", user.getUid());
        data.addProperty("isInfo", user.isInfo());
        return data;
    }

    private static JsonObject ids(Checkpoint checkpoint) {
        JsonObject data = new JsonObject();
        data.addProperty("chid", checkpoint.getChid());
        data.addProperty("cid", checkpoint.getCid());
        data.addProperty("checkSum", checkpoint.getCheckSum());
        return data;
    }

    private static String optional(FormData form, String name) {
        String value = form.text(name);
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    private static String required(FormData form, String name) {
        String value = optional(form, name);
        if (value == null) {
            throw new Failure("缺少参数 " + name + " (missing " + name + ")");
        }
        return value;
    }

    private static Integer parseInt(String text) {
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int intParam(FormData form, String name) {
        String text = required(form, name);
        Integer value = parseInt(text);
        if (value == null) {
            throw new Failure("参数 " + name + " 无效: " + text);
        }
        return value;
    }

    private static long longParam(FormData form, String name) {
        String text = optional(form, name);
        if (text == null) {
            return 0;
        }
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            throw new Failure("参数 " + name + " 无效: " + text);
        }
    }

    private static int passSum(FormData form) {
        int passSum = intParam(form, "passSum");
        if (passSum < 1) {
            throw new Failure("通关次数至少为 1");
        }
        return passSum;
    }

    private static String phone(FormData form) {
        String phone = required(form, "phone");
        if (!phone.matches("\\d{5,15}")) {
            throw new Failure("请输入正确的手机号");
        }
        return phone;
    }

    private void checkCode(String phone, String code) {
        String expected = codes.get(phone);
        if (expected == null) {
            throw new Failure("请先获取验证码");
        }
        if (!expected.equals(code)) {
            throw new Failure("验证码错误");
        }
    }

    private User userById(int uid) {
        for (User user : users.values()) {
            if (user.getUid() == uid) {
                return user;
            }
        }
        return null;
    }

    private User userParam(FormData form) {
        int uid = intParam(form, "uid");
        User user = userById(uid);
        if (user == null) {
            throw new Failure("用户不存在 (no user " + uid + ")");
        }
        return user;
    }

    private Checkpoint checkpointParam(FormData form) {
        int cid = intParam(form, "cid");
        int chid = intParam(form, "chid");
        Checkpoint checkpoint = checkpoints.get(chid);
        if (checkpoint == null || checkpoint.getCid() != cid) {
            throw new Failure("关卡不存在 (no checkpoint " + chid + " in circle " + cid + ")");
        }
        return checkpoint;
    }

    /** A comma list of paths as sent, empty items left out, the host prefix taken off. */
    private List<String> paths(String commaList) {
        List<String> paths = new ArrayList<>();
        if (commaList != null) {
            for (String item : commaList.split(",")) {
                String path = item.trim();
                path = path.startsWith(host) ? path.substring(host.length()) : path;
                if (!path.isEmpty()) {
                    paths.add(path);
                }
            }
        }
        return paths;
    }

    /** Saves an uploaded file in the folder; returns its path under the host ("files/&lt;name&gt;"). */
    private String store(FormData.Part part, String kind) {
        String ext = part.filename.contains(".")
                ? part.filename.substring(part.filename.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        if (!ext.matches("[a-z0-9]{1,5}")) {
            ext = part.contentType != null && part.contentType.startsWith("image/") ? "jpg"
                    : part.contentType != null && part.contentType.startsWith("audio/") ? "amr" : "bin";
        }
        String name = (nextFile++) + "-" + kind + "." + ext;
        try {
            Files.write(folder.resolve(name), part.bytes);
        } catch (IOException e) {
            throw new Failure("保存文件失败: " + e.getMessage());
        }
        return FILES + name;
    }

    /** The seed data, seed.json beside this class's sources (a test resource). */
    private static JsonObject loadSeed() throws IOException {
        try (Reader reader = new InputStreamReader(Backend.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonObject.class);
        }
    }
}
