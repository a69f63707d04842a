/*
 * XORs every byte of a string with one fixed key and wraps the result in Base64. decrypt undoes
 * encrypt by applying the same XOR to the decoded bytes.
 */
package com.brirolin.core.trouble.shooting.qrcode

import android.util.Base64

object Encryption {

    private const val KEY = 0x9e

    @JvmStatic
    fun decrypt(source: String): String {
        val sourceData = Base64.decode(source, Base64.DEFAULT)
        val size = sourceData.size
        for (i in 0..<size) {
            sourceData[i] = (sourceData[i].toInt() xor KEY).toByte()
        }
        // Both directions use UTF-8, Kotlin's default for toByteArray and String(bytes).
        return String(sourceData)
    }

    @JvmStatic
    fun encrypt(source: String): String {
        val sourceData = source.toByteArray()
        val size = sourceData.size
        for (i in 0..<size) {
            sourceData[i] = (sourceData[i].toInt() xor KEY).toByte()
        }
        return Base64.encodeToString(sourceData, Base64.DEFAULT)
    }
}
