package standin.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import standin.HttpsHost;

/**
 * Stand-in for the camera cloud that the camera SDK (com.brirolin.core.*) talks to: its HTTP API at
 * api.camcloud.example (v2/user, v2/msg, v2/device, v2/share, v2/cloud, v2/message, v2/push,
 * v2/device-service, v2/schedule, app/v1/device/list, ...) and its log collector at
 * log.camcloud.example, and its object storage at storage.camcloud.example (the "video" bucket, also
 * addressed as video.storage.camcloud.example), which serves the five-second files of the cloud
 * recordings in its video indexes. It answers from what it keeps in memory: accounts and the SDK tokens issued
 * to them, verification codes, devices with their owners, shares and share codes, pre-bind tokens
 * and their status, alarm messages, push settings, cloud video indexes, service plans and orders.
 * Answers use the SDK's envelope {"code": 0, "message": "...", "data": ...}; a request without a
 * token the cloud issued gets code 401. Orders stay unpaid: a device has a value-added service only
 * when a test's own call gave it one (grantStorageService).
 *
 * Tests and the start command seed it through the methods below (start(), addAccount, issueToken,
 * addDevice, share, addMessage, addVideo, ...).
 */
public final class CameraCloud {

    public static final String API_HOST = "api.camcloud.example";
    public static final String LOG_HOST = "log.camcloud.example";
    public static final String STORAGE_HOST = "storage.camcloud.example";
    public static final String WS_URL = "wss://ws.camcloud.example/v2/ws";

    public static final int OK = 0, ERR_PARAM = 400, ERR_TOKEN = 401, ERR_FORBIDDEN = 403, ERR_NOT_FOUND = 404,
            ERR_CONFLICT = 409, ERR_CODE = 1001, ERR_ACCOUNT = 1002, ERR_PENDING = 1003, ERR_OFFLINE = 1004;

    private static CameraCloud instance;

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger ids = new AtomicInteger(1000);

    public static final class Account {
        public final int id;
        public final String username;
        public String password;
        public String nickname;
        public String pushId = "", pushChannel = "";

        Account(int id, String username, String password, String nickname) {
            this.id = id; this.username = username; this.password = password; this.nickname = nickname;
        }
    }

    /** A camera the cloud knows; ownerId 0 while nobody has bound it. */
    public static final class Device {
        public final long id;
        public final String uuid;
        public String name = "", productName = "camera", connectWay = "wifi";
        public String abilities = "{}", attrs = "{\"network\":\"wifi\",\"p2p\":\"ppcs\"}", extAttrs = "{}", aiAbilities = "{}";
        public String p2pId = "", p2pPlatform = "ppcs", password = "", desKey = "";
        public int ownerId;
        public boolean online = true;
        public long upAt = System.currentTimeMillis() / 1000, downAt;
        public String thumbnail = "";
        public long thumbnailAt;
        public String timezone = "";
        public String firmware = "1.0.0", firmwareTarget = "";
        public final JsonObject pushConfigure = new JsonObject();

        Device(long id, String uuid) {
            this.id = id; this.uuid = uuid;
        }
    }

    public static final class Share {
        public final int id;
        public final String deviceId;
        public final int userId;
        public int type; // 0 offered by the owner, 1 shared, 2 asked for by the user
        public final long time = System.currentTimeMillis() / 1000;

        Share(int id, String deviceId, int userId, int type) {
            this.id = id; this.deviceId = deviceId; this.userId = userId; this.type = type;
        }
    }

    static final class ShareCode {
        final String deviceId;
        final int ownerId;
        final long createdAt = System.currentTimeMillis() / 1000, expiresAt;

        ShareCode(String deviceId, int ownerId, long expiresAt) {
            this.deviceId = deviceId; this.ownerId = ownerId; this.expiresAt = expiresAt;
        }
    }

    static final class PreBind {
        final int userId;
        final String tz;
        final long expiresAt;
        String deviceId;

        PreBind(int userId, String tz, long expiresAt) {
            this.userId = userId; this.tz = tz; this.expiresAt = expiresAt;
        }
    }

    public static final class Message {
        public final String id;
        public final String deviceId;
        public final long time, endTime;
        public final String tag, name, ossid, image;

        Message(String id, String deviceId, long time, long endTime, String tag, String name, String ossid, String image) {
            this.id = id; this.deviceId = deviceId; this.time = time; this.endTime = endTime;
            this.tag = tag; this.name = name; this.ossid = ossid; this.image = image;
        }
    }

    static final class Video {
        final String deviceId;
        final long start, end;
        final String ossid;

        Video(String deviceId, long start, long end, String ossid) {
            this.deviceId = deviceId; this.start = start; this.end = end; this.ossid = ossid;
        }
    }

    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new LinkedHashMap<>();
    private final Map<String, String> codes = new LinkedHashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<Integer, Share> shares = new LinkedHashMap<>();
    private final Map<String, ShareCode> shareCodes = new LinkedHashMap<>();
    private final Map<String, PreBind> preBinds = new LinkedHashMap<>();
    private final Map<String, Message> messages = new LinkedHashMap<>();
    private final List<Video> videos = new ArrayList<>();
    private final List<JsonObject> plans = new ArrayList<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final List<JsonObject> services = new ArrayList<>();
    private final List<JsonObject> logs = new ArrayList<>();

    private CameraCloud() {
    }

    /** The cloud, serving its hosts through HttpsHost (started on first use). */
    public static synchronized CameraCloud start() {
        if (instance == null) {
            instance = new CameraCloud();
            HttpsHost.register(API_HOST, instance::handle);
            HttpsHost.register(LOG_HOST, instance::handle);
            HttpsHost.register(STORAGE_HOST, instance::storage);
            HttpsHost.register("video." + STORAGE_HOST, instance::storage);
        }
        return instance;
    }

    // ---------------------------------------------------------------- seeding

    /** Forgets everything. */
    public synchronized void reset() {
        accounts.clear(); tokens.clear(); codes.clear(); devices.clear(); shares.clear(); shareCodes.clear();
        preBinds.clear(); messages.clear(); videos.clear(); plans.clear(); orders.clear(); services.clear(); logs.clear();
    }

    public synchronized Account addAccount(String username, String password, String nickname) {
        Account a = new Account(ids.incrementAndGet(), username, password, nickname);
        accounts.put(a.id, a);
        return a;
    }

    /** A new SDK token for the user (what the app's server hands the app at login). */
    public synchronized String issueToken(int userId) {
        if (!accounts.containsKey(userId)) throw new IllegalArgumentException("no account " + userId);
        String token = "tg-" + hex(16);
        tokens.put(token, userId);
        return token;
    }

    public synchronized void revokeToken(String token) {
        tokens.remove(token);
    }

    /** A device the cloud knows, not bound to anyone yet (as it comes from the factory). */
    public synchronized Device registerDevice(String uuid) {
        return devices.computeIfAbsent(uuid, u -> {
            Device d = new Device(ids.incrementAndGet(), u);
            d.p2pId = "P2P-" + u;
            d.password = hex(4);
            d.desKey = hex(8);
            return d;
        });
    }

    /** A device bound to the user. */
    public synchronized Device addDevice(int ownerId, String uuid, String name) {
        Device d = registerDevice(uuid);
        d.ownerId = ownerId;
        d.name = name;
        return d;
    }

    public synchronized Device device(String uuid) {
        return devices.get(uuid);
    }

    /** The users the device is shared with (any share type). */
    public synchronized List<Integer> sharedWith(String uuid) {
        List<Integer> users = new ArrayList<>();
        for (Share s : shares.values()) if (s.deviceId.equals(uuid)) users.add(s.userId);
        return users;
    }

    /** Shares the device with the user (accepted). */
    public synchronized void share(String uuid, int userId) {
        Share s = new Share(ids.incrementAndGet(), uuid, userId, 1);
        shares.put(s.id, s);
    }

    public synchronized void setOnline(String uuid, boolean online) {
        Device d = devices.get(uuid);
        d.online = online;
        if (online) d.upAt = System.currentTimeMillis() / 1000; else d.downAt = System.currentTimeMillis() / 1000;
    }

    /** The camera's side of QR binding: it read the pre-bind token from the phone's QR code and registered. */
    public synchronized boolean deviceScannedPreBind(String token, String uuid) {
        PreBind p = preBinds.get(token);
        if (p == null || p.expiresAt < System.currentTimeMillis() / 1000) return false;
        Device d = registerDevice(uuid);
        if (d.ownerId != 0 && d.ownerId != p.userId) return false;
        d.ownerId = p.userId;
        d.timezone = p.tz;
        if (d.name.isEmpty()) d.name = uuid;
        p.deviceId = uuid;
        return true;
    }

    /** An alarm message of the device at timeSec (epoch seconds). */
    public synchronized Message addMessage(String uuid, long timeSec, String tag, String name) {
        Message m = new Message(String.valueOf(ids.incrementAndGet()), uuid, timeSec, timeSec + 30, tag, name,
                "oss-" + uuid, "https://" + API_HOST + "/image/" + uuid + "/" + timeSec + ".jpg");
        messages.put(m.id, m);
        Device d = devices.get(uuid);
        if (d != null && timeSec >= d.thumbnailAt) {
            d.thumbnail = m.image;
            d.thumbnailAt = timeSec;
        }
        return m;
    }

    /** Whether the cloud still holds the message. */
    public synchronized boolean hasMessage(String id) {
        return messages.containsKey(id);
    }

    /** A cloud recording of the device from startSec to endSec. */
    public synchronized void addVideo(String uuid, long startSec, long endSec, String ossid) {
        videos.add(new Video(uuid, startSec, endSec, ossid));
    }

    public synchronized void addPlan(int serviceId, String name, double price, String currency, int period) {
        JsonObject p = new JsonObject();
        p.addProperty("service_id", serviceId);
        p.addProperty("product_id", serviceId);
        p.addProperty("name", name);
        p.addProperty("price", price);
        p.addProperty("currency_code", currency);
        p.addProperty("period", period);
        p.add("ability", new JsonObject());
        plans.add(p);
    }

    /** Gives the device a cloud-storage service in force for 30 days (only a test calls this: orders stay unpaid). */
    public synchronized void grantStorageService(String uuid) {
        long now = System.currentTimeMillis() / 1000;
        services.add(obj("id", ids.incrementAndGet(), "product_id", 1, "service_id", "storage", "device_id", uuid,
                "is_free", 0, "level", 1, "status", 1, "start_time", now, "end_time", now + 30 * 86400, "create_at", now,
                "ability", obj("storage", obj("recording_mode", "CONTINUOUS", "keep_days", 7))));
    }

    /** Verification code last sent to the account name for the scene (e.g. "REGISTER"). */
    public synchronized String lastCode(String username, String scene) {
        return codes.get(username + "|" + scene);
    }

    public synchronized List<JsonObject> logs() {
        return new ArrayList<>(logs);
    }

    // ---------------------------------------------------------------- HTTP

    private static final class Req {
        String method, path, token;
        JsonObject params = new JsonObject();
        Integer user;

        String s(String k) {
            JsonElement e = params.get(k);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        boolean b(String k, boolean def) {
            String v = s(k);
            return v.isEmpty() ? def : Boolean.parseBoolean(v) || "1".equals(v);
        }

        List<String> list(String k) {
            List<String> out = new ArrayList<>();
            JsonElement e = params.get(k);
            if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> out.add(x.getAsString()));
            else if (e != null && !e.isJsonNull() && !s(k).isEmpty()) for (String x : s(k).split(",")) out.add(x.trim());
            return out;
        }
    }

    private static final class Answer extends RuntimeException {
        final int code;

        Answer(int code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath().replaceAll("^/+", "").replaceAll("/+$", "");
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String kv : query.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) r.params.addProperty(dec(kv.substring(0, eq)), dec(kv.substring(eq + 1)));
            }
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        if (body.length > 0) {
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(en -> r.params.add(en.getKey(), en.getValue()));
            } catch (RuntimeException ignored) {
                // not JSON: no body params
            }
        }
        r.token = ex.getRequestHeaders().getFirst("Authorization");
        JsonObject envelope = new JsonObject();
        int status = 200;
        synchronized (this) {
            r.user = r.token == null ? null : tokens.get(r.token);
            try {
                JsonElement data = route(r);
                envelope.addProperty("code", OK);
                envelope.addProperty("message", "success");
                envelope.add("data", data == null ? JsonNull.INSTANCE : data);
            } catch (Answer a) {
                envelope.addProperty("code", a.code);
                envelope.addProperty("message", a.getMessage());
                if (a.code == ERR_TOKEN) status = 401;
            }
        }
        byte[] out = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private Matcher m;

    private boolean is(Req r, String method, String pathRegex) {
        if (!r.method.equals(method)) return false;
        m = Pattern.compile(pathRegex).matcher(r.path);
        return m.matches();
    }

    private JsonElement route(Req r) {
        // without a token
        if (is(r, "GET", "v2/app/config")) return obj("ws_url", WS_URL, "log_url", "https://" + LOG_HOST + "/");
        if (is(r, "POST", "v2/msg/send-code")) return sendCode(r);
        if (is(r, "POST", "v2/msg/verify-code")) { checkCode(r.s("username"), r.s("scene"), r.s("code"), false); return null; }
        if (is(r, "POST", "v2/user/signup")) return signup(r);
        if (is(r, "POST", "v2/user/login")) return login(find(r.s("username")), r.s("pwd"), null);
        if (is(r, "POST", "v2/user/login/code")) return login(find(r.s("username")), null, r.s("code"));
        if (is(r, "POST", "v2/user/pwd/reset")) return resetPassword(r);
        if (is(r, "POST", "exception/app/user/action") || is(r, "POST", "open/exception_report")) {
            logs.add(r.params);
            return null;
        }
        if (r.user == null) throw new Answer(ERR_TOKEN, "token invalid");
        Account me = accounts.get(r.user);
        // account
        if (is(r, "GET", "v2/user")) return obj("user_id", me.id, "nickname", me.nickname);
        if (is(r, "DELETE", "v2/user")) return deleteAccount(me);
        if (is(r, "PATCH", "v2/user/nickname")) { me.nickname = r.s("nickname"); return null; }
        if (is(r, "PATCH", "v2/user/pwd")) {
            if (!me.password.equals(r.s("old_pwd"))) throw new Answer(ERR_ACCOUNT, "wrong password");
            me.password = r.s("new_pwd");
            return null;
        }
        if (is(r, "GET", "v2/user/logout")) { tokens.remove(r.token); return null; }
        if (is(r, "POST", "v2/push/id")) { me.pushId = r.s("id"); me.pushChannel = r.s("channel"); return null; }
        // devices
        if (is(r, "GET", "v2/device/basic")) return deviceBasicPage(me, r.i("offset", 0), r.i("limit", 10));
        if (is(r, "GET", "v2/device/basic/([^/]+)")) return deviceBasic(me, visible(me, m.group(1)));
        if (is(r, "POST", "v2/device/online-status")) return perDevice(me, r.list("device_ids"), false);
        if (is(r, "POST", "v2/device/thumbnail")) return perDevice(me, r.list("device_ids"), true);
        if (is(r, "PATCH", "v2/device/name")) { owned(me, r.s("device_id")).name = r.s("name"); return null; }
        if (is(r, "PATCH", "v2/device/timezone")) { owned(me, r.s("device_id")).timezone = r.s("timezone"); return null; }
        if (is(r, "GET", "v2/device/firmware/([^/]+)")) return firmware(visible(me, m.group(1)));
        if (is(r, "POST", "v2/device/pre-bind")) return preBind(me, r);
        if (is(r, "GET", "v2/device/pre-bind/status/([^/]*)")) return preBindStatus(me, m.group(1));
        if (is(r, "POST", "v2/device/bind/([^/]+)")) return bind(me, m.group(1), r.s("name"), r.b("must_be_online", false));
        if (is(r, "POST", "v2/device/bind")) return bind(me, r.s("uuid"), "", false);
        if (is(r, "DELETE", "v2/device/bind/([^/]+)")) return unbind(me, m.group(1));
        if (is(r, "POST", "app/v1/device/list")) return legacyList(me, r);
        // sharing
        if (is(r, "GET", "v2/share/code/([^/]+)/(\\d+)")) return shareCode(me, m.group(1), Long.parseLong(m.group(2)));
        if (is(r, "POST", "v2/share/code")) return shareCodeInfo(r.s("code"));
        if (is(r, "POST", "v2/share/using-code")) return useShareCode(me, r.s("code"));
        if (is(r, "POST", "v2/share/user-id")) return offerShare(me, r.s("device_id"), accounts.get(r.i("user_id", 0)));
        if (is(r, "POST", "v2/share/acceptance/(\\d+)")) return answerShare(me, Integer.parseInt(m.group(1)), true);
        if (is(r, "POST", "v2/share/rejection/(\\d+)")) return answerShare(me, Integer.parseInt(m.group(1)), false);
        if (is(r, "POST", "v2/share/cancel/([^/]+)")) return cancelShare(me, m.group(1), r.i("share_id", 0));
        if (is(r, "POST", "v2/share/application/([^/]+)")) return askShare(me, m.group(1));
        if (is(r, "DELETE", "v2/share/quit/([^/]+)")) return quitShare(me, m.group(1));
        if (is(r, "GET", "v2/share/([^/]+)")) return shareList(me, m.group(1));
        if (is(r, "POST", "v2/share/([^/]+)")) return offerShare(me, m.group(1), find(r.s("username")));
        // cloud video, storage credentials, AI
        if (is(r, "GET", "v2/cloud/videos?/([^/]+)/([^/]+)")) return videoIndex(visible(me, m.group(1)), m.group(2));
        if (is(r, "GET", "v2/cloud/oss-token-by-user/([^/]+)")) return storageToken(visible(me, m.group(1)), r.s("oss_id"), false);
        if (is(r, "GET", "v2/cloud/oss-token")) return storageToken(visible(me, r.s("device_id")), r.s("ossid"), true);
        if (is(r, "POST", "app/user/oss/token-for-app-log")) return logStorageToken(me);
        if (is(r, "POST", "v2/schedule/ai-server-by-app")) {
            visible(me, r.s("device_id"));
            JsonArray hosts = new JsonArray();
            hosts.add("https://" + API_HOST + "/");
            return obj("items", hosts, "total", 1, "access_token", "ai-" + hex(8), "expires_in", 3600);
        }
        // messages and push settings
        if (is(r, "POST", "v2/message/list")) return messageList(me, r);
        if (is(r, "POST", "v2/message/categories")) return messageCategories(me, r.list("device_ids"));
        if (is(r, "GET", "v2/message/([^/]+)")) return messageJson(message(me, m.group(1)));
        if (is(r, "DELETE", "v2/message/([^/]+)")) { messages.remove(message(me, m.group(1)).id); return null; }
        if (is(r, "GET", "v2/push/configure/([^/]+)")) return pushConfigure(visible(me, m.group(1)));
        if (is(r, "PUT", "v2/push/configure/([^/]+)")) return updatePushConfigure(visible(me, m.group(1)), r);
        // value-added services (never paid here)
        if (is(r, "GET", "v2/device-service/plans")) return page(plans);
        if (is(r, "GET", "v2/device-service/services")) return page(servicesOf(visible(me, r.s("device_id"))));
        if (is(r, "GET", "v2/device-service/service/([^/]+)")) throw new Answer(ERR_NOT_FOUND, "order not paid");
        if (is(r, "POST", "v2/device-service/order")) return createOrder(me, r);
        if (is(r, "GET", "v2/device-service/order/([^/]+)")) return order(me, m.group(1));
        if (is(r, "GET", "v2/device-service/orders")) return orders(me, r.s("device_id"), r.i("offset", 0), r.i("limit", 10));
        throw new Answer(ERR_NOT_FOUND, "no such api: " + r.method + " " + r.path);
    }

    // ---------------------------------------------------------------- accounts

    private Account find(String username) {
        for (Account a : accounts.values()) if (a.username.equals(username)) return a;
        return null;
    }

    private JsonElement sendCode(Req r) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(r.s("username") + "|" + r.s("scene"), code);
        return obj("code", "", "expires_in", 300, "robot_check", false, "account_exist", find(r.s("username")) != null);
    }

    private void checkCode(String username, String scene, String code, boolean consume) {
        String key = username + "|" + scene;
        if (code.isEmpty() || !code.equals(codes.get(key))) throw new Answer(ERR_CODE, "verification code wrong");
        if (consume) codes.remove(key);
    }

    private JsonElement signup(Req r) {
        checkCode(r.s("username"), "REGISTER", r.s("code"), true);
        if (find(r.s("username")) != null) throw new Answer(ERR_CONFLICT, "account exists");
        addAccount(r.s("username"), r.s("pwd"), r.s("username"));
        return null;
    }

    private JsonElement login(Account a, String pwd, String code) {
        if (a == null) throw new Answer(ERR_ACCOUNT, "account not exist");
        if (pwd != null && !a.password.equals(pwd)) throw new Answer(ERR_ACCOUNT, "wrong password");
        if (code != null) checkCode(a.username, "LOGIN", code, true);
        return obj("user_id", a.id, "expires_in", 30L * 24 * 3600, "access_token", issueToken(a.id));
    }

    private JsonElement resetPassword(Req r) {
        Account a = find(r.s("username"));
        if (a == null) throw new Answer(ERR_ACCOUNT, "account not exist");
        checkCode(a.username, "FORGET", r.s("code"), true);
        a.password = r.s("pwd");
        return null;
    }

    private JsonElement deleteAccount(Account me) {
        for (Device d : devices.values()) if (d.ownerId == me.id) unbind(me, d.uuid);
        shares.values().removeIf(s -> s.userId == me.id);
        tokens.values().removeIf(id -> id == me.id);
        accounts.remove(me.id);
        return null;
    }

    // ---------------------------------------------------------------- devices

    private Share shareOf(Account me, String uuid) {
        for (Share s : shares.values()) if (s.userId == me.id && s.deviceId.equals(uuid) && s.type == 1) return s;
        return null;
    }

    /** The user's devices: own first, then shared with them, in the order they came. */
    private List<Device> devicesOf(Account me) {
        List<Device> out = new ArrayList<>();
        for (Device d : devices.values()) if (d.ownerId == me.id) out.add(d);
        for (Device d : devices.values()) if (d.ownerId != me.id && d.ownerId != 0 && shareOf(me, d.uuid) != null) out.add(d);
        return out;
    }

    private Device visible(Account me, String uuid) {
        Device d = devices.get(uuid);
        if (d == null || d.ownerId == 0) throw new Answer(ERR_NOT_FOUND, "device not found");
        if (d.ownerId != me.id && shareOf(me, uuid) == null) throw new Answer(ERR_FORBIDDEN, "not your device");
        return d;
    }

    private Device owned(Account me, String uuid) {
        Device d = visible(me, uuid);
        if (d.ownerId != me.id) throw new Answer(ERR_FORBIDDEN, "only the owner may do this");
        return d;
    }

    private JsonObject deviceBasic(Account me, Device d) {
        JsonObject o = obj("device_id", d.uuid, "device_name", d.name, "connect_way", d.connectWay,
                "product_name", d.productName, "is_owner", d.ownerId == me.id, "abilities", d.abilities,
                "attrs", d.attrs, "ext_attrs", d.extAttrs, "ai_abilities", d.aiAbilities);
        o.add("extend", obj("timezone", d.timezone));
        return o;
    }

    private JsonElement deviceBasicPage(Account me, int offset, int limit) {
        List<Device> all = devicesOf(me);
        JsonArray items = new JsonArray();
        for (int i = Math.max(0, offset); i < all.size() && i < offset + limit; i++) items.add(deviceBasic(me, all.get(i)));
        return obj("items", items, "total", all.size());
    }

    private JsonElement perDevice(Account me, List<String> ids, boolean thumbnails) {
        JsonObject out = new JsonObject();
        for (String id : ids) {
            Device d = visible(me, id);
            if (thumbnails) {
                if (!d.thumbnail.isEmpty()) out.add(id, obj("image_path", d.thumbnail, "event_time", d.thumbnailAt));
            } else {
                out.add(id, obj("is_online", d.online, "up_at", d.upAt, "down_at", d.downAt));
            }
        }
        return out;
    }

    private JsonElement firmware(Device d) {
        JsonObject o = new JsonObject();
        o.add("current_version", obj("version", d.firmware));
        o.add("target_version", d.firmwareTarget.isEmpty() ? JsonNull.INSTANCE
                : obj("version", d.firmwareTarget, "description", "", "url", ""));
        return o;
    }

    private JsonElement preBind(Account me, Req r) {
        String token = hex(6);
        preBinds.put(token, new PreBind(me.id, r.s("tz"), System.currentTimeMillis() / 1000 + 600));
        return obj("token", token, "expires_in", "600");
    }

    private JsonElement preBindStatus(Account me, String token) {
        PreBind p = preBinds.get(token);
        if (p == null || p.userId != me.id) throw new Answer(ERR_NOT_FOUND, "pre-bind token not found");
        if (p.deviceId == null) {
            if (p.expiresAt < System.currentTimeMillis() / 1000) throw new Answer(ERR_NOT_FOUND, "pre-bind token expired");
            throw new Answer(ERR_PENDING, "device not registered yet");
        }
        return obj("device_id", p.deviceId);
    }

    private JsonElement bind(Account me, String uuid, String name, boolean mustBeOnline) {
        Device d = devices.get(uuid);
        if (d == null) throw new Answer(ERR_NOT_FOUND, "device not found");
        if (d.ownerId != 0 && d.ownerId != me.id) throw new Answer(ERR_CONFLICT, "device bound by another user");
        if (mustBeOnline && !d.online) throw new Answer(ERR_OFFLINE, "device offline");
        d.ownerId = me.id;
        if (!name.isEmpty()) d.name = name; else if (d.name.isEmpty()) d.name = uuid;
        return obj("device_id", d.id, "uuid", d.uuid, "name", d.name);
    }

    private JsonElement unbind(Account me, String uuid) {
        Device d = visible(me, uuid);
        if (d.ownerId == me.id) {
            d.ownerId = 0;
            shares.values().removeIf(s -> s.deviceId.equals(uuid));
            messages.values().removeIf(x -> x.deviceId.equals(uuid));
        } else {
            shares.values().removeIf(s -> s.deviceId.equals(uuid) && s.userId == me.id);
        }
        return null;
    }

    private JsonElement legacyList(Account me, Req r) {
        List<Device> all = new ArrayList<>();
        for (Device d : devicesOf(me)) {
            if (!r.s("uuid").isEmpty() && !r.s("uuid").equals(d.uuid)) continue;
            if (!r.s("name_filter").isEmpty() && !d.name.contains(r.s("name_filter"))) continue;
            all.add(d);
        }
        int page = Math.max(1, r.i("page", 1)), limit = r.i("limit", 100);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < all.size() && i < page * limit; i++) {
            Device d = all.get(i);
            list.add(obj("id", d.id, "uuid", d.uuid, "name", d.name, "device_type", d.productName,
                    "image_path", d.thumbnail, "abilities", d.abilities, "attrs", d.attrs, "password", d.password,
                    "p2p_type", "p2p", "p2p_id", d.p2pId, "p2p_platform", d.p2pPlatform, "des_key", d.desKey,
                    "preconnect", 0, "tg_relay", "", "is_online", d.online ? 1 : 0,
                    "bind_type", d.ownerId == me.id ? 1 : 2, "p2p_state_server", "", "tgwebrtc2", ""));
        }
        return obj("total", all.size(), "list", list);
    }

    // ---------------------------------------------------------------- sharing

    private JsonElement shareCode(Account me, String uuid, long timeoutSec) {
        owned(me, uuid);
        String code = hex(4).toUpperCase(Locale.ROOT);
        shareCodes.put(code, new ShareCode(uuid, me.id, System.currentTimeMillis() / 1000 + timeoutSec));
        return obj("code", code);
    }

    private ShareCode liveCode(String code) {
        ShareCode c = shareCodes.get(code);
        if (c == null || c.expiresAt < System.currentTimeMillis() / 1000) throw new Answer(ERR_NOT_FOUND, "share code invalid");
        return c;
    }

    private JsonElement shareCodeInfo(String code) {
        ShareCode c = liveCode(code);
        JsonArray names = new JsonArray();
        names.add(devices.get(c.deviceId).name);
        return obj("created_at", c.createdAt, "expired_at", c.expiresAt, "device", names,
                "nickname", accounts.get(c.ownerId).nickname, "user_id", c.ownerId);
    }

    private JsonElement useShareCode(Account me, String code) {
        ShareCode c = liveCode(code);
        if (c.ownerId == me.id) throw new Answer(ERR_CONFLICT, "own device");
        shareCodes.remove(code);
        if (shareOf(me, c.deviceId) == null) share(c.deviceId, me.id);
        return null;
    }

    private JsonElement offerShare(Account me, String uuid, Account to) {
        owned(me, uuid);
        if (to == null) throw new Answer(ERR_ACCOUNT, "account not exist");
        if (to.id == me.id) throw new Answer(ERR_CONFLICT, "own device");
        Share s = new Share(ids.incrementAndGet(), uuid, to.id, 0);
        shares.put(s.id, s);
        return null;
    }

    private JsonElement askShare(Account me, String uuid) {
        Device d = devices.get(uuid);
        if (d == null || d.ownerId == 0) throw new Answer(ERR_NOT_FOUND, "device not found");
        if (d.ownerId == me.id) throw new Answer(ERR_CONFLICT, "own device");
        Share s = new Share(ids.incrementAndGet(), uuid, me.id, 2);
        shares.put(s.id, s);
        return null;
    }

    /** An offer is answered by the user offered to, a request by the device's owner. */
    private JsonElement answerShare(Account me, int shareId, boolean accept) {
        Share s = shares.get(shareId);
        if (s == null || s.type == 1) throw new Answer(ERR_NOT_FOUND, "share not found");
        boolean mine = s.type == 0 ? s.userId == me.id : devices.get(s.deviceId).ownerId == me.id;
        if (!mine) throw new Answer(ERR_FORBIDDEN, "not yours to answer");
        if (accept) s.type = 1; else shares.remove(shareId);
        return null;
    }

    private JsonElement cancelShare(Account me, String uuid, int shareId) {
        owned(me, uuid);
        Share s = shares.get(shareId);
        if (s == null || !s.deviceId.equals(uuid)) throw new Answer(ERR_NOT_FOUND, "share not found");
        shares.remove(shareId);
        return null;
    }

    private JsonElement quitShare(Account me, String uuid) {
        if (!shares.values().removeIf(s -> s.deviceId.equals(uuid) && s.userId == me.id)) {
            throw new Answer(ERR_NOT_FOUND, "not shared with you");
        }
        return null;
    }

    private JsonElement shareList(Account me, String uuid) {
        owned(me, uuid);
        JsonArray items = new JsonArray();
        for (Share s : shares.values()) {
            if (!s.deviceId.equals(uuid)) continue;
            Account a = accounts.get(s.userId);
            items.add(obj("share_id", s.id, "share_time", String.valueOf(s.time), "share_type", s.type,
                    "nickname", a == null ? "" : a.nickname, "user_id", s.userId));
        }
        return obj("items", items);
    }

    // ---------------------------------------------------------------- cloud video and storage

    /** Seconds of the day (yyyy-MM-dd) in the device's zone: [start, end). */
    private long[] day(Device d, String date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String tz = d.timezone.contains("/") ? d.timezone.split(",")[0] : "UTC";
        f.setTimeZone(TimeZone.getTimeZone(tz));
        try {
            long start = f.parse(date).getTime() / 1000;
            return new long[]{start, start + 24 * 3600};
        } catch (Exception e) {
            throw new Answer(ERR_PARAM, "bad date " + date);
        }
    }

    private JsonElement videoIndex(Device d, String date) {
        long[] day = day(d, date);
        JsonArray items = new JsonArray();
        for (Video v : videos) {
            if (v.deviceId.equals(d.uuid) && v.start >= day[0] && v.start < day[1]) {
                items.add(obj("start_time", v.start, "end_time", v.end, "ossid", v.ossid, "recording_mode", "CONTINUOUS"));
            }
        }
        if (items.size() == 0) return new JsonArray();
        return obj("des_key", d.desKey, "items", items);
    }

    private JsonElement storageToken(Device d, String ossid, boolean legacy) {
        long exp = System.currentTimeMillis() / 1000 + 3600;
        return obj("end_point", "https://" + STORAGE_HOST, "bucket", "video", "ossid", ossid,
                "region_id", "local", "access_key_id", "ak-" + d.uuid, "access_key_secret", hex(8),
                "security_token", hex(8), "expiration", new Date(exp * 1000).toString(), "expiration_int", exp,
                "root_path", "video/" + d.uuid, legacy ? "from" : "platform", "aws", "url", "");
    }

    /**
     * The object storage: GET of a recording's file, <root path>/yyyy/MM/dd/HH/mm-ss.data (named in this machine's zone,
     * as the SDK's ObjectStorageService writes it), in the bucket the host names or the path's first part.
     */
    private void storage(HttpExchange ex) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        String key = ex.getRequestURI().getPath().replaceAll("^/+", "");
        if (host.equals(STORAGE_HOST)) key = key.substring(key.indexOf('/') + 1);
        Matcher k = Pattern.compile("video/([^/]+)/(\\d{4}/\\d\\d/\\d\\d/\\d\\d/\\d\\d-\\d\\d)\\.data").matcher(key);
        byte[] file = null;
        // Only a GET of a key shaped video/<uuid>/yyyy/MM/dd/HH/mm-ss.data is ever served, and
        // nothing sent here is stored. Object storage that hands out credentials, as
        // logStorageToken does for the app-log bucket, accepts uploads with them. This stub does
        // not: a PUT, a HEAD or any other method, and any other bucket or key, gets the same 404
        // NoSuchKey reply.
        if (ex.getRequestMethod().equals("GET") && k.matches()) {
            try {
                long slot = new SimpleDateFormat("yyyy/MM/dd/HH/mm-ss", Locale.US).parse(k.group(2)).getTime();
                synchronized (this) {
                    Device d = devices.get(k.group(1));
                    if (d != null) file = recordingFile(d, slot);
                }
            } catch (Exception e) {
                // no such file
            }
        }
        if (file == null) {
            byte[] out = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code><Message>The specified key does not exist.</Message></Error>"
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/xml");
            ex.sendResponseHeaders(404, out.length);
            ex.getResponseBody().write(out);
            return;
        }
        try {
            StringBuilder md5 = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(file)) md5.append(String.format("%02x", x));
            ex.getResponseHeaders().set("ETag", "\"" + md5 + "\"");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, file.length);
        ex.getResponseBody().write(file);
    }

    /**
     * The five seconds from slotMs of the device's cloud recording, null when no video of its index holds them: MJPEG
     * frames 200 ms apart of a picture the time moves, each with the 24-byte frame header of the camera's stream and
     * encrypted with the device's key (AES/ECB/PKCS5, the key's bytes padded to 16), as the SDK's decoder reads them.
     */
    private byte[] recordingFile(Device d, long slotMs) throws Exception {
        for (Video v : videos) {
            if (!v.deviceId.equals(d.uuid) || slotMs >= v.end * 1000 || slotMs + 5000 <= v.start * 1000) continue;
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(d.desKey.getBytes(StandardCharsets.UTF_8), 16), "AES"));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int seqno = 0;
            for (long t = Math.max(slotMs, v.start * 1000); t < Math.min(slotMs + 5000, v.end * 1000); t += 200) {
                BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = image.createGraphics();
                g.setColor(new Color(70, 130, 180));
                g.fillRect(0, 0, 320, 180);
                g.setColor(Color.WHITE);
                g.fillRect((int) (t / 40 % 320), 0, 4, 22);
                g.dispose();
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                ImageIO.write(image, "jpg", jpeg);
                byte[] payload = aes.doFinal(jpeg.toByteArray());
                ByteBuffer b = ByteBuffer.allocate(24 + payload.length).order(ByteOrder.LITTLE_ENDIAN);
                b.putShort((short) 0x4F).put((byte) 1).put((byte) 0).put((byte) 1).put((byte) 0).putShort((short) 0);
                b.putInt(seqno++).putLong(t).putInt(payload.length).put(payload);
                out.write(b.array());
            }
            return out.toByteArray();
        }
        return null;
    }

    private JsonElement logStorageToken(Account me) {
        return obj("from", "aws", "endPoint", "https://" + STORAGE_HOST, "AccessKeyId", "ak-log-" + me.id,
                "AccessKeySecret", hex(8), "SecurityToken", hex(8), "Expiration", "", "Expiration_int",
                (int) (System.currentTimeMillis() / 1000 + 3600), "bucket", "app-log", "rootPath", "log/" + me.id,
                "region_id", "local");
    }

    // ---------------------------------------------------------------- messages

    private Message message(Account me, String id) {
        Message x = messages.get(id);
        if (x == null) throw new Answer(ERR_NOT_FOUND, "message not found");
        visible(me, x.deviceId);
        return x;
    }

    private JsonObject messageJson(Message x) {
        JsonObject o = obj("id", x.id, "deviceId", x.deviceId, "ossid", x.ossid, "time", x.time, "end_time", x.endTime,
                "image", x.image, "thumbnail", x.image, "can_play", true);
        o.add("tag", obj("icon", "", "msg", x.name, "name", x.name, "tag", x.tag));
        return o;
    }

    private JsonElement messageList(Account me, Req r) {
        List<String> ids = r.list("device_ids");
        List<String> tags = r.list("tags");
        List<Message> found = new ArrayList<>();
        for (String id : ids) {
            long[] day = day(visible(me, id), r.s("date"));
            for (Message x : messages.values()) {
                if (x.deviceId.equals(id) && x.time >= day[0] && x.time < day[1] && (tags.isEmpty() || tags.contains(x.tag))) found.add(x);
            }
        }
        found.sort(Comparator.comparingLong((Message x) -> x.time).reversed());
        int offset = r.i("offset", 0), limit = r.i("limit", 30);
        JsonArray items = new JsonArray();
        for (int i = Math.max(0, offset); i < found.size() && i < offset + limit; i++) items.add(messageJson(found.get(i)));
        return obj("total", found.size(), "items", items);
    }

    private JsonElement messageCategories(Account me, List<String> ids) {
        Map<String, String> tags = new LinkedHashMap<>();
        for (String id : ids) {
            visible(me, id);
            for (Message x : messages.values()) if (x.deviceId.equals(id)) tags.putIfAbsent(x.tag, x.name);
        }
        JsonArray items = new JsonArray();
        tags.forEach((tag, name) -> items.add(obj("tag", tag, "name", name, "type", tag)));
        return obj("items", items);
    }

    private JsonElement pushConfigure(Device d) {
        JsonObject c = d.pushConfigure;
        if (!c.has("global_status")) {
            c.addProperty("global_status", true);
            c.addProperty("interval", 0);
            c.add("undisturbed", obj("start", "22:00", "end", "07:00", "status", false));
            JsonArray items = new JsonArray();
            for (String tag : new String[]{"pir", "bird", "predator", "lowbattery"}) items.add(obj("tag", tag, "name", tag, "status", true));
            c.add("item", items);
        }
        return c;
    }

    private JsonElement updatePushConfigure(Device d, Req r) {
        JsonObject c = (JsonObject) pushConfigure(d);
        if (r.params.has("global_status")) c.add("global_status", r.params.get("global_status"));
        if (r.params.has("interval")) c.add("interval", r.params.get("interval"));
        if (r.params.has("undisturbed")) c.add("undisturbed", r.params.get("undisturbed"));
        List<String> on = r.list("tag");
        if (r.params.has("tag")) {
            c.getAsJsonArray("item").forEach(e -> e.getAsJsonObject().addProperty("status", on.contains(e.getAsJsonObject().get("tag").getAsString())));
        }
        return null;
    }

    // ---------------------------------------------------------------- value-added services

    private static JsonObject page(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return obj("items", a, "total", items.size());
    }

    private List<JsonObject> servicesOf(Device d) {
        List<JsonObject> of = new ArrayList<>();
        for (JsonObject s : services) if (s.get("device_id").getAsString().equals(d.uuid)) of.add(s);
        return of;
    }

    private JsonElement createOrder(Account me, Req r) {
        visible(me, r.s("device_id"));
        JsonObject plan = null;
        for (JsonObject p : plans) if (p.get("service_id").getAsInt() == r.i("service_id", -1)) plan = p;
        if (plan == null) throw new Answer(ERR_NOT_FOUND, "plan not found");
        String number = "MN" + ids.incrementAndGet();
        JsonObject o = obj("merchant_number", number, "payment_method", "", "status", 0,
                "create_at", System.currentTimeMillis() / 1000, "device_id", r.s("device_id"), "iccid", r.s("iccid"),
                "user_id", me.id, "amount", plan.get("price").getAsDouble(), "fee_amount", 0.0,
                "currency_code", plan.get("currency_code").getAsString());
        orders.put(number, o);
        return o;
    }

    private JsonElement order(Account me, String number) {
        JsonObject o = orders.get(number);
        if (o == null || o.get("user_id").getAsInt() != me.id) throw new Answer(ERR_NOT_FOUND, "order not found");
        return o;
    }

    private JsonElement orders(Account me, String deviceId, int offset, int limit) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            if (o.get("user_id").getAsInt() == me.id && o.get("device_id").getAsString().equals(deviceId)) mine.add(o);
        }
        JsonObject all = page(mine.subList(Math.min(offset, mine.size()), Math.min(offset + limit, mine.size())));
        all.addProperty("total", mine.size());
        return all;
    }

    // ---------------------------------------------------------------- helpers

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v == null) o.add(k, JsonNull.INSTANCE);
            else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v.toString());
        }
        return o;
    }
}
