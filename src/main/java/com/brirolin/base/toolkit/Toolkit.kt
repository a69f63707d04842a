/*
 * Top-level log helpers, callable from Java as static members of Toolkit: time strings, hex dumps,
 * identity hashes, file sizes and reading a whole stream.
 */
@file:JvmName("Toolkit")

package com.brirolin.base.toolkit

import java.io.File
import java.io.InputStream

/** Epoch millis as "yyyy-MM-dd HH:mm:ss" (for logs). */
fun asTime(millis: Long): String = DateUtil.getStrToTime(millis)

/**
 * Gets its own JVM name because this extension and asTime(Long) would otherwise both compile to a
 * static method taking one long.
 */
@JvmName("asTimeOf")
fun Long.asTime(): String = DateUtil.getStrToTime(this)

/** Epoch millis as "yyyy-MM-dd HH:mm:ss.SSS" (for logs). */
fun asTimeWithMs(millis: Long): String = DateUtil.getStrToTimeWithMs(millis)

/** Hex dump for logs, e.g. [01 0a ff] (4 bytes). */
fun ByteArray.readable(): String =
    joinToString(" ", "[", "] ($size bytes)") { String.format("%02x", it.toInt() and 0xFF) }

/** Identity of an object for logs, e.g. "3f2a1c". */
fun Any.address(): String = Integer.toHexString(System.identityHashCode(this))

/** A file's length for logs, e.g. "12.5 KB". */
fun size(file: File): String {
    val len = file.length()
    return when {
        // E.g. 1536 bytes is below 1024*1024 but not below 1024, so it reads 1.5 KB.
        len >= 1024 * 1024 -> String.format("%.1f MB", len / 1024.0 / 1024.0)
        len >= 1024 -> String.format("%.1f KB", len / 1024.0)
        else -> "$len B"
    }
}

/** Reads the stream to its end and closes it. */
fun InputStream.toByteArray(): ByteArray = use { it.readBytes() }
