/*
 * Global switch read by RuntimeLogging.upload to turn the two-minute throttle on or off.
 */
package com.brirolin.core.trouble.shooting.logging

object UploadFrequentlyControl {

    /**
     * 是否启用日志上传频率控制
     *
     * 禁用后上传不再受频率限制
     */
    var ENABLE = true
}
