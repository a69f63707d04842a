/*
 * Lists the connection kinds that a ChooseEntity can stand for.
 */
package com.braradex.app.device.utils

enum class ChooseType {
    WIFI,
    G4,
    LAN
}
