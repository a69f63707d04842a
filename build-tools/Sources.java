/*
 * Builds the compile tree by hard-linking every .kt and .java file of the given roots into the
 * output directory, leaving out the files named in the list. The list is read first, the output
 * tree is wiped, and then each root is walked in argument order. Any listed name that is never met
 * fails the build, so the list cannot keep stale entries.
 */
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * The main source set: every .kt and .java file under the given roots except those named in the
 * list of files that don't compile yet (one path a line, relative to the base directory; '#' starts
 * a comment). The files are hard-linked (copied where links fail) into one tree that the Kotlin and
 * Java compilers read, so the sources themselves stay where they are.
 *
 *   java build-tools/Sources.java <basedir> <list> <out> <root>...
 */
public class Sources {
  public static void main(String[] args) throws IOException {
    Path base = Paths.get(args[0]).toAbsolutePath(), out = Paths.get(args[2]).toAbsolutePath();
    Set<String> left = new TreeSet<>();
    for (String line : Files.readAllLines(base.resolve(args[1]))) {
      // Text after '#' is dropped, and blank lines are ignored.
      String l = line.replaceAll("#.*", "").trim();
      if (!l.isEmpty()) left.add(l);
    }
    if (Files.exists(out))
      try (Stream<Path> s = Files.walk(out)) {
        for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
      }
    int n = 0;
    Set<String> seen = new HashSet<>();
    for (int i = 3; i < args.length; i++) {
      Path root = base.resolve(args[i]);
      if (!Files.isDirectory(root)) continue;
      List<Path> files;
      try (Stream<Path> s = Files.walk(root)) {
        files = s.filter(p -> p.toString().endsWith(".kt") || p.toString().endsWith(".java")).sorted()
            .collect(Collectors.toList());
      }
      for (Path f : files) {
        // List entries are compared as base-relative paths with '/' separators on every platform.
        String rel = base.relativize(f).toString().replace('\\', '/');
        if (left.contains(rel)) { seen.add(rel); continue; }
        // Files are placed relative to their own root, so the package directories of several roots
        // merge into one tree.
        Path to = out.resolve(root.relativize(f));
        Files.createDirectories(to.getParent());
        try {
          Files.createLink(to, f);
        } catch (IOException | UnsupportedOperationException e) {
          Files.copy(f, to);
        }
        n++;
      }
    }
    left.removeAll(seen);
    if (!left.isEmpty()) {
      System.err.println("[sources] ERROR listed but not found: " + left);
      System.exit(1);
    }
    System.out.printf("[sources] %d files compiled, %d left out (%s)%n", n, seen.size(), args[1]);
  }
}
