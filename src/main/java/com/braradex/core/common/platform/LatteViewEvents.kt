package com.braradex.core.common.platform

/**
 * Interface marker for LatteViewModel's ViewEvents
 */
interface LatteViewEvents
