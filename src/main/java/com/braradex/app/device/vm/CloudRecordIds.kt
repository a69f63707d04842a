/*
 * Builds record keys as storageId_startTime_endTime, for example "s1_100_200"; a null CloudRecord
 * yields "".
 */
package com.braradex.app.device.vm

import com.brirolin.core.media.source.impl.cloud.CloudRecord
import com.brirolin.core.media.source.impl.cloud.CloudVideoIndex

fun CloudRecord?.id(): String{
    return if (this == null) "" else
        storageId + "_" + startTime + "_" + endTime
}

fun CloudVideoIndex.Record.id(): String{
    return storageId + "_" + startTime + "_" + endTime
}
