package com.brirolin.core.media.source.impl.live

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.media.source.impl.DeviceMediaSource
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.app.camera.CameraCMDHelper
import com.tg.appcommon.android.Packet
import com.tg.appcommon.android.TGLog

/**
 * The live video and audio of a device.
 */
open class DeviceLiveMediaSource(deviceFacade: DeviceFacade) : DeviceMediaSource(deviceFacade) {

    /**
     * The stream quality asked of the device; 0 leaves it to the device.
     */
    var resolution: Int = 0
        protected set

    override fun playType(): Int {
        return 2
    }

    override fun startVideo() {
        val camera = deviceFacade.cameraDoNotUseMe ?: return
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][startVideo] resolution = $resolution")
        camera.startShow()
        CameraCMDHelper(camera).setStreamCtrlCMD(0, resolution)
    }

    override fun stopVideo() {
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][stopVideo]")
        deviceFacade.cameraDoNotUseMe?.stopShow()
    }

    override fun startAudio() {
        deviceFacade.cameraDoNotUseMe?.startAudio()
    }

    override fun stopAudio() {
        deviceFacade.cameraDoNotUseMe?.stopAudio()
    }

    /**
     * Asks the device for the qualities it offers.
     */
    fun querySupportedResolutions(consumer: Consumer<Resp<List<LiveResolutions>>>) {
        deviceFacade.instruct
            .create(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GETSUPPORTSTREAM_REQ)
            .data(AVIOCTRLDEFs.channelContent(0))
            .send { consumer.accept(parseResolutions(it)) }
    }

    /**
     * Asks the device for another quality; it applies at once when video is being produced.
     */
    fun switchVideoResolution(resolution: Int) {
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][switchVideoResolution] $resolution")
        this.resolution = resolution
        val camera = deviceFacade.cameraDoNotUseMe
        if (produceEnabled && camera != null && camera.isConnected) {
            CameraCMDHelper(camera).setStreamCtrlCMD(0, resolution)
        }
    }

    fun currentVideoResolution(): Int {
        return resolution
    }

    companion object {
        const val TAG = "_MediaSource__Device_Live"
        private const val LABEL_SIZE = 16

        /**
         * Reply: int count, then per quality an int value and a 16-byte label.
         */
        private fun parseResolutions(resp: Resp<ByteArray>): Resp<List<LiveResolutions>> {
            if (!resp.success) {
                return Resp.error(resp.code ?: -1, resp.message ?: "")
            }
            val data = resp.data ?: return Resp.error(-1, "data null")
            if (data.size < 4) {
                return Resp.error(-1, "device response with illegal size")
            }
            val count = Packet.byteArrayToInt_Little(data, 0)
            val list = ArrayList<LiveResolutions>()
            for (i in 0 until count) {
                val offset = 4 + i * (4 + LABEL_SIZE)
                if (offset + 4 + LABEL_SIZE > data.size) break
                val value = Packet.byteArrayToInt_Little(data, offset)
                var end = offset + 4
                while (end < offset + 4 + LABEL_SIZE && data[end] != 0.toByte()) end++
                list.add(LiveResolutions(value, String(data, offset + 4, end - offset - 4)))
            }
            return Resp.success(list)
        }
    }
}
