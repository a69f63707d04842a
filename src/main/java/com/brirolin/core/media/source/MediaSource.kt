/*
 * Fans audio and video frames out to registered consumers, and holds the produce switch, current
 * speed and a first-video-frame callback. A producer calls notifyVideoFrame or notifyAudioFrame.
 * Each kind keeps its own consumer set and lock, so audio delivery never waits on video delivery.
 * The first-frame observer and the source-status consumer are single slots, and each observe call
 * replaces them. Subclasses override enableProduce, setSpeed and playType to act on state changes.
 */
package com.brirolin.core.media.source

import androidx.core.util.Consumer
import com.brirolin.base.toolkit.address
import com.brirolin.base.toolkit.functions.Observer
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.media.source.impl.Speed
import com.tg.appcommon.android.TGLog

open class MediaSource {

    companion object {
        const val TAG = "_MediaSource_"
    }

    /**
     * Called from notifyVideoFrame only while firstReceived is true.
     */
    var onFirstFrameDataReceived: Observer? = null

    /**
     * Only stored here by observeSourceObtainStatus; passing null clears it.
     */
    var sourceObtainStatusListener: Consumer<Ret>? = null

    /**
     * Empty until a subclass sets it, and used here only in log lines.
     */
    var deviceId: String = ""

    /**
     * A HashSet keyed by the consumer's equals and hashCode, so the same consumer is held once.
     */
    private val videoFrameConsumers = HashSet<Consumer<MediaFrame>>()
    private val audioFrameConsumers = HashSet<Consumer<MediaFrame>>()

    private val videoLock = Object()
    private val audioLock = Object()

    /**
     * A single switch for both audio and video, changed through enableProduce so subclass
     * overrides run.
     */
    var produceEnabled: Boolean = false

    /**
     * No longer use it; use produceEnabled instead
     */
    @Deprecated("video and audio will be enable together, and NOT support separate control anymore, use\"produceEnabled\" instead")
    var videoEnabled: Boolean = false

    @Deprecated("video and audio will be enable together, and NOT support separate control anymore, use\"produceEnabled\" instead")
    var audioEnabled: Boolean = false

    /**
     * Cleared by the first notifyVideoFrame; audio frames leave it alone, and setting it back to
     * true makes the observer fire again.
     */
    var firstReceived: Boolean = true

    var internalSpeed: Speed = Speed.x1

    /**
     * Fixed at construction and used as a prefix in every log line to tell instances apart.
     */
    val instanceIdentity: String = this.address()

    fun currentSpeed(): Speed {
        return internalSpeed
    }

    /**
     * The base class returns 0, and subclasses override it.
     */
    open fun playType(): Int {
        return 0
    }

    /**
     * Only sets audioEnabled, which nothing here reads except isAudioProduceEnabled;
     * produceEnabled is not touched.
     */
    @Deprecated("Video and audio are no longer controlled separately; [ Please REMOVE it ]")
    open fun enableAudioProduce(enable: Boolean) {
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][enableAudioProduce] enable = $enable")
        audioEnabled = enable
    }

    /**
     * Overrides should call super first, because DeviceMediaSource reads produceEnabled right
     * after.
     */
    open fun enableProduce(enable: Boolean) {
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][enableProduce] $enable")
        produceEnabled = enable
    }

    @Deprecated(
        "Video and audio are no longer controlled separately;. Use 'enableProduce' instead",
        ReplaceWith("enableProduce(Boolean)")
    )
    /**
     * Forwards to enableProduce, so it switches audio as well and reaches subclass overrides.
     */
    open fun enableVideoProduce(enable: Boolean) {
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][enableVideoProduce] enable = $enable")
        enableProduce(enable)
    }

    @Deprecated(
        "Video and audio are no longer controlled separately; Use 'isProducingEnabled()' instead.",
        ReplaceWith("isProducingEnabled()")
    )
    /**
     * Returns the old audioEnabled flag rather than produceEnabled, so it can differ from
     * isProducingEnabled.
     */
    fun isAudioProduceEnabled(): Boolean {
        return audioEnabled
    }

    fun isProducingEnabled(): Boolean {
        return produceEnabled
    }

    @Deprecated("Use 'isProducingEnabled()' instead", ReplaceWith("isProducingEnabled()"))
    fun isVideoProduceEnabled(): Boolean {
        return produceEnabled
    }

    /**
     * Consumers run on the caller's thread while audioLock is held, on a copy of the set, so a
     * consumer may observe or unobserve audio from inside accept.
     */
    fun notifyAudioFrame(avFrames: MediaFrame) {
        synchronized(audioLock) {
            audioFrameConsumers.toList().forEach { consumer ->
                consumer.accept(avFrames)
            }
        }
    }

    /**
     * Delivers the same way as notifyAudioFrame, then fires the first-frame observer outside
     * videoLock.
     */
    fun notifyVideoFrame(avFrames: MediaFrame) {
        synchronized(videoLock) {
            videoFrameConsumers.toList().forEach { consumer ->
                consumer.accept(avFrames)
            }
        }

        // On the first call the observer fires and the flag drops to false, so later calls skip
        // it; it fires even when no video consumer is registered.
        if (firstReceived) onFirstFrameDataReceived?.onChanged()
        firstReceived = false
    }

    /**
     * A consumer that is already registered is logged as "Add Before" and is not added again.
     */
    fun observeAudioFrame(l: Consumer<MediaFrame>) {
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][observeAudioFrame] l = $l")
        synchronized(audioLock) {
            if (!audioFrameConsumers.contains(l)) {
                audioFrameConsumers.add(l)
                TGLog.i(TAG, "[$instanceIdentity][$deviceId][observeAudioFrame]   |___ Added.")
            } else {
                TGLog.i(TAG, "[$instanceIdentity][$deviceId][observeAudioFrame]   |___ Add Before.")
            }
        }

    }

    /**
     * Replaces any earlier observer, and null removes it.
     */
    fun observeFirstFrameReceived(observer: Observer?) {
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][observeFirstFrameReceived] observer = $observer")
        onFirstFrameDataReceived = observer
    }

    fun observeSourceObtainStatus(consumer: Consumer<Ret>?) {
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][observeSourceObtainStatus] consumer = $consumer")
        sourceObtainStatusListener = consumer
    }

    /**
     * Repeat registration is ignored without logging, unlike the audio version.
     */
    fun observeVideoFrame(l: Consumer<MediaFrame>) {
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][observeVideoFrame] l = $l")
        synchronized(videoLock) {
            if (!videoFrameConsumers.contains(l)) {
                videoFrameConsumers.add(l)
            }
        }

    }

    /**
     * The base class only records the value, so currentSpeed reflects the last call.
     */
    open fun setSpeed(speed: Speed) {
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][setSpeed] $speed")
        this.internalSpeed = speed
    }

    /**
     * Because notify iterates a copy, a removal made during delivery takes effect from the next
     * frame.
     */
    fun unObserveAudioFrame(l: Consumer<MediaFrame>) {
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][unObserveAudioFrame] l = $l")
        synchronized(audioLock) {
            if (audioFrameConsumers.contains(l)) {
                audioFrameConsumers.remove(l)
                TGLog.i(TAG, "[$instanceIdentity][$deviceId][unObserveAudioFrame]   |___ Removed.")
            } else {
                TGLog.i(TAG, "[$instanceIdentity][$deviceId][unObserveAudioFrame]   |___ Not Found.")
            }
        }
    }

    /**
     * A consumer that is not registered is ignored without logging.
     */
    fun unObserveVideoFrame(l: Consumer<MediaFrame>) {
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][unObserveVideoFrame] l = $l")
        synchronized(videoLock) {
            if (videoFrameConsumers.contains(l)) {
                videoFrameConsumers.remove(l)
                TGLog.i(TAG, "[$instanceIdentity][$deviceId][unObserveVideoFrame] removed: $l")
            }
        }
    }
}
