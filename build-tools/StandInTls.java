import java.nio.file.*;
import java.util.*;

/**
 * TLS material for the stand-in servers: a self-signed certificate for every host name in stubs/hosts
 * (keystore.p12, which the servers present) and a trust store holding it (truststore.p12, which the
 * JVMs of the tests and the start trust through -Djavax.net.ssl.trustStore). Made anew when stubs/hosts changes.
 *
 *   java build-tools/StandInTls.java <hosts file> <out dir>
 */
public class StandInTls {
  public static void main(String[] args) throws Exception {
    Path hosts = Paths.get(args[0]), out = Paths.get(args[1]);
    Path ks = out.resolve("keystore.p12"), ts = out.resolve("truststore.p12"), cer = out.resolve("stand-in.cer");
    if (Files.exists(ts) && Files.getLastModifiedTime(ts).compareTo(Files.getLastModifiedTime(hosts)) > 0) return;
    Files.createDirectories(out);
    // Old files are removed first, because keytool refuses to create an alias that already exists
    // in a store.
    for (Path p : List.of(ks, ts, cer)) Files.deleteIfExists(p);
    StringJoiner san = new StringJoiner(",", "SAN=", "");
    san.add("ip:127.0.0.1");
    for (String line : Files.readAllLines(hosts)) {
      String[] f = line.replaceAll("#.*", "").trim().split("\\s+");
      for (int i = 1; i < f.length; i++) san.add("dns:" + f[i]);
    }
    String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
    run(keytool, "-genkeypair", "-alias", "stand-in", "-keyalg", "RSA", "-keysize", "2048", "-validity", "36500",
        "-dname", "CN=stand-in", "-ext", san.toString(), "-storetype", "PKCS12", "-keystore", ks.toString(),
        "-storepass", "stand-in", "-keypass", "stand-in");
    run(keytool, "-exportcert", "-alias", "stand-in", "-keystore", ks.toString(), "-storepass", "stand-in",
        "-file", cer.toString());
    run(keytool, "-importcert", "-noprompt", "-alias", "stand-in", "-file", cer.toString(), "-storetype", "PKCS12",
        "-keystore", ts.toString(), "-storepass", "stand-in");
    System.out.println("[stand-in] TLS certificate for " + san);
  }

  static void run(String... cmd) throws Exception {
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String o = new String(p.getInputStream().readAllBytes());
    // A failing keytool run throws with the command line and its output.
    if (p.waitFor() != 0) throw new IllegalStateException(String.join(" ", cmd) + "\n" + o);
  }
}
