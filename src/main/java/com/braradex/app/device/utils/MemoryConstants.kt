package com.braradex.app.device.utils

/**
 * Binary units: KB is 1024 bytes, MB is 1024 KB, GB is 1024 MB.
 */
internal object MemoryConstants {
    const val KB = 1024

    /**
     * The number of bytes in a megabyte.
     */
    const val MB = 1048576

    /**
     * The number of bytes in a gigabyte.
     */
    const val GB = 1073741824
}
