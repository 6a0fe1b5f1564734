/*
 * Each function in the nested Codes object returns one fixed upper-case string. A WidgetBean code
 * must match it exactly, case included, to compare equal. Calls read as
 * WeatherCodes.Codes.clear(), and the outer class itself holds nothing.
 */
package core.base.weather.code.constants

/**
 * The weather codes that a WidgetBean carries.
 */
class WeatherCodes {
    object Codes {
        fun clear() = "CLEAR"
        fun cloudy() = "CLOUDY"
        fun overcast() = "OVERCAST"
        fun lightRain() = "LIGHT_RAIN"
        fun moderateRain() = "MODERATE_RAIN"
        fun heavyRain() = "HEAVY_RAIN"
        fun stormRain() = "STORM_RAIN"
        fun freezingRain() = "FREEZING_RAIN"
        fun lightSnow() = "LIGHT_SNOW"
        fun moderateSnow() = "MODERATE_SNOW"
        fun heavySnow() = "HEAVY_SNOW"
        fun sleet() = "SLEET"
        fun snowShower() = "SNOW_SHOWER"
        fun fog() = "FOG"
        fun haze() = "HAZE"
        fun dust() = "DUST"
        fun sand() = "SAND"
        fun wind() = "WIND"
        fun tornado() = "TORNADO"
        fun hail() = "HAIL"
        fun unknown() = "UNKNOWN"
    }
}
