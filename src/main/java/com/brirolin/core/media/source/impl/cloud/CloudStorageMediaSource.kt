package com.brirolin.core.media.source.impl.cloud

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.brirolin.core.media.source.MediaFrame
import com.brirolin.core.media.source.MediaSource
import com.brirolin.core.media.source.impl.Speed
import com.brirolin.iot.core.cloud.storage.ObjectStorageService
import com.brirolin.iot.core.cloud.storage.Observer
import com.brirolin.module.camera.query.DeviceCoreQuery
import com.tg.appcommon.android.TGLog
import com.tg.data.http.entity.AVFrames
import com.tg.data.media.CloudDecodeThread
import com.tg.data.media.OnCloudDecodeListener

/**
 * Plays a device's cloud recording: the five-second files of a [DataSource] are downloaded one
 * after another from the object storage, decrypted with the device's key, decoded into frames and
 * handed on while producing is enabled.
 */
class CloudStorageMediaSource(
    private val context: Context,
    deviceId: String,
) : MediaSource() {

    /**
     * One recording: UTC start and end in milliseconds, and where it is stored.
     */
    data class DataSource(
        val startTime: Long,
        val endTime: Long,
        val storageId: String?,
    )

    interface ObtainStatusObserver {
        /** A file download began; time is its playback time (ms). */
        fun onStart(time: Long)

        fun onSuccess(time: Long)

        fun onError(time: Long, code: Int, message: String)

        /** The last file of the data source was handed on. */
        fun onComplete()

        fun onDataSourceChanged(dataSource: DataSource)
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private var observer: ObtainStatusObserver? = null
    private var dataSource: DataSource? = null
    private var position = 0L
    private var paused = false
    private var downloading = false
    private var decodeThread: Thread? = null
    private val decoder = CloudDecodeThread()
    private val storage = ObjectStorageService(context, deviceId, StorageObserver())

    init {
        this.deviceId = deviceId
        decoder.setListener(DecodeListener())
        decoder.setEmptyListener { mainHandler.post { onFileDecoded() } }
        DeviceCoreQuery.querySingle(deviceId) { resp ->
            if (resp.success) decoder.setDesKey(resp.data?.decryptKey)
        }
    }

    fun setObtainStatusObserver(observer: ObtainStatusObserver) {
        this.observer = observer
    }

    fun setDataSource(dataSource: DataSource) {
        TGLog.i(TAG, "[$deviceId][setDataSource] $dataSource")
        this.dataSource = dataSource
        this.position = dataSource.startTime
        decoder.clearData()
        downloading = false
        observer?.onDataSourceChanged(dataSource)
    }

    /**
     * Plays from a moment of the data source on, also after a pause; 0 or a moment outside it plays
     * it from its start.
     */
    fun seek(time: Long) {
        val source = dataSource ?: return
        position = if (time in source.startTime until source.endTime) time else source.startTime
        TGLog.i(TAG, "[$deviceId][seek] $position")
        decoder.clearData()
        downloading = false
        resume()
    }

    fun pause() {
        paused = true
        decoder.pause()
    }

    fun resume() {
        paused = false
        decoder.resume()
        if (produceEnabled && !downloading) fetch()
    }

    /** Ends the decode thread and the storage for good; the owner calls it when it drops the source. */
    fun release() {
        decoder.stop()
        storage.destroy()
    }

    override fun playType(): Int = 1

    override fun enableProduce(enable: Boolean) {
        super.enableProduce(enable)
        if (enable) {
            if (decodeThread == null) {
                decodeThread = Thread(decoder, "cloud-decode-$deviceId").also { it.start() }
            }
            decoder.resume()
            if (!paused && !downloading) fetch()
        } else {
            decoder.pause()
        }
    }

    override fun setSpeed(speed: Speed) {
        super.setSpeed(speed)
        notifyVideoFrame(MediaFrame.Speed())
    }

    /** Downloads the file holding [position], unless the data source is done. */
    private fun fetch() {
        val source = dataSource ?: return
        if (paused || !produceEnabled) return
        if (position >= source.endTime) {
            TGLog.i(TAG, "[$deviceId][fetch] complete")
            notifyVideoFrame(MediaFrame.End())
            observer?.onComplete()
            return
        }
        val storageId = source.storageId
        if (storageId.isNullOrEmpty()) {
            observer?.onError(position, -1, "no storage id")
            return
        }
        downloading = true
        // false: the storage is being set up first, and the file is asked for once it is
        if (storage.enqueue(storageId, position)) {
            observer?.onStart(position)
        }
    }

    private fun onFileDecoded() {
        downloading = false
        position += FILE_DURATION_MS
        fetch()
    }

    private inner class StorageObserver : Observer {
        override fun onConfiguredSuccess() {
            mainHandler.post {
                downloading = false
                fetch()
            }
        }

        override fun onConfiguredFailure(code: Int, message: String) {
            mainHandler.post {
                downloading = false
                observer?.onError(position, code, message)
            }
        }

        override fun onDownloadStart(time: Long) {
        }

        override fun onDownloadSuccess(data: ByteArray, time: Long) {
            mainHandler.post {
                if (time != position) return@post
                observer?.onSuccess(time)
                decoder.addData(data)
            }
        }

        override fun onDownloadFailure(code: Int, message: String, time: Long) {
            mainHandler.post {
                if (time != position) return@post
                observer?.onError(time, code, message)
                // a missing file is skipped; the recording goes on with the next one
                onFileDecoded()
            }
        }
    }

    private inner class DecodeListener : OnCloudDecodeListener {
        override fun onCloudDecodeVideoData(avFrames: AVFrames) {
            if (produceEnabled) notifyVideoFrame(MediaFrame(avFrames))
        }

        override fun onCloudDecodeAudioData(avFrames: AVFrames) {
            if (produceEnabled) notifyAudioFrame(MediaFrame(avFrames))
        }

        override fun onCloudDecodeFileStart() {
        }

        override fun onCloudDecodeFileError() {
            mainHandler.post { observer?.onError(position, -2, "cloud file not decodable") }
        }
    }

    companion object {
        const val TAG = "_MediaSource_Cloud_"
        private const val FILE_DURATION_MS = 5000L
    }
}
