// Stand-in for ImagePicker's FileUriUtils (com.github.dhaval2404:imagepicker), which no reachable registry serves:
// the file path of a picked image's Uri; a content Uri without a readable path is copied into the app's cache.
package com.github.dhaval2404.imagepicker.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

object FileUriUtils {
    fun getRealPath(context: Context, uri: Uri): String? {
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        if (uri.scheme != ContentResolver.SCHEME_CONTENT) return null
        runCatching {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { c ->
                if (c.moveToFirst()) c.getString(0)?.takeIf { File(it).canRead() }?.let { return it }
            }
        }
        return runCatching {
            val file = File(context.cacheDir, "image_picker_${System.currentTimeMillis()}")
            context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
                ?: return null
            file.absolutePath
        }.getOrNull()
    }
}
