package standin.app;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import standin.cloud.CameraCloud;

/**
 * Part of the app-server stand-in (AppServer): its side of the camera cloud, which here is the
 * camera-cloud stand-in. Users and tokens are made through that stand-in's seeding API (as the real
 * server would through its own account with the cloud); the device list and account removal go
 * through the cloud's HTTP API with the user's token, as the app's server calls the cloud.
 */
final class CloudLink implements AppServer.TgCloud {
  private final CameraCloud cloud;
  private final HttpClient http = HttpClient.newHttpClient();
  private final SecureRandom random = new SecureRandom();

  CloudLink(CameraCloud cloud) {
    this.cloud = cloud;
  }

  @Override
  public long createUser(String userName, String nickname) {
    byte[] password = new byte[12];
    random.nextBytes(password); // the cloud's own password for the user, which nobody signs in with
    return cloud.addAccount(userName, Base64.getEncoder().encodeToString(password), nickname).id;
  }

  @Override
  public String issueToken(long tgUid) {
    return cloud.issueToken((int) tgUid);
  }

  @Override
  public void revokeToken(String token) {
    if (token != null) cloud.revokeToken(token);
  }

  @Override
  public void deleteUser(long tgUid) {
    call("DELETE", "v2/user", cloud.issueToken((int) tgUid), null);
  }

  @Override
  public List<Map<String, Object>> devicesOf(String token) {
    JsonObject reply = call("POST", "app/v1/device/list", token, "{\"page\":1,\"limit\":1000}");
    if (reply == null || reply.get("code").getAsInt() != CameraCloud.OK) return null;
    List<Map<String, Object>> out = new ArrayList<>();
    for (JsonElement e : reply.getAsJsonObject("data").getAsJsonArray("list")) {
      JsonObject d = e.getAsJsonObject();
      Map<String, Object> m = new LinkedHashMap<>();
      m.put("uuid", d.get("uuid").getAsString());
      m.put("device_id", d.get("id").getAsLong());
      m.put("name", d.get("name").getAsString());
      out.add(m);
    }
    return out;
  }

  /** One call to the cloud's API; null when it can't be reached. */
  private JsonObject call(String method, String path, String token, String body) {
    try {
      HttpRequest.Builder b = HttpRequest.newBuilder(URI.create("https://" + CameraCloud.API_HOST + "/" + path))
          .header("Authorization", token)
          .header("Content-Type", "application/json")
          .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
      HttpResponse<String> r = http.send(b.build(), HttpResponse.BodyHandlers.ofString());
      return JsonParser.parseString(r.body()).getAsJsonObject();
    } catch (Exception e) {
      System.out.println("[app-server] camera cloud unreachable: " + e);
      return null;
    }
  }
}
