/*
 * File helpers built on java.io: folder checks and creation, writing and copying whole files,
 * recursive deletion, and zipping. delete and add walk folders recursively through listFiles.
 * Every stream is opened in try-with-resources, so it closes on success and on error.
 */
package com.brirolin.base.toolkit;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class FileUtil {

    private FileUtil() {
    }

    public static boolean isFolderExists(String path) {
        return path != null && new File(path).isDirectory();
    }

    /** Creates the folder and its parents; true when it exists afterwards. */
    public static boolean createFolder(String path) {
        if (path == null) return false;
        File f = new File(path);
        // mkdirs returns false when the folder already exists, so isDirectory is checked first to
        // report true in that case.
        return f.isDirectory() || f.mkdirs();
    }

    /** The app's external files folder, or its internal one when there is none. */
    public static String getDiskFileDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) dir = context.getFilesDir();
        return dir.getAbsolutePath();
    }

    public static boolean wirteFile(File file, byte[] data) {
        File parent = file.getParentFile();
        // Missing parent folders are created first. If that fails, opening the file fails, and the
        // method reports false.
        if (parent != null && !parent.exists()) parent.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void copyFile(File source, File target) throws IOException {
        // target is created or truncated. An IOException from either stream reaches the caller.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        }
    }

    /** Deletes the folder and everything in it. */
    public static boolean deleteDirectory(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File f) {
        // listFiles returns null for a plain file or an unreadable folder, so a plain file goes
        // straight to delete.
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) delete(c);
        }
        // Children go first, because File.delete cannot remove a non-empty folder. The result
        // tells only whether the top item went, and that fails if any child remained.
        return f.delete();
    }

    /** Zips the file or folder at source (folder entries relative to it) into target. */
    public static void zip(String source, String target) throws IOException {
        File src = new File(source);
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(target))) {
            if (src.isDirectory()) {
                File[] children = src.listFiles();
                if (children != null) {
                    for (File c : children) {
                        // Skips the archive itself when target lies directly inside source, so the
                        // zip does not try to include its own output.
                        if (!c.getAbsolutePath().equals(new File(target).getAbsolutePath())) add(zos, c, c.getName());
                    }
                }
            } else {
                add(zos, src, src.getName());
            }
        }
    }

    private static void add(ZipOutputStream zos, File f, String name) throws IOException {
        if (f.isDirectory()) {
            File[] children = f.listFiles();
            if (children != null) {
                for (File c : children) add(zos, c, name + "/" + c.getName());
            }
            // Folders add no entry of their own, so an empty folder does not appear in the
            // archive.
            return;
        }
        zos.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(f)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) zos.write(buf, 0, n);
        }
        zos.closeEntry();
    }
}
