/*
 * Turns the unpacked library archives and the app's res tree into a linked resource APK plus
 * generated R sources, driving the external aapt2 binary through run, which echoes its output and
 * ends the process through fail on any non-zero exit. main is the only entry point and calls
 * everything else in a fixed order. Unpacking and the framework stub come first, because class
 * extraction and the link command lines both depend on them. The two link passes then pass data to
 * each other only through the id files that readIds parses. Scratch state lives under target/aapt,
 * and each cache there (unpacked directories, compiled zips, stub APK, class stamps) is reused
 * only while it is newer than its input or its stamp text still matches.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android resource step for a Maven build (no Gradle, no Android SDK). Run as a single-file
 * Java program from exec-maven-plugin in generate-sources, after maven-dependency-plugin has
 * unpacked the AARs into target/aars (main) and target/test-aars (test-only):
 *
 *   java build-tools/AaptTool.java <basedir> <builddir> <app.package> [android-all.jar]
 *
 * 0. unpacks each AAR into target/aars/{main,test}/NAME, and builds a framework stub (see frameworkStub);
 * 1. extracts classes.jar (+ libs/*.jar) of every AAR into target/classes or target/test-classes,
 *    so they are on the compile and test class paths;
 * 2. aapt2 compile per res dir, link pass 1 (AAR res as overlays, app res last) -> real names (--emit-ids);
 * 3. --stable-ids file pinning every id declared in an R.java under src/main/java;
 * 4. aapt2 link pass 2 -> target/app-resources.apk (with src/main/assets) + R.java for the app package and every AAR package;
 * 5. checks every pinned id came out as pinned;
 * 6. writes com/android/tools/test_config.properties (Robolectric's non-Gradle hook).
 *
 * Env: AAPT2 (default Debian's aapt2 2.19 from package "aapt"), ANDROID_FRAMEWORK_RES (default Debian's
 * API-29 framework-res.apk; several may be joined with ':').
 */
public class AaptTool {
  /**
   * Matches a nested class header such as "public static final class string {"; group 1 is the
   * class name, which becomes the resource type for the fields that follow.
   */
  static final Pattern R_CLASS = Pattern.compile("\\bclass\\s+(\\w+)\\s*\\{");
  /**
   * Matches an initialised int field such as "int app_name = 0x7f0f0001;" in hex or decimal; group
   * 1 is the field name and group 2 the value.
   */
  static final Pattern R_FIELD = Pattern.compile("\\bint\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
  /**
   * Matches a bare assignment such as "x = 0x7f0f0001;" at the start of a line, the form found
   * inside a static initializer block when the field is declared without a value.
   */
  static final Pattern R_STATIC_INIT = Pattern.compile("^\\s*(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
  static final Pattern PACKAGE = Pattern.compile("^\\s*package\\s+([\\w.]+)\\s*;", Pattern.MULTILINE);
  static final Pattern MANIFEST_PKG = Pattern.compile("<manifest[^>]*?\\bpackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);
  /**
   * Parses one --emit-ids line: "com.app:style/Theme.App = 0x7f0f0001" gives type "style", name
   * "Theme.App" and the eight hex digits, and drops the package before the colon.
   */
  static final Pattern EMITTED = Pattern.compile("^[^:]+:([^/]+)/(.+?)\\s*=\\s*0x([0-9a-fA-F]{8})\\s*$");

  public static void main(String[] args) throws Exception {
    long t0 = System.currentTimeMillis();
    // Arguments are the base directory, the build directory, the app package and an optional
    // android-all jar; with fewer than three, the array access throws.
    Path base = Paths.get(args[0]).toAbsolutePath(), target = Paths.get(args[1]).toAbsolutePath();
    String appPkg = args[2];
    // Debian's package "aapt" also ships aapt2 2.19; aapt v1 cannot pin ids (see notes)
    String aapt2 = System.getenv().getOrDefault("AAPT2", "/usr/lib/android-sdk/build-tools/debian/aapt2");
    String fw = System.getenv().getOrDefault("ANDROID_FRAMEWORK_RES",
        "/usr/share/android-framework-res/framework-res.apk");
    // Every ':'-separated entry must be an existing regular file before anything runs, so a
    // missing framework APK stops the build up front rather than inside aapt2.
    for (String f : fw.split(":")) // several -I allowed, e.g. framework-res.apk:framework-stub.apk
      if (!Files.isRegularFile(Paths.get(f)))
        fail(f + " missing: apt-get install -y aapt android-framework-res");
    // The bare name "aapt2" skips the executable check and is left for ProcessBuilder to find on
    // the PATH.
    if (!Files.isExecutable(Paths.get(aapt2)) && !aapt2.equals("aapt2"))
      fail(aapt2 + " missing: apt-get install -y aapt android-framework-res");

    Path work = target.resolve("aapt");
    Files.createDirectories(work);
    // Main and test AARs are kept apart: only main AARs contribute resources and R packages below,
    // while test AARs only supply classes.
    List<Path> mainAars = unpackAars(work.resolve("aars-main.txt"), target.resolve("aars/main"));
    List<Path> testAars = unpackAars(work.resolve("aars-test.txt"), target.resolve("aars/test"));
    // The stub is built from the first framework APK only and appended as one more ':' entry, so
    // both link passes receive it as an extra -I.
    if (args.length > 3 && !args[3].isEmpty()) // android-all jar: add API-35 public names missing from API 29
      fw = fw + ":" + frameworkStub(aapt2, fw.split(":")[0], Paths.get(args[3]), work.resolve("framework-stub"));
    // Each class set has its own stamp file, so the main and test trees are re-extracted
    // independently of each other.
    extractClasses(mainAars, target.resolve("classes"), target.resolve("aapt/extracted-main.txt"));
    extractClasses(testAars, target.resolve("test-classes"), target.resolve("aapt/extracted-test.txt"));

    Path manifest = base.resolve("src/main/AndroidManifest.xml");
    Path appRes = base.resolve("src/main/res");
    List<Path> libRes = new ArrayList<>();
    Set<String> extraPkgs = new TreeSet<>();
    for (Path aar : mainAars) {
      Path res = aar.resolve("res");
      // AARs whose res directory is absent or empty are left out of the overlays, but their
      // manifest package is still collected.
      if (Files.isDirectory(res) && Files.list(res).findAny().isPresent()) libRes.add(res);
      Path m = aar.resolve("AndroidManifest.xml");
      if (Files.exists(m)) {
        Matcher mm = MANIFEST_PKG.matcher(Files.readString(m));
        // extraPkgs gathers the library packages that later get their own R class from
        // writeLibraryRs.
        if (mm.find()) extraPkgs.add(mm.group(1));
      }
    }

    // ids pinned by the R.java files kept in the sources: key "type/field" -> id
    Map<String, Integer> pinned = new TreeMap<>();
    Map<String, String> pinnedFrom = new HashMap<>();
    Set<String> srcRPackages = new TreeSet<>();
    List<String> errors = new ArrayList<>();
    List<Path> rFiles;
    try (Stream<Path> s = Files.walk(base.resolve("src/main/java"))) {
      // The walk result is sorted, so R.java files are read in a stable order; that order decides
      // which file is named in pinnedFrom and how conflicts are worded.
      rFiles = s.filter(p -> p.getFileName().toString().equals("R.java")).sorted().collect(Collectors.toList());
    }
    for (Path rf : rFiles) {
      String text = Files.readString(rf);
      Matcher pm = PACKAGE.matcher(text);
      if (pm.find()) srcRPackages.add(pm.group(1));
      String type = null;
      for (String line : text.split("\n")) {
        Matcher cm = R_CLASS.matcher(line);
        // type is the nested class currently open; a header for the outer class R resets it to
        // null, so fields outside a nested class are never pinned.
        if (cm.find()) { type = cm.group(1).equals("R") ? null : cm.group(1); continue; }
        Matcher fm = R_FIELD.matcher(line);
        // styleable fields are skipped because they hold attribute arrays and indexes rather than
        // resource ids.
        if (type == null || type.equals("styleable")) continue;
        // When R_FIELD fails, fm is replaced by the static-initializer matcher, so group 1 and
        // group 2 mean the same thing for both forms.
        if (!fm.find() && !(fm = R_STATIC_INIT.matcher(line)).find()) continue; // "static final int x;" + "static { x = ...; }"
        String v = fm.group(2);
        // The value is parsed as a long and then cast, so eight-digit hex values with the top bit
        // set still fit; "0x7f0f0001" gives 2131689473.
        int id = v.startsWith("0x") ? (int) Long.parseLong(v.substring(2), 16) : (int) Long.parseLong(v);
        String key = type + "/" + fm.group(1);
        // The first file to pin a key keeps it. A later file with the same key and a different
        // value is recorded as an error, and the same value again is accepted silently.
        Integer old = pinned.putIfAbsent(key, id);
        if (old != null && old != id)
          errors.add(key + " is " + hex(old) + " in " + pinnedFrom.get(key) + " but " + hex(id) + " in " + rf);
        pinnedFrom.putIfAbsent(key, base.relativize(rf).toString());
      }
    }
    Map<Integer, String> byId = new HashMap<>();
    // A reverse check over the sorted pins reports one id pinned for two different keys as a
    // conflict as well.
    pinned.forEach((k, id) -> {
      String o = byId.putIfAbsent(id, k);
      if (o != null) errors.add(hex(id) + " pinned for both " + o + " and " + k);
    });
    // All conflicts are collected and reported together before aapt2 runs at all.
    if (!errors.isEmpty()) fail("conflicting pinned ids:\n  " + String.join("\n  ", errors));
    extraPkgs.remove(appPkg);
    // The app package gets its R from aapt2 --java, and packages whose R.java stays in src would
    // otherwise get a second class of the same name, so both are removed from extraPkgs.
    extraPkgs.removeAll(srcRPackages); // those R classes are kept as written in src

    // compile: one .flat zip per res dir (AARs cached until re-unpacked)
    List<String> overlays = new ArrayList<>();
    for (Path res : libRes) {
      // The compiled zip is named after the AAR directory and rebuilt only when it is missing or
      // older than that directory, whose time changes whenever unpackAars unpacks it again.
      Path z = work.resolve("compiled/" + res.getParent().getFileName() + ".zip");
      if (!Files.exists(z) || Files.getLastModifiedTime(z).compareTo(Files.getLastModifiedTime(res.getParent())) < 0) {
        Files.createDirectories(z.getParent());
        run(List.of(aapt2, "compile", "--dir", res.toString(), "-o", z.toString()), null);
      }
      overlays.add(z.toString());
    }
    Path appZip = work.resolve("compiled/app.zip");
    // The app's own res directory is compiled on every run, with no cache.
    run(List.of(aapt2, "compile", "--dir", appRes.toString(), "-o", appZip.toString()), null);
    overlays.add(appZip.toString()); // last overlay wins: app over libraries

    // pass 1: only to learn real names (R field "Theme_App" is resource "Theme.App")
    Path ids1 = work.resolve("pass1-ids.txt");
    // Pass 1 links the same inputs without stable ids, and only its --emit-ids file is used
    // afterwards.
    run(link(aapt2, fw, manifest, overlays, work.resolve("pass1.apk"), ids1), null);
    Map<String, String> realName = new HashMap<>(); // type/normalized -> name
    // realName undoes the R field naming: "style/Theme_App" maps back to "Theme.App", so a pinned
    // key taken from R.java can be written with the name aapt2 expects.
    readIds(ids1).forEach((tn, id) -> {
      String[] p = tn.split("/", 2);
      realName.put(p[0] + "/" + norm(p[1]), p[1]);
    });

    StringBuilder stable = new StringBuilder();
    List<String> missing = new ArrayList<>();
    int n = 0;
    // Each pinned key with a known resource becomes a line such as "com.app:style/Theme.App =
    // 0x7f0f0001". All overlays link into the one app package, so appPkg prefixes every line. Keys
    // without a resource go to missing instead.
    for (Map.Entry<String, Integer> e : pinned.entrySet()) {
      String name = realName.get(e.getKey());
      if (name == null) { missing.add(e.getKey() + " (" + pinnedFrom.get(e.getKey()) + ")"); continue; }
      String type = e.getKey().substring(0, e.getKey().indexOf('/'));
      stable.append(appPkg).append(':').append(type).append('/').append(name)
            .append(" = ").append(hex(e.getValue())).append('\n');
      n++;
    }
    Path stableIds = work.resolve("stable-ids.txt");
    Files.writeString(stableIds, stable);
    // unpinned.txt is rewritten on every run and holds only a newline when nothing is missing.
    Files.writeString(work.resolve("unpinned.txt"), String.join("\n", missing) + "\n");
    // Pins without a resource produce a warning only and do not stop the build.
    if (!missing.isEmpty())
      System.out.println("[aapt2] WARNING " + missing.size() + " pinned ids have no resource yet (target/aapt/unpinned.txt)");

    // pass 2: the real one
    Path gen = target.resolve("generated-sources/aapt");
    // Previously generated R files are removed, so R classes for dropped packages do not remain in
    // the compile.
    deleteTree(gen);
    Files.createDirectories(gen);
    Path apk = target.resolve("app-resources.apk");
    Path ids2 = work.resolve("final-ids.txt");
    // Pass 2 reuses the pass-1 command line and appends the stable ids, the Java output directory
    // and the R.txt that writeLibraryRs reads.
    List<String> cmd2 = link(aapt2, fw, manifest, overlays, apk, ids2);
    cmd2.addAll(List.of("--stable-ids", stableIds.toString(), "--java", gen.toString(),
        "--output-text-symbols", work.resolve("R.txt").toString()));
    Path assets = base.resolve("src/main/assets"); // read through the AssetManager (ResourceUtils.readAssets2String)
    if (Files.isDirectory(assets)) cmd2.addAll(List.of("-A", assets.toString()));
    run(cmd2, null);
    // R classes for AAR packages: only each library's own symbols (its R.txt), values from the final
    // table. aapt2 --extra-packages would copy all ~4500 fields into every package (javac +10 s).
    int libR = writeLibraryRs(work.resolve("R.txt"), mainAars, extraPkgs, gen);

    Map<String, Integer> finalIds = readIds(ids2);
    Map<String, Integer> finalNorm = new HashMap<>();
    // Final names are normalized the same way as the pinned keys, so "style/Theme.App" is compared
    // against the key "style/Theme_App".
    finalIds.forEach((tn, id) -> finalNorm.put(tn.substring(0, tn.indexOf('/') + 1)
        + norm(tn.substring(tn.indexOf('/') + 1)), id));
    for (Map.Entry<String, Integer> e : pinned.entrySet()) {
      Integer got = finalNorm.get(e.getKey());
      // A pin whose resource is absent (got is null) was already listed as missing and is not
      // treated as an error here.
      if (got != null && !got.equals(e.getValue()))
        errors.add(e.getKey() + " pinned " + hex(e.getValue()) + " but aapt2 gave " + hex(got));
    }
    // errors is still empty when this check starts, because any earlier conflict would already
    // have ended the process in fail.
    if (!errors.isEmpty()) fail("pinned ids not honoured:\n  " + String.join("\n  ", errors));

    // The file is written under test-classes so it lands on the test class path; its paths are
    // absolute because base and target were made absolute.
    Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Files.writeString(cfg, "android_merged_manifest=" + manifest + "\n"
        + "android_resource_apk=" + apk + "\n"
        + "android_custom_package=" + appPkg + "\n");

    // n counts the pins written to stable-ids.txt, while pinned.size() counts every pin found in
    // the sources.
    System.out.printf("[aapt2] %d AARs (%d with res), %d test AARs, %d resources, %d/%d ids pinned and verified,"
        + " R for %s + %d AAR packages, %d ms%n", mainAars.size(), libRes.size(), testAars.size(),
        finalIds.size(), n, pinned.size(), appPkg, libR, System.currentTimeMillis() - t0);
  }

  /**
   * Debian's framework-res.apk is API 29, so newer AARs fail on e.g. android:attr/lStar (core 1.7+) or
   * android:color/system_neutral1_400 (material 1.6+), and aapt2 2.19 cannot read the API-35
   * resources.arsc inside android-all. Instead: take every public android.R constant of android-all
   * that framework-res.apk lacks and link a stub package "android" (id 0x01) declaring those names with
   * the same ids, passed as a second -I. Values are placeholders: only names/ids matter for linking; at
   * run time Robolectric uses the real API-35 framework. New attrs get format "any".
   */
  static String frameworkStub(String aapt2, String fw, Path androidAll, Path dir) throws Exception {
    // An existing stub is returned unchanged while it is newer than the android-all jar.
    Path apk = dir.resolve("framework-stub.apk");
    if (Files.exists(apk) && Files.getLastModifiedTime(apk).compareTo(Files.getLastModifiedTime(androidAll)) > 0)
      return apk.toString();
    Set<String> have = new HashSet<>(); // "type/name_normalized=0x..." in framework-res.apk
    Pattern dumpLine = Pattern.compile("resource (0x[0-9a-f]{8}) ([a-z]+)/(\\S+)");
    // The "quiet" argument keeps the large dump off the console. A dump line "resource 0x010100a0
    // attr/foo" becomes "attr/foo=0x010100a0", with the name normalized so dotted style names
    // compare equal to underscored R field names.
    for (String line : run(List.of(aapt2, "dump", "resources", fw), "quiet").split("\n")) {
      Matcher m = dumpLine.matcher(line);
      if (m.find()) have.add(m.group(2) + "/" + norm(m.group(3)) + "=" + m.group(1));
    }
    Map<String, Integer> typeIds = new HashMap<>();
    List<String[]> add = new ArrayList<>(); // type, name, id
    // The class loader has no parent, so android.R classes come only from android-all, and forName
    // loads them without initializing them.
    try (java.net.URLClassLoader cl = new java.net.URLClassLoader(new java.net.URL[] {androidAll.toUri().toURL()}, null)) {
      for (String t : List.of("attr", "id", "style", "string", "dimen", "color", "array", "drawable", "integer", "bool")) {
        Class<?> c;
        // Resource types that android-all has no class for are skipped.
        try { c = Class.forName("android.R$" + t, false, cl); } catch (ClassNotFoundException e) { continue; }
        List<String[]> mine = new ArrayList<>();
        Map<Integer, Integer> count = new HashMap<>();
        for (java.lang.reflect.Field f : c.getFields()) {
          if (f.getType() != int.class) continue;
          int id = f.getInt(null);
          // count tallies the type byte of each id: for 0x010100a0, (id >> 16) & 0xff is 0x01.
          count.merge((id >> 16) & 0xff, 1, Integer::sum);
          // A field is added when framework-res.apk lacks that name with exactly that id, so a
          // name already present under a different id is declared again.
          if (!have.contains(t + "/" + f.getName() + "=" + hex(id)))
            mine.add(new String[] {t, t.equals("style") ? f.getName().replace('_', '.') : f.getName(), hex(id)});
        }
        // main is the most frequent type byte in this class. With no int fields it is 0, and
        // nothing is added.
        int main = count.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(0);
        for (String[] e : mine) // skip ids in odd staging types (0x01b7....): aapt2 wants one id per type
          if (((Integer.decode(e[2]) >> 16) & 0xff) == main) add.add(e);
      }
    }
    // The stub directory is rebuilt from scratch, so resources from an older stub never carry
    // over.
    deleteTree(dir);
    Files.createDirectories(dir.resolve("res/values"));
    StringBuilder v = new StringBuilder("<resources>\n"), pub = new StringBuilder("<resources>\n");
    for (String[] e : add) {
      String t = e[0], n = e[1];
      // Each new name gets a placeholder value of its own type; the default branch covers bool,
      // the only type left in the list.
      v.append("  ").append(switch (t) {
        case "attr" -> "<attr name=\"" + n + "\"/>";
        case "id" -> "<item type=\"id\" name=\"" + n + "\"/>";
        case "style" -> "<style name=\"" + n + "\" parent=\"\"/>";
        case "string" -> "<string name=\"" + n + "\"></string>";
        case "dimen" -> "<dimen name=\"" + n + "\">0dp</dimen>";
        case "color" -> "<color name=\"" + n + "\">#00000000</color>";
        case "array" -> "<array name=\"" + n + "\"/>";
        case "drawable" -> "<drawable name=\"" + n + "\">#00000000</drawable>";
        case "integer" -> "<integer name=\"" + n + "\">0</integer>";
        default -> "<bool name=\"" + n + "\">false</bool>";
      }).append('\n');
      // public.xml fixes each stub resource to the id that android-all gives it.
      pub.append("  <public type=\"").append(t).append("\" name=\"").append(n).append("\" id=\"")
         .append(e[2]).append("\"/>\n");
    }
    Files.writeString(dir.resolve("res/values/stub.xml"), v + "</resources>\n");
    Files.writeString(dir.resolve("res/values/public.xml"), pub + "</resources>\n");
    Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest package=\"android\"/>\n");
    run(List.of(aapt2, "compile", "--dir", dir.resolve("res").toString(), "-o", dir.resolve("stub.zip").toString()), null);
    // Unlike the app passes, this link gets no -I input.
    run(List.of(aapt2, "link", "--manifest", dir.resolve("AndroidManifest.xml").toString(), "-o", apk.toString(),
        dir.resolve("stub.zip").toString()), null);
    System.out.println("[aapt2] framework stub: " + add.size() + " API 30-35 names from " + androidAll.getFileName());
    return apk.toString();
  }

  /**
   * Builds the aapt2 link command shared by both passes and returns a mutable list so pass 2 can
   * append to it. --auto-add-overlay lets an overlay add resources that no earlier input declared,
   * which is how every library and app resource enters here through -R.
   */
  static List<String> link(String aapt2, String fw, Path manifest, List<String> overlays, Path out, Path emitIds) {
    List<String> c = new ArrayList<>(List.of(aapt2, "link", "--auto-add-overlay", "--no-version-vectors",
        "--manifest", manifest.toString(), "-o", out.toString(), "--emit-ids", emitIds.toString()));
    // Each framework file becomes its own -I, in the order given.
    for (String f : fw.split(":")) c.addAll(List.of("-I", f));
    for (String o : overlays) c.addAll(List.of("-R", o)); // later -R overrides earlier
    return c;
  }

  /**
   * Matches one R.txt line such as "int attr colorPrimary 0x7f030001" or "int[] styleable View {
   * 0x7f030001, 0x7f030002 }"; the groups are the Java type, the resource type, the name and the
   * rest of the line as the value.
   */
  static final Pattern RTXT = Pattern.compile("^(int(?:\\[\\])?) (\\w+) (\\w+) (.+)$");

  /**
   * Returns the number of R.java files written. Only AARs that have both an R.txt and a manifest
   * whose package is in pkgs take part.
   */
  static int writeLibraryRs(Path finalRTxt, List<Path> aars, Set<String> pkgs, Path gen) throws IOException {
    Map<String, String[]> all = new HashMap<>(); // "type/name" -> {javaType, value}
    for (String line : Files.readAllLines(finalRTxt)) {
      Matcher m = RTXT.matcher(line);
      // all holds the final pass-2 value of every symbol, keyed as "type/name".
      if (m.matches()) all.put(m.group(2) + "/" + m.group(3), new String[] {m.group(1), m.group(4)});
    }
    int count = 0;
    for (Path aar : aars) {
      Path rTxt = aar.resolve("R.txt"), man = aar.resolve("AndroidManifest.xml");
      if (!Files.exists(rTxt) || !Files.exists(man)) continue;
      Matcher pm = MANIFEST_PKG.matcher(Files.readString(man));
      if (!pm.find() || !pkgs.contains(pm.group(1))) continue;
      Map<String, StringBuilder> byType = new TreeMap<>();
      for (String line : Files.readAllLines(rTxt)) {
        Matcher m = RTXT.matcher(line);
        if (!m.matches()) continue;
        String[] v = all.get(m.group(2) + "/" + m.group(3));
        // Library symbols that the final table lacks are dropped.
        if (v == null) continue;
        // byType is a TreeMap, so nested classes come out sorted by type. An int[] value "{ a, b
        // }" is written as it is and so forms an array initializer.
        byType.computeIfAbsent(m.group(2), k -> new StringBuilder()).append("    public static final ")
            .append(v[0]).append(' ').append(m.group(3)).append(" = ")
            .append(v[0].equals("int") ? v[1] : v[1].replace("{", "{").trim()).append(";\n");
      }
      // A library none of whose symbols survive gets no R file.
      if (byType.isEmpty()) continue;
      StringBuilder java = new StringBuilder("package " + pm.group(1) + ";\n\npublic final class R {\n");
      byType.forEach((t, body) -> java.append("  public static final class ").append(t).append(" {\n")
          .append(body).append("  }\n"));
      java.append("}\n");
      // The file goes under the package's directory in gen: "com.example.lib" gives
      // com/example/lib/R.java.
      Path out = gen.resolve(pm.group(1).replace('.', '/') + "/R.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, java);
      count++;
    }
    return count;
  }

  /**
   * Converts a resource name to its R field form by turning '.', ':' and '-' into '_': "Theme.App"
   * becomes "Theme_App".
   */
  static String norm(String name) { return name.replaceAll("[.:-]", "_"); }

  /** "type/name" -> id from an aapt2 --emit-ids file ("pkg:type/name = 0x7f010000"). */
  static Map<String, Integer> readIds(Path f) throws IOException {
    // LinkedHashMap keeps the file order, and a repeated "type/name" keeps the last id read.
    Map<String, Integer> m = new LinkedHashMap<>();
    for (String line : Files.readAllLines(f)) {
      Matcher im = EMITTED.matcher(line);
      // Lines that do not match EMITTED are ignored; the hex is parsed as a long so values with
      // the top bit set still cast to an int.
      if (im.find()) m.put(im.group(1) + "/" + im.group(2), (int) Long.parseLong(im.group(3), 16));
    }
    return m;
  }

  /** Unzips each .aar listed (by dependency:build-classpath) into its own directory; drops stale ones. */
  static List<Path> unpackAars(Path list, Path into) throws IOException {
    List<Path> dirs = new ArrayList<>();
    List<Path> files = new ArrayList<>();
    // A missing list file yields no AARs, and every existing subdirectory is then deleted as
    // stale.
    if (Files.exists(list))
      for (String f : Files.readString(list).trim().split(File.pathSeparator))
        if (f.endsWith(".aar")) files.add(Paths.get(f));
    // Sorting by file name fixes the returned order, which becomes both the overlay order (later
    // wins) and the class extraction order.
    files.sort(Comparator.comparing(p -> p.getFileName().toString()));
    Set<String> keep = files.stream().map(f -> f.getFileName().toString().replaceAll("\\.aar$", ""))
        .collect(Collectors.toSet());
    // Directories whose name matches no listed AAR are deleted.
    for (Path stale : subdirs(into))
      if (!keep.contains(stale.getFileName().toString())) deleteTree(stale);
    for (Path f : files) {
      Path d = into.resolve(f.getFileName().toString().replaceAll("\\.aar$", ""));
      // An AAR is unpacked again only when its directory is missing or older than the .aar; the
      // fresh unzip gives the directory a new time, which also invalidates its compiled-res zip.
      if (!Files.isDirectory(d) || Files.getLastModifiedTime(d).compareTo(Files.getLastModifiedTime(f)) < 0) {
        deleteTree(d);
        Files.createDirectories(d);
        unzip(f, d, false);
      }
      dirs.add(d);
    }
    return dirs;
  }

  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
  static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\b[^>]*\\bname=\"android:[^\"]+\"[^>]*>");
  static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");

  /**
   * Rewrites aapt2-only syntax in an AAR's res/values*: {@code <id name=../>} becomes
   * {@code <item type="id" name=../>}; format= is dropped from {@code <attr name="android:..">}
   * (aapt v1: 'Attribute "android:translationX" has already been defined'); in other XML files
   * "@id/" becomes "@+id/".
   */
  static void sanitizeValues(Path res) throws IOException {
    if (!Files.isDirectory(res)) return;
    List<Path> xmls;
    try (Stream<Path> s = Files.walk(res)) {
      xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
    }
    for (Path x : xmls) {
      if (!x.getParent().getFileName().toString().startsWith("values")) {
        // aapt v1 rejects forward references "@id/x" before "@+id/x" (aapt2 accepts them)
        String in = Files.readString(x), out = in.replace("\"@id/", "\"@+id/");
        if (!out.equals(in)) Files.writeString(x, out);
        continue;
      }
      String in = Files.readString(x), out = ID_TAG.matcher(in).replaceAll("<item type=\"id\" name=\"$1\"/>");
      Matcher m = ANDROID_ATTR.matcher(out);
      StringBuilder sb = new StringBuilder();
      while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(FORMAT.matcher(m.group()).replaceAll("")));
      m.appendTail(sb);
      out = sb.toString();
      if (!out.equals(in)) Files.writeString(x, out);
    }
  }

  static void extractClasses(List<Path> aars, Path dest, Path stamp) throws IOException {
    // The stamp text lists the AAR directory names plus the hash of the JETIFY map. Extraction is
    // skipped only when this text equals the stamp and dest exists.
    String want = aars.stream().map(p -> p.getFileName().toString()).collect(Collectors.joining("\n"))
        + "\njetify " + new TreeMap<>(JETIFY).hashCode(); // re-extract when the renames change
    if (Files.exists(stamp) && Files.readString(stamp).equals(want) && Files.isDirectory(dest)) return;
    Files.createDirectories(dest);
    for (Path aar : aars) {
      List<Path> jars = new ArrayList<>();
      if (Files.exists(aar.resolve("classes.jar"))) jars.add(aar.resolve("classes.jar"));
      if (Files.isDirectory(aar.resolve("libs")))
        try (Stream<Path> s = Files.list(aar.resolve("libs"))) {
          s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
        }
      // Jars are unzipped in AAR order, each AAR's classes.jar before its sorted libs jars; a
      // later jar overwrites an earlier jar's file of the same name.
      for (Path jar : jars) unzip(jar, dest, true);
    }
    // The stamp is written only after every jar is extracted, so an interrupted extraction is
    // redone on the next run.
    Files.createDirectories(stamp.getParent());
    Files.writeString(stamp, want);
  }

  /**
   * classesOnly selects class-path mode: .class entries pass through jetify, and each jar's
   * MANIFEST.MF, module-info.class and signature files are left out. false copies every file
   * unchanged.
   */
  static void unzip(Path jar, Path dest, boolean classesOnly) throws IOException {
    try (ZipInputStream z = new ZipInputStream(Files.newInputStream(jar))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        String n = e.getName();
        if (e.isDirectory()) continue;
        if (classesOnly && (n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")
            || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)"))) continue;
        // Entries whose normalized path leaves dest, such as "../x", are skipped.
        Path out = dest.resolve(n).normalize();
        if (!out.startsWith(dest)) continue;
        Files.createDirectories(out.getParent());
        // Class bytes are read whole for jetify; all other entries stream straight from the zip.
        if (classesOnly && n.endsWith(".class")) { Files.write(out, jetify(z.readAllBytes())); continue; }
        Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  // Jetifier's job for the few pre-AndroidX AARs (arouter-api 1.5.2 calls android.support.v4 ActivityCompat,
  // ActivityOptionsCompat, Fragment; SmartRefreshLayout 2.1.0 its support views and annotations): rename
  // those classes in the constant pool's Utf8 entries.
  static final Map<String, String> JETIFY = Map.ofEntries(
      Map.entry("android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"),
      Map.entry("android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"),
      Map.entry("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"),
      Map.entry("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
      Map.entry("android/support/v4/view/NestedScrollingChild", "androidx/core/view/NestedScrollingChild"),
      Map.entry("android/support/v4/view/NestedScrollingChildHelper", "androidx/core/view/NestedScrollingChildHelper"),
      Map.entry("android/support/v4/view/NestedScrollingParent", "androidx/core/view/NestedScrollingParent"),
      Map.entry("android/support/v4/view/NestedScrollingParentHelper", "androidx/core/view/NestedScrollingParentHelper"),
      Map.entry("android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"),
      Map.entry("android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"),
      Map.entry("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
      Map.entry("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
      Map.entry("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
      Map.entry("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
      Map.entry("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"));
  /**
   * Finds a support-library class name inside a Utf8 constant, stopping lazily before ';', '$',
   * '<' or the end. "Landroid/support/v4/view/ViewPager$OnPageChangeListener;" yields
   * "android/support/v4/view/ViewPager", so inner classes follow their outer class.
   */
  static final Pattern SUPPORT_CLASS = Pattern.compile("android/support/[\\w/]+?(?=[;$<]|$)");

  /**
   * Only the constant pool is rewritten. Every other structure refers to pool entries by index,
   * and the pool keeps its count and order, so the rest of the class is copied byte for byte.
   */
  static byte[] jetify(byte[] b) throws IOException {
    // ISO-8859-1 maps each byte to one char, which makes this a byte-level search; classes without
    // the prefix are returned as the same array.
    if (!new String(b, StandardCharsets.ISO_8859_1).contains("android/support/")) return b;
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
    ByteArrayOutputStream bos = new ByteArrayOutputStream(b.length + 64);
    DataOutputStream out = new DataOutputStream(bos);
    out.writeInt(in.readInt()); out.writeInt(in.readInt()); // magic, version
    // Pool entries are numbered from 1 to count-1, which sets the loop bounds.
    int count = in.readUnsignedShort();
    out.writeShort(count);
    for (int i = 1; i < count; i++) {
      int tag = in.readUnsignedByte();
      out.writeByte(tag);
      switch (tag) {
        case 1: {
          // readUTF and writeUTF use the same two-byte length and modified UTF-8 as a class-file
          // Utf8 entry, so the rewritten string may differ in length.
          String u = in.readUTF();
          Matcher m = SUPPORT_CLASS.matcher(u);
          StringBuilder sb = new StringBuilder();
          // Anything under android/support/annotation/ moves to androidx/annotation/ by prefix;
          // other matches are looked up in JETIFY and stay unchanged when not listed.
          while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(m.group().startsWith("android/support/annotation/")
              ? m.group().replace("android/support/annotation/", "androidx/annotation/") : JETIFY.getOrDefault(m.group(), m.group())));
          m.appendTail(sb);
          out.writeUTF(sb.toString());
          break;
        }
        case 5: case 6: out.write(in.readNBytes(8)); i++; break;       // long, double: two slots
        // The other tags are copied by their fixed sizes from the class-file format: 4 bytes for
        // int, float, member references, name-and-type and dynamic entries, 3 for a method handle,
        // and 2 for class, string, method type, module and package.
        case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.write(in.readNBytes(4)); break;
        case 15: out.write(in.readNBytes(3)); break;
        case 7: case 8: case 16: case 19: case 20: out.write(in.readNBytes(2)); break;
        // An unknown tag stops with an IOException, since the length of its data cannot be known.
        default: throw new IOException("constant pool tag " + tag);
      }
    }
    // Everything after the pool is copied unchanged.
    in.transferTo(out);
    return bos.toByteArray();
  }

  /**
   * Lists the direct subdirectories in sorted order, or returns an empty list when dir does not
   * exist.
   */
  static List<Path> subdirs(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) return List.of();
    try (Stream<Path> s = Files.list(dir)) {
      return s.filter(Files::isDirectory).sorted().collect(Collectors.toList());
    }
  }

  /**
   * Runs cmd with stderr merged into stdout and returns the text. Output is read fully before
   * waitFor, so the child cannot block on a full pipe. Any non-null quiet suppresses echoing; a
   * non-zero exit prints the output to stderr and ends the process.
   */
  static String run(List<String> cmd, String quiet) throws Exception {
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (rc != 0) {
      System.err.println(out);
      fail("exit " + rc + ": " + String.join(" ", cmd));
    }
    if (quiet == null && !out.isBlank()) System.out.print(out);
    return out;
  }

  /**
   * Deletes a file or a whole tree; reverse path order puts children before their parent, so each
   * directory is already empty when it is deleted.
   */
  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
    }
  }

  /**
   * Formats an id as 0x plus eight lowercase hex digits, the form used in stable-ids lines and in
   * the keys of have: 2131689473 gives "0x7f0f0001".
   */
  static String hex(int id) { return String.format("0x%08x", id); }

  /**
   * Exits with status 1, so no caller ever continues past it, even where code follows the call.
   */
  static void fail(String msg) {
    System.err.println("[aapt2] ERROR " + msg);
    System.exit(1);
  }
}
