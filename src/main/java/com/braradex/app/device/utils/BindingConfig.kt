/*
 * Supplies the connection choices offered when binding a device: Wi-Fi, 4G and LAN, each with an
 * icon, a label and an explanation resource.
 */
package com.braradex.app.device.utils

import com.braradex.app.device.R

object BindingConfig {

    /**
     * 获取可用的连接方式
     */
    val bindingWay: List<ChooseEntity>
        get() = mutableListOf<ChooseEntity>().apply {
            // The getter builds a new mutable list on every access; entries come in the order
            // WIFI, G4, LAN, with no parentId or stubConfig.
            add(
                ChooseEntity(
                    ChooseType.WIFI,
                    icon = R.mipmap.ic_choose_wifi,
                    labelResId = R.string.device_wifi,
                    summaryResId = R.string.device_wifi_explain,
                )
            )
            add(
                ChooseEntity(
                    ChooseType.G4,
                    icon = R.mipmap.ic_choose_4g,
                    labelResId = R.string.device_4g,
                    summaryResId = R.string.device_4g_explain
                )
            )
            add(
                ChooseEntity(
                    ChooseType.LAN,
                    icon = R.mipmap.ic_choose_lan,
                    labelResId = R.string.device_lan,
                    summaryResId = R.string.device_lan_explain
                )
            )
        }

}
