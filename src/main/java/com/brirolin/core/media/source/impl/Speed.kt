/*
 * Speed steps x1, x2 and x4; toValue returns 1, 2 and 4.
 */
package com.brirolin.core.media.source.impl

enum class Speed {
    x1, x2, x4;

    fun toValue(): Int {
        return when (this) {
            x2 -> 2
            x4 -> 4
            else -> 1
        }
    }
}
