/*
 * Three mutable host fields, volatile so that a change made on one thread is seen by requests
 * built on others.
 */
package com.brirolin.core.backend.service.api

import com.brirolin.core.backend.service.ep.Environment

/**
 * The hosts requests go to: the HTTP API (default host of Http), the persistent connection and the
 * log collector. EnvironmentProxy sets them from the environment; they start at its default.
 */
object CoreApiUrl {
    /**
     * Http reads this whenever host() isn't given.
     */
    @JvmField
    @Volatile
    var TG_API: String = Environment.current.api

    @JvmField
    @Volatile
    var TG_WS: String = Environment.current.ws

    @JvmField
    @Volatile
    var TG_UPLOAD_LOG: String = Environment.current.log
}
