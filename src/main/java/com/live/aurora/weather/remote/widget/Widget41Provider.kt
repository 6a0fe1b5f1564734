/*
 * Builds the 4x1 weather widget's RemoteViews. When a city exists, it hides the add-city block,
 * shows the weather container and lets the base class fill that container from the WidgetBean.
 * Otherwise it shows only the add-city block. Unlike the 2x2 widget it adds no high or low
 * temperature text, and it picks 4x1-specific background images by weather code.
 */
package com.live.aurora.weather.remote.widget

import core.base.weather.code.constants.WeatherCodes.Codes
import core.base.app.holder.AppHolder

import android.view.View
import android.widget.RemoteViews

import com.live.aurora.R
import com.live.aurora.weather.net.bean.WidgetBean

/**
 * 4*1 小组件
 */
class Widget41Provider : BaseWeatherWidgetProvider() {

    companion object {
        /**
         * Created lazily once under a lock on first access, so all callers share one instance.
         */
        val instance: Widget41Provider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Widget41Provider() }
    }

    override fun getWidgetName(): String = "Widget4x1"
    override fun getSizeType(): Int = 2
    override fun getLayoutResId(): Int = R.layout.layout_widget_41

    override fun updateViews(
        widgetBean: WidgetBean?,
        emptyCity: Boolean,
        useCache: Boolean
    ) {
        val remoteViews = RemoteViews(AppHolder.app.context.packageName, getLayoutResId())

        // With a city but a null widgetBean, the container is shown and keeps the layout's default
        // content, because this RemoteViews is newly built.
        if (!emptyCity) {
            remoteViews.setViewVisibility(R.id.ll_add_city, View.GONE)
            remoteViews.setViewVisibility(R.id.rl_weather_container, View.VISIBLE)

            if (widgetBean != null) {
                updateWeatherContent(remoteViews, widgetBean, useCache)
            }
        } else {
            remoteViews.setViewVisibility(R.id.ll_add_city, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.rl_weather_container, View.GONE)
        }

        // Applied in both the empty-city and the weather states, so the bindings are always
        // present.
        bindClickEvents(remoteViews)
        bindRefreshEvent(remoteViews)
    }

    override fun getBackgroundResource(code: String): Int {
        // Rain and snow variants each collapse to one image. Fog through unknown, and any code not
        // listed, all share bg_widget_other.
        return when (code) {
            Codes.clear() -> R.mipmap.bg_widget_41_qing
            Codes.cloudy() -> R.mipmap.bg_widget_41_duoyun
            Codes.overcast() -> R.mipmap.bg_widget_41_yin
            Codes.lightRain(), Codes.moderateRain(),
            Codes.heavyRain(), Codes.stormRain(), Codes.freezingRain() -> R.mipmap.bg_widget_41_yu
            Codes.lightSnow(), Codes.moderateSnow(),
            Codes.heavySnow(), Codes.sleet(), Codes.snowShower() -> R.mipmap.bg_widget_41_xue
            Codes.fog(), Codes.haze(), Codes.dust(),
            Codes.sand(), Codes.wind(), Codes.tornado(),
            Codes.hail(), Codes.unknown() -> R.mipmap.bg_widget_other
            else -> R.mipmap.bg_widget_other
        }
    }
}
