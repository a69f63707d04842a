/*
 * Payload-free bus event; UpdatePasswordActivity finishes itself when it is received.
 */
package com.braradex.app.account.event

import com.braradex.core.common.ktx.BusEvent

object ToLoginEvent : BusEvent
