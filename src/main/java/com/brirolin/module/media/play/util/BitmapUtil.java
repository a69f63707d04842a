/*
 * Writes a bitmap to a file, creating missing folders, and reports success as a boolean instead of
 * throwing.
 */
package com.brirolin.module.media.play.util;

import android.graphics.Bitmap;

import com.tg.appcommon.android.TGLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves snapshots of a player.
 */
public class BitmapUtil {

	private static final String TAG = "BitmapUtil";

	/** Writes the bitmap to file, making its folder; true when written. */
	public static boolean saveBitmapToFile(File file, Bitmap bitmap, Bitmap.CompressFormat format) {
		if (file == null || bitmap == null) {
			return false;
		}
		File parent = file.getParentFile();
		if (parent != null && !parent.exists() && !parent.mkdirs()) {
			TGLog.i(TAG, "[saveBitmapToFile] can't make " + parent);
			return false;
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Quality 90 applies to lossy formats such as JPEG; PNG ignores it.
			return bitmap.compress(format, 90, out);
		} catch (IOException e) {
			TGLog.i(TAG, "[saveBitmapToFile] " + e);
			// On an I/O error the partly written file is deleted.
			file.delete();
			return false;
		}
	}
}
