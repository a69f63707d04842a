/*
 * Fans out console events. Producers call enqueue or broadcast from any thread, and each
 * subscriber's accept runs synchronously on that thread. History is a bounded deque under its own
 * lock, and subscribers sit in a copy-on-write set, so delivery can iterate while others subscribe
 * or leave.
 */
package com.brirolin.core.camera.base.tookit

import androidx.core.util.Consumer
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Events of the device connection and media for the debugging console. [enqueue]d events are also
 * kept (the latest [HISTORY_SIZE]) and replayed to a new subscriber; [broadcast] ones only reach the
 * subscribers of the moment.
 */
object ConsoleEvents {

    enum class Level {
        DEBUG, NOTICE, INFO
    }

    data class Event(
        val level: Level,
        val deviceId: String,
        val name: String,
        val detail: String,
        val time: Long = System.currentTimeMillis(),
    )

    private const val HISTORY_SIZE = 500

    private val history = ArrayDeque<Event>()
    private val subscribers = CopyOnWriteArraySet<Consumer<Event>>()

    @JvmStatic
    fun enqueue(level: Level, deviceId: String?, name: String, detail: String?) {
        val event = Event(level, deviceId ?: "", name, detail ?: "")
        synchronized(history) {
            history.addLast(event)
            // Once there are more than 500 events, the oldest fall off the front.
            while (history.size > HISTORY_SIZE) history.removeFirst()
        }
        subscribers.forEach { it.accept(event) }
    }

    @JvmStatic
    fun broadcast(level: Level, deviceId: String?, name: String, detail: String?) {
        val event = Event(level, deviceId ?: "", name, detail ?: "")
        subscribers.forEach { it.accept(event) }
    }

    @JvmStatic
    fun subscribe(consumer: Consumer<Event>) {
        // Replay happens only when the consumer wasn't already subscribed, so subscribing twice
        // doesn't repeat the history.
        if (subscribers.add(consumer)) {
            val kept = synchronized(history) { history.toList() }
            kept.forEach { consumer.accept(it) }
        }
    }

    @JvmStatic
    fun unsubscribe(consumer: Consumer<Event>) {
        subscribers.remove(consumer)
    }

    @JvmStatic
    fun clear() {
        // Only the history is cleared; subscribers stay.
        synchronized(history) { history.clear() }
    }
}
