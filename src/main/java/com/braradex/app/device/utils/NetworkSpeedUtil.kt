/*
 * Estimates receive speed by comparing a received-byte counter between calls. The counter and a
 * timestamp are captured at construction. Each getNetSpeed call turns the change since the
 * previous call into bytes per second, then stores the new sample, so each call measures only the
 * interval since the last one. The first call measures from construction. The rate is then scaled
 * into a two-decimal string using MemoryConstants thresholds.
 */
package com.braradex.app.device.utils

import android.content.Context
import android.net.TrafficStats
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NetworkSpeedUtil @Inject constructor(private val context: Context) {
    // 記錄上一次的總流量值
    private var lastTotalRxBytes = getTotalRxBytes()

    // 記錄上一次的時間戳
    private var lastTimeStamp = System.currentTimeMillis()

    private fun getTotalRxBytes(): Long {
        // TrafficStats returns -1 (UNSUPPORTED) when per-uid stats are unavailable; then 0 is
        // used. Otherwise the device-wide received total is returned.
        return if (TrafficStats.getUidRxBytes(context.applicationInfo?.uid ?: 0) == -1L) {
            0L
        } else {
            TrafficStats.getTotalRxBytes()
        }
    }

    fun getNetSpeed(): String {
        // 當前總流量值
        val nowTotalRxBytes = getTotalRxBytes()
        // 當前時間戳
        val nowTimeStamp = System.currentTimeMillis()
        // 計算網速（位元組/秒）
        val netSpeedBps =
            if (nowTimeStamp - lastTimeStamp > 0) (nowTotalRxBytes - lastTotalRxBytes) * 1000 / (nowTimeStamp - lastTimeStamp) else 0L

        // 更新記錄的時間戳和總流量值
        lastTimeStamp = nowTimeStamp
        // Storing the new sample here makes the next call's rate cover only the time after this
        // call.
        lastTotalRxBytes = nowTotalRxBytes

        // Example: 2048 bytes over 500 ms gives 2048*1000/500 = 4096, which falls in the KB branch
        // as 4096/1024, giving "4.00Kbps". Calls in the same millisecond give 0.
        return byte2FitMemorySize(netSpeedBps)
    }

    private fun byte2FitMemorySize(byteNum: Long): String {
        return when {
            // A counter lower than the previous sample gives a negative rate, which returns this
            // fixed text instead of a number.
            byteNum < 0 -> {
                "shouldn't be less than zero!"
            }
            // Thresholds are powers of 1024, each upper bound exclusive: 1023 stays in this
            // branch, while 1024 becomes "1.00Kbps".
            byteNum < MemoryConstants.KB -> {
                String.format("%.2fbps", byteNum.toDouble())
            }
            byteNum < MemoryConstants.MB -> {
                String.format("%.2fKbps", byteNum.toDouble() / MemoryConstants.KB)
            }
            byteNum < MemoryConstants.GB -> {
                String.format("%.2fMbps", byteNum.toDouble() / MemoryConstants.MB)
            }
            else -> {
                String.format(
                    "%.2fGbps",
                    byteNum.toDouble() / MemoryConstants.GB
                )
            }
        }
    }
}
