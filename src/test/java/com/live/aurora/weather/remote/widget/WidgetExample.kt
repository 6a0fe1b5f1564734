/*
 * Prints, without asserting, what the 2x2 and 4x1 weather widgets show: first with no weather,
 * then after WidgetBeans are handed to the provider singletons, then for widgets added later, and
 * finally after taps. Robolectric's shadow AppWidgetManager creates each widget and keeps the
 * views last applied to it, and show reads them back by id. The steps share the provider
 * instances, so their order decides what later widgets draw.
 */
package com.live.aurora.weather.remote.widget

import android.appwidget.AppWidgetManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.live.aurora.R
import com.live.aurora.weather.net.bean.WidgetBean
import core.base.weather.code.constants.WeatherCodes.Codes
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Start of the widgets: Robolectric's AppWidgetManager stands for the launcher. */
@RunWith(RobolectricTestRunner::class)
class WidgetExample {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = shadowOf(AppWidgetManager.getInstance(app))

    private fun show(title: String, widget: Int) {
        val root = manager.getViewFor(widget)
        // A visible add-city prompt means there is no weather to read, so the method prints that
        // and returns early. WidgetTest asserts that the weather container is hidden in this
        // state.
        if (root.findViewById<View>(R.id.ll_add_city)!!.visibility == View.VISIBLE) return println("$title widget $widget shows the add-city prompt")
        val bg = shadowOf(root.findViewById<ImageView>(R.id.iv_background)!!.drawable).createdFromResId
        // mapNotNull drops any id the layout lacks, so one id list serves both layouts without
        // failing.
        val texts = listOf(R.id.tv_city, R.id.tv_temperature, R.id.tv_weather, R.id.tv_temperature_high, R.id.tv_temperature_low)
            .mapNotNull { root.findViewById<TextView>(it)?.text }
        println("$title widget $widget shows ${app.resources.getResourceEntryName(bg)}: ${texts.joinToString(" | ")}")
    }

    @Test
    fun run() {
        val add22 = { manager.createWidget(Widget22Provider::class.java, R.layout.layout_widget_22) }
        val add41 = { manager.createWidget(Widget41Provider::class.java, R.layout.layout_widget_41) }
        val w22 = add22()
        val w41 = add41()
        show("2x2", w22)
        show("4x1", w41)
        val snow = WidgetBean("上海", "-2°", "中雪", Codes.moderateSnow(), "1")
        Widget22Provider.instance.updateViews(snow, false, false)
        show("2x2", w22)
        Widget22Provider.instance.updateViews(WidgetBean("北京", "26°", "晴", Codes.clear(), "30/18"), false, false)
        Widget41Provider.instance.updateViews(snow, false, false)
        show("2x2", w22)
        show("4x1", w41)
        println("added another 2x2 and 4x1; onUpdate redraws them from the kept beans:")
        // The new widget draws whatever its provider kept from the last updateViews call: the
        // second bean for 2x2 and the first bean for 4x1.
        show("2x2", add22())
        show("4x1", add41())
        manager.getViewFor(w41).findViewById<View>(R.id.rl_weather_container)!!.performClick()
        println("tap on the weather area starts ${shadowOf(app).nextStartedActivity}")
        manager.getViewFor(w41).findViewById<View>(R.id.tv_refresh)!!.performClick()
        val refresh = shadowOf(app).broadcastIntents.last()
        println("tap on refresh sends $refresh for widgets ${refresh.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)?.toList()}")
    }
}
