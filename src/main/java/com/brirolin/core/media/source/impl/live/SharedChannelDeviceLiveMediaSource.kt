/*
 * Runs several camera indexes over one shared live channel on top of the inherited live source.
 * cameraIndexSet holds the wanted indexes, and startVideo and stopVideo walk it to start or stop
 * each one. startVideoOnShareChannel and stopVideoOnShareChannel change one index and act on it at
 * once, and every change or walk of the set holds lock.
 */
package com.brirolin.core.media.source.impl.live

import com.brirolin.core.device.facade.DeviceFacade
import com.tg.app.camera.CameraCMDHelper

class SharedChannelDeviceLiveMediaSource(deviceFacade: DeviceFacade) : DeviceLiveMediaSource(deviceFacade) {

    val cameraIndexSet = HashSet<Int>()
    private val lock = Any()

    init {
        // Index 0 is in the set from construction, so a plain startVideo starts one stream before
        // any index is added.
        cameraIndexSet.add(0)
    }

    /**
     * Does nothing when cameraDoNotUseMe is null; otherwise it starts the index on the shared
     * channel, then sends a stream control command with the inherited resolution.
     */
    private fun startCameraStream(cameraIndex: Int) {
        val cameraDoNotUseMe = deviceFacade.cameraDoNotUseMe
        if (cameraDoNotUseMe != null) {
            cameraDoNotUseMe.startShowOnSharedChannel(cameraIndex)
            val helper = CameraCMDHelper(cameraDoNotUseMe)
            helper.setStreamCtrlCMD(cameraIndex, resolution)
        }
    }

    private fun stopCameraStream(cameraIndex: Int) {
        val cameraDoNotUseMe = deviceFacade.cameraDoNotUseMe
        cameraDoNotUseMe?.stopShowOnSharedChannel(cameraIndex)
    }

    override fun startVideo() {
        super.startVideo()
        synchronized(lock) {
            // Holding the lock keeps the set from changing through stopVideoOnShareChannel or
            // startVideoOnShareChannel while it is walked, since those two methods take the same
            // lock when they change the set.
            cameraIndexSet.forEach {
                startCameraStream(it)
            }
        }
    }

    fun startVideoOnShareChannel(cameraIndex: Int) {
        // Adding an index that is already present leaves one entry, but the start is still sent
        // again, outside the lock.
        synchronized(lock) { cameraIndexSet.add(cameraIndex) }
        startCameraStream(cameraIndex)
    }

    override fun stopVideo() {
        synchronized(lock) {
            cameraIndexSet.forEach {
                stopCameraStream(it)
            }
        }
        // The order mirrors startVideo: the index streams stop before the inherited stop runs.
        super.stopVideo()
    }

    fun stopVideoOnShareChannel(cameraIndex: Int) {
        synchronized(lock) { cameraIndexSet.remove(cameraIndex) }
        stopCameraStream(cameraIndex)
    }

    companion object {
        @Deprecated("")
        const val TAG = "_MediaSource__Device_Live_Shared_Channel"
    }
}
