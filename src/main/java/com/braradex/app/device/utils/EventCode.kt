/*
 * Event code constants; HUMAN_BODY matches code 2 in getEventLabel.
 */
package com.braradex.app.device.utils

object EventCode {

    /** 人體偵測 */
    const val HUMAN_BODY = 2
}
