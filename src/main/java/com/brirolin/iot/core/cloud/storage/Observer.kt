/*
 * Callbacks from a storage backend: the configuration outcome, then download start, data or
 * failure with the playback time.
 */
package com.brirolin.iot.core.cloud.storage

interface Observer {

    fun onConfiguredSuccess()

    fun onConfiguredFailure(code: Int, message: String)

    fun onDownloadStart(time: Long)

    fun onDownloadSuccess(data: ByteArray, time: Long)

    fun onDownloadFailure(code: Int, message: String, time: Long)
}
