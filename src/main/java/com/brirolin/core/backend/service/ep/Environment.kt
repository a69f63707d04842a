/*
 * The selected Env for the process, written only through configure() and volatile so every thread
 * reads the latest choice.
 */
package com.brirolin.core.backend.service.ep

/** The environment the SDK talks to (TGCore.initialize picks it; PRODUCT until then). */
object Environment {

    @JvmStatic
    @Volatile
    var current: Env = Env.PRODUCT
        private set

    @JvmStatic
    fun configure(env: Env) {
        current = env
    }
}
