/*
 * Third-party login result; WX is the only type constant defined.
 */
package com.braradex.core.common.event

data class ThirdLogin(val type: String, val code: String, val extra: Any? = null) {
    companion object {
        const val WX = "wx"
    }
}
