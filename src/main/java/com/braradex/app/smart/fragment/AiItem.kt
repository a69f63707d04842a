/*
 * Immutable row model for the AI list: a drawable resource id plus title and summary text.
 */
package com.braradex.app.smart.fragment

data class AiItem(
    val icon: Int,
    val title:String,
    val summary:String
)
