/*
 * Marker type for cruise actions that adds nothing to LatteViewModelAction.
 */
package com.braradex.app.device.vm

import com.braradex.core.common.platform.LatteViewModelAction

interface CruiseActions : LatteViewModelAction
