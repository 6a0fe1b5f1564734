package com.live.aurora.weather.net.bean

/**
 * The weather a widget shows; tcr is "high/low".
 */
data class WidgetBean(
    val city: String = "",
    val temperature: String = "",
    val weather: String = "",
    val code: String = "",
    val tcr: String = ""
)
