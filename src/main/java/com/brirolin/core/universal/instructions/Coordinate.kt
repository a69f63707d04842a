package com.brirolin.core.universal.instructions

/**
 * A point of the device's PTZ range, each axis from 0 to 1 (the form Tcis_SetPtzPosReq takes; -1
 * leaves an axis where it is).
 */
data class Coordinate(val x: Float, val y: Float)
