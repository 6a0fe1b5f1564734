/*
 * Builds the 2x2 weather widget's RemoteViews from a WidgetBean, switching between an add-city
 * prompt and the weather container. The base class fills the shared weather content, and this
 * class then adds high and low temperature lines taken from the bean's tcr string. Backgrounds are
 * chosen by weather code string: each rain variant shares one image, each snow variant shares
 * another, and every other code falls back to a common image.
 */
package com.live.aurora.weather.remote.widget

import core.base.weather.code.constants.WeatherCodes.Codes
import core.base.app.holder.AppHolder

import android.view.View
import android.widget.RemoteViews

import com.live.aurora.R
import com.live.aurora.weather.net.bean.WidgetBean
import com.live.thirdlibrary.ext.textOrDefault

class Widget22Provider : BaseWeatherWidgetProvider() {

    companion object {
        /**
         * Created on first access under a lock, so concurrent first callers still share a single
         * instance.
         */
        val instance: Widget22Provider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Widget22Provider() }
    }

    override fun getWidgetName(): String = "Widget2x2"
    override fun getSizeType(): Int = 1
    override fun getLayoutResId(): Int = R.layout.layout_widget_22

    /**
     * A fresh RemoteViews is built on every call, so any view not set here keeps the layout's
     * default. The click and refresh bindings at the end run in both the empty-city branch and the
     * weather branch.
     */
    override fun updateViews(
        widgetBean: WidgetBean?,
        emptyCity: Boolean,
        useCache: Boolean
    ) {
        val remoteViews = RemoteViews(AppHolder.app.context.packageName, getLayoutResId())

        if (!emptyCity) {
            remoteViews.setViewVisibility(R.id.ll_add_city, View.GONE)
            remoteViews.setViewVisibility(R.id.rl_weather_container, View.VISIBLE)

            if (widgetBean != null) {
                // The base content is written first, and the temperature texts are added to the
                // same RemoteViews after it.
                updateWeatherContent(remoteViews, widgetBean, useCache)

                // tcr 以 "/" 分隔：第 0 项为最高温，第 1 项为最低温
                val tcrList = widgetBean.tcr.split("/")
                // Example: tcr "28/19" splits into ["28", "19"], giving high "28" and low "19". A
                // tcr of "28" splits into ["28"], giving high "28".
                val high = if (tcrList.lastIndex >= 0) {
                    tcrList[0]
                } else {
                    ""
                }
                remoteViews.setTextViewText(
                    R.id.tv_temperature_high,
                    "最高 ${high.textOrDefault("_ _")}"
                )
                // The lastIndex guard stops a tcr with no "/" from throwing. In that case low is
                // the empty string, which is passed to textOrDefault with "_ _".
                val low = if (tcrList.lastIndex >= 1) {
                    tcrList[1]
                } else {
                    ""
                }
                remoteViews.setTextViewText(
                    R.id.tv_temperature_low,
                    "最低 ${low.textOrDefault("_ _")}"
                )
            }
        } else {
            remoteViews.setViewVisibility(R.id.ll_add_city, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.rl_weather_container, View.GONE)
        }

        bindClickEvents(remoteViews)
        bindRefreshEvent(remoteViews)
    }

    override fun getBackgroundResource(code: String): Int {
        // Branches compare the code string by equality, top to bottom. An unlisted code, such as
        // an empty string, also reaches bg_widget_other.
        return when (code) {
            Codes.clear() -> R.mipmap.bg_widget_22_qing
            Codes.cloudy() -> R.mipmap.bg_widget_22_duoyun
            Codes.overcast() -> R.mipmap.bg_widget_22_yin
            Codes.lightRain(), Codes.moderateRain(),
            Codes.heavyRain(), Codes.stormRain(), Codes.freezingRain() -> R.mipmap.bg_widget_22_yu
            Codes.lightSnow(), Codes.moderateSnow(),
            Codes.heavySnow(), Codes.sleet(), Codes.snowShower() -> R.mipmap.bg_widget_22_xue
            Codes.fog(), Codes.haze(), Codes.dust(),
            Codes.sand(), Codes.wind(), Codes.tornado(),
            Codes.hail(), Codes.unknown() -> R.mipmap.bg_widget_other
            else -> R.mipmap.bg_widget_other
        }
    }
}
