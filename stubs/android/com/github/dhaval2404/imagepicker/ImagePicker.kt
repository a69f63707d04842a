// Stand-in for ImagePicker (com.github.dhaval2404:imagepicker), which no reachable registry serves. Its own picker
// screen can't be had: galleryOnly().createIntent() gives the system's "pick an image" chooser, whose result (the
// picked image's Uri with RESULT_OK, or RESULT_CANCELED when nothing was picked or no gallery app is there) comes back
// to the caller's result launcher as the library's would.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent

class ImagePicker {
    companion object {
        const val RESULT_ERROR = 64
        const val EXTRA_ERROR = "extra.error"

        @JvmStatic
        fun with(activity: Activity) = Builder(activity)

        /** The error message a RESULT_ERROR result carries. */
        @JvmStatic
        fun getError(data: Intent?): String = data?.getStringExtra(EXTRA_ERROR) ?: "Unknown Error!"
    }

    class Builder(private val activity: Activity) {
        /** The chooser offers the gallery apps only (no camera), which is all this stand-in does. */
        fun galleryOnly(): Builder = this

        fun createIntent(onResult: (Intent) -> Unit) {
            val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
            onResult(Intent.createChooser(pick, null))
        }
    }
}
