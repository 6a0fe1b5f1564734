/*
 * Subclasses supply a name, a size type, a layout, a background per weather code, and updateViews,
 * which does the drawing. onUpdate feeds updateViews from the stored bean, and
 * updateWeatherContent, bindClickEvents and bindRefreshEvent are for subclasses to call on their
 * RemoteViews. The stored bean is one string of five newline-joined fields under the widget name.
 * updateWeatherContent writes it and keptBean parses it back.
 */
package com.live.aurora.weather.remote.widget

import core.base.app.holder.AppHolder

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

import com.live.aurora.R
import com.live.aurora.weather.net.bean.WidgetBean

/**
 * Shared by the weather widgets. The bean last handed in fresh is kept per widget in the app's
 * SharedPreferences for later redraws.
 */
abstract class BaseWeatherWidgetProvider : AppWidgetProvider() {

    abstract fun getWidgetName(): String
    abstract fun getSizeType(): Int
    abstract fun getLayoutResId(): Int
    abstract fun updateViews(widgetBean: WidgetBean?, emptyCity: Boolean, useCache: Boolean)
    abstract fun getBackgroundResource(code: String): Int

    /**
     * Always redraws from the stored bean with useCache true, so nothing is written back. With
     * nothing stored, the bean is null and emptyCity is true.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val bean = keptBean()
        updateViews(bean, bean == null, true)
    }

    private fun prefs() = AppHolder.app.context.getSharedPreferences("weather_widget", Context.MODE_PRIVATE)

    /**
     * Splits on newlines and takes five parts by position, so "A\n21°\nSunny\nCLEAR\n25/18" gives
     * city A, code CLEAR and tcr 25/18.
     */
    private fun keptBean(): WidgetBean? = prefs().getString(getWidgetName(), null)?.split("\n")
        ?.let { WidgetBean(it[0], it[1], it[2], it[3], it[4]) }

    fun updateWeatherContent(remoteViews: RemoteViews, widgetBean: WidgetBean, useCache: Boolean) {
        remoteViews.setImageViewResource(R.id.iv_background, getBackgroundResource(widgetBean.code))
        remoteViews.setTextViewText(R.id.tv_city, widgetBean.city)
        remoteViews.setTextViewText(R.id.tv_temperature, widgetBean.temperature)
        remoteViews.setTextViewText(R.id.tv_weather, widgetBean.weather)
        if (!useCache) {
            // This field order is the one keptBean reads back; changing one order without the
            // other mixes up the fields.
            val fields = with(widgetBean) { listOf(city, temperature, weather, code, tcr) }
            prefs().edit().putString(getWidgetName(), fields.joinToString("\n")).apply()
        }
    }

    /**
     * The weather area and the add-city prompt open the app at its launcher entry.
     */
    fun bindClickEvents(remoteViews: RemoteViews) {
        val context = AppHolder.app.context
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(context.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Using the size type as request code keeps each widget size's PendingIntent separate from
        // the others.
        val pending = PendingIntent.getActivity(context, getSizeType(), launch, PendingIntent.FLAG_IMMUTABLE)
        remoteViews.setOnClickPendingIntent(R.id.rl_weather_container, pending)
        remoteViews.setOnClickPendingIntent(R.id.ll_add_city, pending)
    }

    /**
     * The refresh control asks this provider to update; then the views go to all its widgets.
     */
    fun bindRefreshEvent(remoteViews: RemoteViews) {
        val context = AppHolder.app.context
        val manager = AppWidgetManager.getInstance(context)
        val ids = manager.getAppWidgetIds(ComponentName(context, javaClass))
        // The broadcast goes to this concrete class with all its widget ids, so tapping refresh
        // leads back to onUpdate.
        val refresh = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(context, javaClass)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        remoteViews.setOnClickPendingIntent(R.id.tv_refresh,
            PendingIntent.getBroadcast(context, getSizeType(), refresh,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
        manager.updateAppWidget(ids, remoteViews)
    }
}
