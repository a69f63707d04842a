/*
 * Contract for a cloud storage backend: configure with a token and observer, download objects by
 * path, then destroy.
 */
package com.brirolin.iot.core.cloud.storage

import android.content.Context

interface ObjectStorage {

    fun configure(context: Context, accessToken: StorageAccessToken, observer: Observer)

    fun download(filePath: String, playbackTimeMs: Long)

    fun destroy()
}
