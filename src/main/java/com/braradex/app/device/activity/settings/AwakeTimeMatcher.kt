/*
 * Predicate that matches a pair whose second value equals the current awake time.
 */
package com.braradex.app.device.activity.settings

class AwakeTimeMatcher(private val curAwakeTime: Int) : (Pair<Int, Int>) -> Boolean {
    override fun invoke(range: Pair<Int, Int>): Boolean {
        return range.second == curAwakeTime
    }
}
