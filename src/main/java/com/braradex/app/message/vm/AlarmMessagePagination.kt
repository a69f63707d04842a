/*
 * One page of alarm messages together with the overall total count.
 */
package com.braradex.app.message.vm

data class AlarmMessagePagination(
    val total: Int,
    val message: List<AlarmMessage>
)
