/*
 * Scans each given directory for files ending in .xlog, parses a yyyyMMdd date from the part after
 * a double underscore, and deletes files whose date lies more than EXPIRED_MILLIS before the
 * current time. Each step and outcome goes to TGLog, and the .xlog files left in each directory
 * are logged after cleaning.
 */
package com.brirolin.module.log

import com.brirolin.base.toolkit.DateUtil
import com.brirolin.base.toolkit.asTime
import com.tg.appcommon.android.TGLog

import java.io.File
import java.io.FileFilter

/**
 * deletes expired .xlog files (named like name__yyyyMMdd) from the given directories.
 */
object XLogCleaner {


    // day
    var EXPIRED_DAY = 1
    /**
     * Computed once when the object is initialized, from EXPIRED_DAY's value at that time; with 1
     * day it is 86,400,000 ms.
     */
    private val EXPIRED_MILLIS = EXPIRED_DAY * 24 * 60 * 60 * 1000L


    @JvmStatic
    fun execute(dirList: List<File>) {

        // 1、get current time
        val currentMillis = System.currentTimeMillis()
        TGLog.i(
            "XLogCleaner_",
            "[execute] currentMillis  = $currentMillis (${currentMillis.asTime()})"
        )
        TGLog.i("XLogCleaner_", "[execute]     EXPIRED_DAY  = $EXPIRED_DAY")


        // 2、find all .xlog files of each dir
        for (dir in dirList) {
            TGLog.i("XLogCleaner_", "[execute] handle dir = ${dir.name}")

            if (!dir.exists()) {
                TGLog.i("XLogCleaner_", "[execute]     not exist.")
                continue
            }

            val subs =
                dir.listFiles(FileFilter { file -> file?.name?.endsWith(".xlog") ?: false })
            // listFiles gives null when dir is not a directory or cannot be read; that and an
            // empty result both skip to the next directory.
            if (subs.isNullOrEmpty()) {
                TGLog.i("XLogCleaner_", "[execute]     no log.")
                continue
            }

            for (fileChild in subs) {
                TGLog.i("XLogCleaner_", "[execute]         handle file: ${fileChild.name}")

                // Only names containing exactly one "__" yield two parts; the second part, still
                // carrying the .xlog suffix, is what string2Millis parses.
                val split = fileChild.name.split("__")

                if (split.size == 2) {
                    val logMillis = DateUtil.string2Millis(split[1], "yyyyMMdd")
                    var gap = 0L
                    // A non-positive logMillis leaves gap at 0, which never exceeds
                    // EXPIRED_MILLIS, so such files are kept.
                    if (logMillis > 0) {
                        gap = currentMillis - logMillis
                    }
                    // Used only for logging: a gap of 129,600,000 ms gives 1.5.
                    val gapDay = 1.0 * gap / (24 * 60 * 60 * 1000)

                    // 3、delete log expired
                    if (gap > EXPIRED_MILLIS) {
                        TGLog.i("XLogCleaner_", "[execute]             EXPIRED for $gapDay days")
                        // runCatching turns a thrown exception into a failed Result; a delete that
                        // simply returns false is logged as a successful Result holding false.
                        val deleteRet = kotlin.runCatching {
                            fileChild.delete()
                        }
                        TGLog.i("XLogCleaner_", "[execute]                 deleteRet = $deleteRet")
                    } else {
                        TGLog.i("XLogCleaner_", "[execute]             not expired, keep.")
                    }
                } else {
                    TGLog.i("XLogCleaner_", "[execute]             split not match")
                }

            }

            TGLog.i("XLogCleaner_", "[execute]    sub of dir (after clean) -> ${dir.name}")

            for (fileChild in dir.listFiles(FileFilter { file -> file?.name?.endsWith(".xlog") ?: false })) {
                TGLog.i("XLogCleaner_", "[execute]     |_______ ${fileChild.name}")
            }

        }

    }


}
