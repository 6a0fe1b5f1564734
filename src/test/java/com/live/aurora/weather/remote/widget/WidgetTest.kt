/*
 * Asserts the widgets' behaviour under Robolectric: the add-city prompt when no weather is kept,
 * text and background drawn from a handed-in WidgetBean and redrawn for widgets added later, the
 * background chosen from the weather code, and the intents that taps send. The helpers read views
 * back by id from the layout the shadow manager last applied. shown packs the texts and the
 * background resource id into one list, so a single assertEquals checks a whole widget.
 */
package com.live.aurora.weather.remote.widget

import android.appwidget.AppWidgetManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.live.aurora.R
import com.live.aurora.weather.net.bean.WidgetBean
import core.base.weather.code.constants.WeatherCodes.Codes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = shadowOf(AppWidgetManager.getInstance(app))
    private val rain = WidgetBean("杭州", "18°", "小雨", Codes.lightRain(), "21/15")

    private fun add22() = manager.createWidget(Widget22Provider::class.java, R.layout.layout_widget_22)
    /**
     * The `!!` makes a missing view id fail the test at once, instead of returning null.
     */
    private fun <T : View> find(widget: Int, id: Int) = manager.getViewFor(widget).findViewById<T>(id)!!
    private fun visible(widget: Int, id: Int) = find<View>(widget, id).visibility == View.VISIBLE
    /**
     * The result mixes Strings with an Int: the texts come in the order of ids, followed by the
     * background resource id. That is why every expected list ends with an R.mipmap id.
     */
    private fun shown(widget: Int, vararg ids: Int) = ids.map { find<TextView>(widget, it).text.toString() } +
        shadowOf(find<ImageView>(widget, R.id.iv_background).drawable).createdFromResId

    @Test
    fun addedWidgetShowsAddCityPromptWithoutKeptWeather() {
        val widget = add22()
        // This passes only while the 2x2 provider holds no kept bean when the widget is created.
        assertEquals(listOf(true, false), listOf(visible(widget, R.id.ll_add_city), visible(widget, R.id.rl_weather_container)))
    }

    @Test
    fun handedInWeatherShowsOn2x2AndIsRedrawnFromKeptBean() {
        val first = add22()
        Widget22Provider.instance.updateViews(rain, false, false)
        // The loop covers the widget that existed before updateViews and one created after it.
        // Both must show the same content, which proves the later one is redrawn from the kept
        // bean.
        for (widget in listOf(first, add22())) {
            assertEquals(false, visible(widget, R.id.ll_add_city))
            // Traced example: tcr "21/15" splits into a high of 21 and a low of 15, each shown
            // after its label. Code lightRain selects bg_widget_22_yu.
            assertEquals(listOf("杭州", "18°", "小雨", "最高 21", "最低 15", R.mipmap.bg_widget_22_yu), shown(widget,
                R.id.tv_city, R.id.tv_temperature, R.id.tv_weather, R.id.tv_temperature_high, R.id.tv_temperature_low))
        }
    }

    @Test
    fun handedInWeatherShowsOn4x1AndIsRedrawnFromKeptBean() {
        // copy changes only the code, so the weather text stays light rain while the code says
        // clear. The background must follow the code (bg_widget_41_qing), not the text.
        Widget41Provider.instance.updateViews(rain.copy(code = Codes.clear()), false, false)
        val widget = manager.createWidget(Widget41Provider::class.java, R.layout.layout_widget_41)
        assertEquals(listOf("杭州", "18°", "小雨", R.mipmap.bg_widget_41_qing),
            shown(widget, R.id.tv_city, R.id.tv_temperature, R.id.tv_weather))
    }

    @Test
    fun backgroundFollowsWeatherCodeTable() {
        // Fog has no background of its own on 2x2 and falls back to bg_widget_other.
        assertEquals(listOf(R.mipmap.bg_widget_22_duoyun, R.mipmap.bg_widget_22_yin, R.mipmap.bg_widget_other),
            listOf(Codes.cloudy(), Codes.overcast(), Codes.fog()).map { Widget22Provider.instance.getBackgroundResource(it) })
        // A string that is no weather code also falls back to bg_widget_other, rather than
        // throwing.
        assertEquals(listOf(R.mipmap.bg_widget_41_xue, R.mipmap.bg_widget_other),
            listOf(Codes.sleet(), "not a code").map { Widget41Provider.instance.getBackgroundResource(it) })
    }

    @Test
    fun tapsOpenTheAppAndRefreshSendsUpdateToProvider() {
        val widget = manager.createWidget(Widget41Provider::class.java, R.layout.layout_widget_41)
        // Tapping the add-city prompt must start the app's launcher activity, checked by package
        // and LAUNCHER category.
        find<View>(widget, R.id.ll_add_city).performClick()
        val launch = shadowOf(app).nextStartedActivity
        assertEquals(listOf(app.packageName, true), listOf(launch.`package`, launch.hasCategory("android.intent.category.LAUNCHER")))
        find<View>(widget, R.id.tv_refresh).performClick()
        val refresh = shadowOf(app).broadcastIntents.last()
        // The refresh tap must broadcast ACTION_APPWIDGET_UPDATE to Widget41Provider itself,
        // carrying only this widget's id.
        assertEquals(listOf(AppWidgetManager.ACTION_APPWIDGET_UPDATE, Widget41Provider::class.java.name, listOf(widget)),
            listOf(refresh.action, refresh.component?.className, refresh.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)?.toList()))
    }

    @Test
    fun tcrWithoutLowShowsPlaceholderAndNullBeanWithCityKeepsContent() {
        val widget = add22()
        // tcr "21" has no second part, so the low line must show the placeholder "最低 _ _" instead
        // of a number.
        Widget22Provider.instance.updateViews(rain.copy(tcr = "21"), false, true)
        // A null bean must leave the content drawn from the previous bean in place: the container
        // stays visible, and the city and rain background remain.
        Widget22Provider.instance.updateViews(null, false, true)
        assertEquals(true, visible(widget, R.id.rl_weather_container))
        assertEquals(listOf("杭州", "最低 _ _", R.mipmap.bg_widget_22_yu), shown(widget, R.id.tv_city, R.id.tv_temperature_low))
    }
}
