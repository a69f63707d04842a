/*
 * Gson mapping of one recognition entry: a class name, subclass and confidence lists, and box
 * corners xmin, ymin, xmax and ymax. Absent fields stay null.
 */
package com.brirolin.core.cloud.ai

import com.google.gson.annotations.SerializedName

data class AiRecognizeResult(
    @SerializedName("class_name")
    val className: String? = null,

    @SerializedName("subclass")
    val subClass: List<String>? = null,

    @SerializedName("confidence")
    val confidence: List<Double>? = null,

    @SerializedName("xmin")
    val xMin: Int? = null,

    @SerializedName("ymin")
    val yMin: Int? = null,

    @SerializedName("xmax")
    val xMax: Int? = null,

    @SerializedName("ymax")
    val yMax: Int? = null,
)
