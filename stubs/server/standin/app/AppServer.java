/*
 * Each request is read and parsed outside the class lock, then routed and answered under it, so
 * only one thread at a time touches the in-memory maps. Route picks a call by path alone, so both
 * hosts answer every path. Each call returns a code, data and message triple that handle wraps in
 * the envelope. Only an unknown path gets HTTP 404; every other error still comes back with HTTP
 * 200. Each access token maps to its account and to the cloud token issued at sign-in, so refresh,
 * logout, reset and removal end the matching cloud token. The camera-cloud link is set only by
 * start, so start must run before signedUp or any request.
 */
package standin.app;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.security.spec.KeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import standin.HttpsHost;

/**
 * Stand-in for the app's own server, which can't be had here: the account API that
 * com.braradex.core.network.core.CustomServiceApi calls at https://api.store-app.example/ (codes,
 * register, login, tokens, password, nick name, account removal, WeChat sign-in, camera-cloud account
 * search) and the TG service that TGServiceApi calls at https://ep.cloud.example/ (the service URL
 * lookup and the device list). All state is in memory: accounts with salted PBKDF2 password hashes,
 * verification codes (there is no mail or SMS here, so each code is printed to the log and
 * {@link #lastCode} hands it to tests), access tokens and nick names. WeChat sign-in is a plain
 * stand-in: WeChat can't be had, so {@link #wechatCode} plays WeChat handing the phone a one-time
 * code for one of its users, and the first sign-in with a user's code makes that user's account.
 * Each account has its user in the camera cloud (the camera-cloud stand-in,
 * standin.cloud.CameraCloud): login hands out a token that cloud issued, logout and account removal
 * end it there, and the device list is the cloud's list for that token. Replies use the app's envelope {"code":0,"data":...,"msg":...}; a non-zero
 * code is an error.
 */
public final class AppServer {
  public static final String ACCOUNT_HOST = "api.store-app.example";
  public static final String SERVICE_HOST = "ep.cloud.example";

  public static final int OK = 0;
  public static final int BAD_REQUEST = 40001;
  public static final int NOT_SIGNED_IN = 40101;
  public static final int NOT_FOUND = 40401;
  public static final int CODE_INVALID = 41001;
  public static final int ACCOUNT_EXISTS = 41002;
  public static final int ACCOUNT_UNKNOWN = 41003;
  public static final int WRONG_PASSWORD = 41004;
  public static final int WRONG_OLD_PASSWORD = 41005;
  public static final int TOO_OFTEN = 42901;

  static final long CODE_TTL_MS = 10 * 60_000, RESEND_MS = 60_000;

  /** The camera cloud as this server sees it: its users, the tokens it accepts, their devices. */
  public interface TgCloud {
    /** Creates the cloud user for a new account; returns its tg uid. */
    long createUser(String userName, String nickname);
    /** A token the camera cloud accepts for this user. */
    String issueToken(long tgUid);
    void revokeToken(String token);
    void deleteUser(long tgUid);
    /** The devices of the user the token belongs to, each {"uuid","device_id","name"}; null when the cloud refuses the token. */
    List<Map<String, Object>> devicesOf(String token);
  }

  static final class Account {
    final int userId;
    final long tgUid;
    final String userName;
    String salt, hash, nickname;
    Account(int userId, long tgUid, String userName) { this.userId = userId; this.tgUid = tgUid; this.userName = userName; }
  }

  static final class Code { final String code; final long sentAt; Code(String c, long t) { code = c; sentAt = t; } }

  private static final Gson GSON = new Gson();
  private static final SecureRandom RANDOM = new SecureRandom();
  private static final Map<String, Account> ACCOUNTS = new HashMap<>();
  private static final Map<String, Code> CODES = new HashMap<>(); // scene + "|" + account
  private static final Map<String, Account> TOKENS = new HashMap<>(); // access token -> account
  private static final Map<String, String> TG_TOKENS = new HashMap<>(); // access token -> cloud token
  private static final Map<String, String> WECHAT_CODES = new HashMap<>(); // WeChat code -> WeChat user
  private static int nextUserId = 10001;
  private static TgCloud cloud;

  private AppServer() {}

  /** Serves both hosts through HttpsHost, with the camera-cloud stand-in started; safe to call again. */
  public static synchronized void start() {
    if (cloud == null) cloud = new CloudLink(standin.cloud.CameraCloud.start());
    HttpsHost.register(ACCOUNT_HOST, AppServer::handle);
    HttpsHost.register(SERVICE_HOST, AppServer::handle);
  }

  /** Forgets every account, code and token. */
  public static synchronized void reset() {
    ACCOUNTS.clear(); CODES.clear(); TOKENS.clear(); TG_TOKENS.clear(); WECHAT_CODES.clear();
  }

  /**
   * An account as after sign-up and log-in (for tests that start signed in): {access token, camera-cloud token,
   * tg uid}.
   */
  public static synchronized String[] signedUp(String account, String nickname) {
    Account a = new Account(nextUserId++, cloud.createUser(account, nickname), account);
    a.nickname = nickname;
    ACCOUNTS.put(account, a);
    Object[] reply = signIn(a, cloud.issueToken(a.tgUid));
    @SuppressWarnings("unchecked") Map<String, Object> data = (Map<String, Object>) reply[1];
    return new String[] {(String) data.get("access_token"), (String) data.get("tg_access_token"), String.valueOf(a.tgUid)};
  }

  /** The code last sent to account for scene (as the log shows it), or null. */
  public static synchronized String lastCode(String account, String scene) {
    Code c = CODES.get(scene.toUpperCase() + "|" + account);
    return c == null ? null : c.code;
  }

  /** A one-time code for this WeChat user, as WeChat hands it to the phone after the user agrees to sign in. */
  public static synchronized String wechatCode(String wechatUser) {
    String code = randomToken();
    WECHAT_CODES.put(code, wechatUser);
    return code;
  }

  // ---- HTTP ----

  private static void handle(HttpExchange ex) throws IOException {
    String path = ex.getRequestURI().getPath();
    String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    JsonObject in = body.isBlank() ? new JsonObject() : parse(body);
    Map<String, String> query = query(ex.getRequestURI().getRawQuery());
    String auth = ex.getRequestHeaders().getFirst("Authorization");
    String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
    Object[] reply;
    synchronized (AppServer.class) {
      reply = in == null ? err(BAD_REQUEST, "malformed JSON body") : route(path, in, query, token,
          ex.getRequestHeaders().getFirst("X-Tg-Token"));
    }
    Map<String, Object> env = new LinkedHashMap<>();
    env.put("code", reply[0]);
    if (reply[1] != null) env.put("data", reply[1]);
    env.put("msg", reply[2]);
    byte[] out = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    ex.sendResponseHeaders(reply == NO_ROUTE ? 404 : 200, out.length);
    ex.getResponseBody().write(out);
    ex.close();
  }

  private static final Object[] NO_ROUTE = {BAD_REQUEST, null, "no such call"};

  private static Object[] route(String path, JsonObject in, Map<String, String> q, String token, String tgToken) {
    switch (path) {
      case "/v1/user/send-code": return sendCode(str(in, "username"), str(in, "scene"));
      case "/v1/user/verify-code": return checkCode(str(in, "username"), str(in, "scene"), str(in, "code"), false);
      case "/v1/user/register": return register(in);
      case "/v1/user/login": return login(str(in, "username"), str(in, "password"));
      case "/v1/user/refresh-token": return refresh(token);
      case "/v1/user/logout": return logout(token, tgToken, false);
      case "/v1/user/destroy": return logout(token, tgToken, true);
      case "/v1/user/password/update": return updatePassword(token, str(in, "old_password"), str(in, "new_password"));
      case "/v1/user/password/reset": return resetPassword(in);
      case "/v1/user/info": return info(token);
      case "/v1/user/nickname": return nickname(token, str(in, "nickname"));
      case "/v1/user/login/wechat": return loginByWechat(str(in, "code"));
      case "/v1/tg/account": return searchAccount(token, q.get("username"), q.get("user_id"));
      case "/v1/tg/accounts": return searchAccounts(token, in);
      case "/service": return ok(Map.of("api", "https://" + SERVICE_HOST + "/"));
      case "/app/device/list/least": return devices(q.get("token"));
      case "/app/ai-relay/get": return ok(List.of());
      case "/app/wiki-home-page/get": return ok(Map.of());
      case "/app/user/bird-recognition/stat": return ok(Map.of("result", List.of()));
      default: return NO_ROUTE;
    }
  }

  // ---- account calls ----

  private static Object[] sendCode(String account, String scene) {
    if (account == null || account.isBlank() || scene == null) return err(BAD_REQUEST, "username and scene are required");
    scene = scene.toUpperCase();
    if (scene.equals("REGISTER") && ACCOUNTS.containsKey(account)) return err(ACCOUNT_EXISTS, "this account is already registered");
    if (!scene.equals("REGISTER") && !ACCOUNTS.containsKey(account)) return err(ACCOUNT_UNKNOWN, "this account is not registered");
    Code old = CODES.get(scene + "|" + account);
    long now = System.currentTimeMillis();
    if (old != null && now - old.sentAt < RESEND_MS) return err(TOO_OFTEN, "a code was sent less than a minute ago");
    String code = String.format("%06d", RANDOM.nextInt(1_000_000));
    CODES.put(scene + "|" + account, new Code(code, now));
    System.out.println("[app-server] verification code for " + account + " (" + scene + "): " + code);
    return ok(null);
  }

  /** Checks the code; consume=true uses it up (register, reset). */
  private static Object[] checkCode(String account, String scene, String code, boolean consume) {
    if (account == null || scene == null || code == null) return err(BAD_REQUEST, "username, scene and code are required");
    String key = scene.toUpperCase() + "|" + account;
    Code c = CODES.get(key);
    if (c == null || !c.code.equals(code) || System.currentTimeMillis() - c.sentAt > CODE_TTL_MS) {
      return err(CODE_INVALID, "the verification code is wrong or has expired");
    }
    if (consume) CODES.remove(key);
    return ok(null);
  }

  private static Object[] register(JsonObject in) {
    String account = str(in, "username"), password = str(in, "password");
    if (password == null || password.length() < 8) return err(BAD_REQUEST, "the password needs at least 8 characters");
    if (ACCOUNTS.containsKey(account)) return err(ACCOUNT_EXISTS, "this account is already registered");
    Object[] code = checkCode(account, "REGISTER", str(in, "code"), true);
    if ((int) code[0] != OK) return code;
    String nickname = account.contains("@") ? account.substring(0, account.indexOf('@')) : account;
    Account a = new Account(nextUserId++, cloud.createUser(account, nickname), account);
    a.nickname = nickname;
    setPassword(a, password);
    ACCOUNTS.put(account, a);
    return ok(Map.of("user_id", a.userId));
  }

  private static Object[] login(String account, String password) {
    Account a = account == null ? null : ACCOUNTS.get(account);
    if (a == null || a.hash == null || password == null || !hash(password, a.salt).equals(a.hash)) {
      return err(WRONG_PASSWORD, "the account or password is incorrect");
    }
    return signIn(a, cloud.issueToken(a.tgUid));
  }

  /** A WeChat user's code signs that user in; the first sign-in makes the account (without a password). */
  private static Object[] loginByWechat(String code) {
    String wechatUser = code == null ? null : WECHAT_CODES.remove(code);
    if (wechatUser == null) return err(CODE_INVALID, "the WeChat code is empty or has already been used");
    String userName = "wechat:" + wechatUser;
    Account a = ACCOUNTS.get(userName);
    if (a == null) {
      a = new Account(nextUserId++, cloud.createUser(userName, wechatUser), userName);
      a.nickname = wechatUser;
      ACCOUNTS.put(userName, a);
    }
    return signIn(a, cloud.issueToken(a.tgUid));
  }

  private static Object[] signIn(Account a, String tgToken) {
    String token = randomToken();
    TOKENS.put(token, a);
    TG_TOKENS.put(token, tgToken);
    return ok(Map.of("access_token", token, "tg_access_token", tgToken));
  }

  private static Object[] refresh(String token) {
    Account a = TOKENS.remove(token == null ? "" : token);
    if (a == null) return notSignedIn();
    return signIn(a, TG_TOKENS.remove(token));
  }

  private static Object[] logout(String token, String tgToken, boolean destroy) {
    Account a = TOKENS.get(token == null ? "" : token);
    if (a == null) return notSignedIn();
    if (tgToken != null) cloud.revokeToken(tgToken);
    if (!destroy) {
      TOKENS.remove(token);
      cloud.revokeToken(TG_TOKENS.remove(token));
      return ok(null);
    }
    ACCOUNTS.remove(a.userName);
    dropTokens(a);
    cloud.deleteUser(a.tgUid);
    return ok(null);
  }

  private static Object[] updatePassword(String token, String oldPassword, String newPassword) {
    Account a = TOKENS.get(token == null ? "" : token);
    if (a == null) return notSignedIn();
    if (oldPassword == null || !hash(oldPassword, a.salt).equals(a.hash)) return err(WRONG_OLD_PASSWORD, "the old password is incorrect");
    if (newPassword == null || newPassword.length() < 8) return err(BAD_REQUEST, "the password needs at least 8 characters");
    setPassword(a, newPassword);
    return ok(null);
  }

  private static Object[] resetPassword(JsonObject in) {
    String account = str(in, "username"), password = str(in, "password");
    Account a = account == null ? null : ACCOUNTS.get(account);
    if (a == null) return err(ACCOUNT_UNKNOWN, "this account is not registered");
    if (password == null || password.length() < 8) return err(BAD_REQUEST, "the password needs at least 8 characters");
    Object[] code = checkCode(account, "FORGET", str(in, "code"), true);
    if ((int) code[0] != OK) return code;
    setPassword(a, password);
    dropTokens(a); // a reset signs the account out everywhere
    return ok(null);
  }

  private static Object[] info(String token) {
    Account a = TOKENS.get(token == null ? "" : token);
    if (a == null) return notSignedIn();
    return ok(Map.of("user_id", a.userId, "nickname", a.nickname));
  }

  private static Object[] nickname(String token, String nickname) {
    Account a = TOKENS.get(token == null ? "" : token);
    if (a == null) return notSignedIn();
    if (nickname == null || nickname.isBlank() || nickname.length() > 32) return err(BAD_REQUEST, "the nick name needs 1 to 32 characters");
    a.nickname = nickname.trim();
    return ok(null);
  }

  private static Object[] searchAccount(String token, String userName, String tgUid) {
    if (!TOKENS.containsKey(token == null ? "" : token)) return notSignedIn();
    for (Account a : ACCOUNTS.values()) {
      if ((userName != null && userName.equals(a.userName)) || (tgUid != null && tgUid.equals(String.valueOf(a.tgUid)))) {
        return ok(tgInfo(a));
      }
    }
    return err(NOT_FOUND, "no such account");
  }

  private static Object[] searchAccounts(String token, JsonObject in) {
    if (!TOKENS.containsKey(token == null ? "" : token)) return notSignedIn();
    List<Object> list = new ArrayList<>();
    if (in.has("tg_uids") && in.get("tg_uids").isJsonArray()) {
      for (JsonElement id : in.getAsJsonArray("tg_uids")) {
        for (Account a : ACCOUNTS.values()) if (a.tgUid == id.getAsLong()) list.add(tgInfo(a));
      }
    }
    return ok(Map.of("list", list));
  }

  private static Map<String, Object> tgInfo(Account a) {
    return Map.of("nickname", a.nickname, "tg_uid", a.tgUid, "user_id", a.userId, "user_name", a.userName);
  }

  // ---- TG service ----

  private static Object[] devices(String tgToken) {
    List<Map<String, Object>> list = tgToken == null || tgToken.isEmpty() ? null : cloud.devicesOf(tgToken);
    return list == null ? notSignedIn() : ok(list);
  }

  // ---- helpers ----

  private static void setPassword(Account a, String password) {
    byte[] salt = new byte[16];
    RANDOM.nextBytes(salt);
    a.salt = Base64.getEncoder().encodeToString(salt);
    a.hash = hash(password, a.salt);
  }

  private static String hash(String password, String salt) {
    try {
      KeySpec spec = new PBEKeySpec(password.toCharArray(), Base64.getDecoder().decode(salt), 10_000, 256);
      byte[] h = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
      return Base64.getEncoder().encodeToString(h);
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private static void dropTokens(Account a) {
    TOKENS.entrySet().removeIf(e -> {
      if (e.getValue() != a) return false;
      cloud.revokeToken(TG_TOKENS.remove(e.getKey()));
      return true;
    });
  }

  private static String randomToken() {
    byte[] b = new byte[24];
    RANDOM.nextBytes(b);
    return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
  }

  private static Object[] ok(Object data) { return new Object[] {OK, data, "success"}; }

  private static Object[] err(int code, String msg) { return new Object[] {code, null, msg}; }

  private static Object[] notSignedIn() { return err(NOT_SIGNED_IN, "not signed in, or the sign-in has expired"); }

  private static String str(JsonObject o, String k) {
    return o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : null;
  }

  private static JsonObject parse(String s) {
    try {
      JsonElement e = JsonParser.parseString(s);
      return e.isJsonObject() ? e.getAsJsonObject() : null;
    } catch (RuntimeException e) {
      return null;
    }
  }

  private static Map<String, String> query(String raw) {
    Map<String, String> m = new HashMap<>();
    if (raw == null) return m;
    for (String kv : raw.split("&")) {
      int i = kv.indexOf('=');
      if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
    }
    return m;
  }
}
