/*
 * Routes every HTTPS request on the address's port 443 to the handler registered for its Host
 * header, lowercased and stripped of any port. The first register call builds the TLS server from
 * the PKCS12 keystore, and later calls only add hosts to the shared map. A host with no handler
 * gets a 404 text reply, and dispatch closes every exchange once its handler returns.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the outside servers' network side: one HTTPS server on 127.0.0.1:443 that hands each
 * request to the stand-in registered for its Host. The app's own URLs stay as they are; the JVM maps
 * their host names to this machine through -Djdk.net.hosts.file=stubs/hosts and trusts this server's
 * certificate through -Djavax.net.ssl.trustStore (both set in pom.xml for the tests and the start; another
 * loopback address can be chosen with -Dstand-in.address and a hosts file naming it, -Dstand-in.hosts).
 */
public final class HttpsHost {
  private static final Map<String, HttpHandler> HOSTS = new ConcurrentHashMap<>();
  private static HttpsServer server;

  private HttpsHost() {}

  /** Serves host (as in stubs/hosts) with handler from now on; starts the server on first use. */
  public static synchronized void register(String host, HttpHandler handler) {
    HOSTS.put(host.toLowerCase(Locale.ROOT), handler);
    if (server != null) return;
    try {
      KeyStore ks = KeyStore.getInstance("PKCS12");
      char[] pass = "stand-in".toCharArray();
      try (InputStream in = java.nio.file.Files.newInputStream(java.nio.file.Paths.get(
          System.getProperty("standin.keystore", "target/stand-in/keystore.p12")))) {
        ks.load(in, pass);
      }
      KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
      kmf.init(ks, pass);
      SSLContext ssl = SSLContext.getInstance("TLS");
      ssl.init(kmf.getKeyManagers(), null, null);
      server = HttpsServer.create(new InetSocketAddress(System.getProperty("standin.address", "127.0.0.1"), 443), 0);
      server.setHttpsConfigurator(new HttpsConfigurator(ssl));
      server.createContext("/", HttpsHost::dispatch);
      server.setExecutor(Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in-https");
        t.setDaemon(true);
        return t;
      }));
      server.start();
    } catch (Exception e) {
      throw new IllegalStateException("stand-in HTTPS server on 127.0.0.1:443", e);
    }
  }

  private static void dispatch(HttpExchange ex) throws IOException {
    String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "").toLowerCase(Locale.ROOT);
    HttpHandler h = HOSTS.get(host);
    try {
      if (h != null) {
        h.handle(ex);
        return;
      }
      byte[] body = ("no stand-in for host " + host).getBytes(StandardCharsets.UTF_8);
      ex.sendResponseHeaders(404, body.length);
      ex.getResponseBody().write(body);
    } finally {
      ex.close();
    }
  }
}
