/*
 * Shared SimpleDateFormat patterns in the default locale and time zone; these objects hold mutable
 * state, so use each from one thread at a time.
 */
package com.braradex.core.ui.view.scheduletimeruler

import java.text.SimpleDateFormat

val simpleDateFormat = SimpleDateFormat("HH:mm")
val simpleDateFormat2 = SimpleDateFormat("HH:mm:ss")
val simpleDateFormat3 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
val simpleDateFormat4 = SimpleDateFormat("yyyy-MM-dd")
val simpleDateFormat4EEE = SimpleDateFormat("yyyy-MM-dd EEE")
val simpleDateFormatMD = SimpleDateFormat("MM-dd")
