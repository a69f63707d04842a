/*
 * Converts a raw JSON abilities object into an Abilities instance by decoding each known key
 * separately with Gson and ignoring any other keys.
 */
package com.brirolin.core.value.added.service

import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * Returns null only when the input is null. Otherwise each field is null if its key is missing or
 * its value fails to decode, so one bad section does not blank the others.
 */
fun formatAbilities(abilitiesData: JsonObject?): Abilities? {
    if (abilitiesData != null) {
        return Abilities(
            storage = if (abilitiesData.has(Abilities.TYPE_STORAGE)) {
                // getAsJsonObject throws when the value is not an object, for example a string,
                // array or JSON null, and Gson can throw on mismatched types. runCatching turns
                // either failure into null.
                runCatching {
                    Gson().fromJson(
                        abilitiesData.getAsJsonObject(Abilities.TYPE_STORAGE),
                        StorageAbility::class.java
                    )
                }.getOrNull()
            } else null,
            ai = if (abilitiesData.has(Abilities.TYPE_AI)) {
                runCatching {
                    Gson().fromJson(
                        abilitiesData.getAsJsonObject(Abilities.TYPE_AI),
                        AiAbility::class.java
                    )
                }.getOrNull()
            } else null,
            traffic = if (abilitiesData.has(Abilities.TYPE_TRAFFIC)) {
                runCatching {
                    Gson().fromJson(
                        abilitiesData.getAsJsonObject(Abilities.TYPE_TRAFFIC),
                        TrafficAbility::class.java
                    )
                }.getOrNull()
            } else null,

            smartBox = if (abilitiesData.has(Abilities.TYPE_SMART_BOX)) {
                runCatching {
                    Gson().fromJson(
                        abilitiesData.getAsJsonObject(Abilities.TYPE_SMART_BOX),
                        SmartBoxAbility::class.java
                    )
                }.getOrNull()
            } else null
        )
    }
    return null
}
