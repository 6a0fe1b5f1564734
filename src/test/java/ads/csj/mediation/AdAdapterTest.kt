/*
 * Checks each adapter path under Robolectric by recording callbacks as short strings in events and
 * comparing the whole list, so order and count both matter. Every test first runs
 * AdSdkInitializer.init with app id 5001. The tests cover repeated init and the privacy
 * controller, reward video loading, interstitial show, click, close and refusal. They also cover
 * the feed ad's view, dislike and downloads, and the full-video AdData type.
 */
package ads.csj.mediation

import ads.mediation.sdk.core.ad.base.AdInteractionListener
import ads.mediation.sdk.core.ad.base.AdShowListener
import ads.mediation.sdk.core.ad.base.DownloadStatusListener
import ads.mediation.sdk.core.ad.base.LoadCallback
import ads.mediation.sdk.core.ad.model.AdSlotRequest
import ads.mediation.sdk.core.ad.model.RewardVideoMaterial
import ads.mediation.sdk.core.lifecycle.AppLifecycleTracker
import ads.mediation.sdk.core.service.ServiceLocator
import android.app.Activity
import android.widget.FrameLayout
import com.bykv.vk.openvk.TTFullVideoObject
import com.bykv.vk.openvk.TTNtExpressObject
import com.xyz.sdk.e.mediation.source.LoadMaterialError
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AdAdapterTest {
    companion object {
        /**
         * Kept in the companion so the count is not reset with each test instance, which lets a
         * second counted init show up.
         */
        var successes = 0
    }

    private val events = mutableListOf<String>()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val listener = object : AdInteractionListener, AdShowListener, DownloadStatusListener {
        override fun onAdShow() { events += "show" }
        override fun onAdClick() { events += "click" }
        override fun onDislike() { events += "dislike" }
        override fun onAdClose() { events += "close" }
        override fun onDownloading(percent: Int) { events += "$percent%" }
        override fun onDownloaded() { events += "downloaded" }
        override fun onInstalled() { events += "installed" }
    }

    @Before
    fun init() = AdSdkInitializer.init(activity, "5001", "Aurora") { successes++ }

    @Test
    fun initStartsSdkOnceAndControllerFollowsForegroundAndPermission() {
        AdSdkInitializer.init(activity, "other", "Other") { successes++ }
        val config = AdSdkInitializer.getManager().config
        // Only the first init counts: the success callback ran once and the app id is still 5001,
        // not other.
        assertEquals(listOf(1, "5001"), listOf(successes, config.appId))
        val tracker = ServiceLocator.get(AppLifecycleTracker::class.java)
        val answers = { foreground: Boolean, permission: Boolean ->
            tracker.setForeground(activity, foreground)
            AdSdkInitializer.hasPermission = permission
            config.customController.run { listOf(isCanUseLocation, isCanUsePhoneState, isCanUseWifiState) }.distinct()
        }
        // Foreground with permission gives true for all three; background, or no permission, gives
        // false for all three.
        assertEquals(listOf(listOf(true), listOf(false), listOf(false)), listOf(answers(true, true), answers(false, true), answers(true, false)))
        AdSdkInitializer.devImei = "860000000000001"
        // The IMEI set on the initializer is what the controller then reports.
        assertEquals("860000000000001", config.customController.devImei)
    }

    @Test
    fun rewardVideoLoadsOneWrapperOrReportsSdkError() {
        val callback = object : LoadCallback<RewardVideoMaterial> {
            override fun onLoaded(materials: List<RewardVideoMaterial>) {
                events += materials.map { (it as RewardVideoWrapper).video.codeId }
            }
            override fun onLoadFailed(error: LoadMaterialError) { events += "${error.code} ${error.sourceError.message}" }
        }
        RewardVideoLoader().loadAd(activity, AdSlotRequest("901", ""), callback)
        RewardVideoLoader().loadAd(activity, AdSlotRequest("", ""), callback)
        // Code id 901 loads one wrapper around that id's video; the empty id fails with code 40006
        // and the SDK's message.
        assertEquals(listOf("901", "40006 code id is empty"), events)
    }

    @Test
    fun interstitialShowsWhenAllowedAndReportsShowClickClose() {
        val ad = TTNtExpressObject(activity, 2, mapOf("" to 3))
        val wrapper = ExpressNativeAdWrapper(ad).apply { setAdListener(listener) }
        wrapper.bindInteractionListener(activity, listener)
        ShadowLooper.idleMainLooper()
        ad.expressAdView.performClick()
        ShadowDialog.getLatestDialog().dismiss()
        ShadowLooper.idleMainLooper()
        // The same listener goes to both setAdListener and bindInteractionListener, so show and
        // click each arrive twice while close arrives once.
        assertEquals(listOf("show", "show", "click", "click", "close"), events)
        // The map's 3 returns as the text "3" for ECPM level and the number 3 for material type.
        assertEquals(listOf("3", 3), listOf(wrapper.ecpmLevel, wrapper.materialType))
    }

    @Test
    fun interstitialIsNotShownWhenShowStrategyRefuses() {
        // A finished activity makes the show strategy refuse, so no dialog is made.
        activity.finish()
        val wrapper = ExpressNativeAdWrapper(TTNtExpressObject(activity, 2, null))
        wrapper.bindInteractionListener(activity, listener)
        assertNull(ShadowDialog.getLatestDialog())
        // With a null map there is no ECPM level at all.
        assertNull(wrapper.ecpmLevel)
    }

    @Test
    fun feedViewGoesIntoContainerAndPassesShowClickDislikeAndDownloads() {
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        val ad = TTNtExpressObject(activity, 4, mapOf("" to "7"))
        val wrapper = ExpressViewAdWrapper(ad, ad.expressAdView).apply { setAdListener(listener) }
        wrapper.bindAdListener(listener)
        wrapper.bindView(container, listOf(), listOf(), null) { events += "disliked ${it === wrapper}" }
        ad.render()
        ad.expressAdView.performClick()
        ad.expressAdView.performLongClick()
        ShadowAlertDialog.getLatestAlertDialog().listView.performItemClick(null, 0, 0)
        // Clicking the download ad also drives progress to 50%, then finished and installed,
        // before the dislike. The dislike callback receives the wrapper itself.
        assertEquals(listOf("show", "click", "50%", "downloaded", "installed", "dislike", "disliked true"), events)
        assertEquals(listOf(ad.expressAdView, "7", 7, 4),
            listOf(container.getChildAt(0), wrapper.ecpmLevel, wrapper.materialType, wrapper.adData.interactionType))
    }

    @Test
    fun nonDownloadFeedAdBindsNoDownloadListener() {
        val wrapper = ExpressViewAdWrapper(TTNtExpressObject(activity, 2, mapOf()), null)
        wrapper.bindAdListener(listener)
        assertNull(wrapper.downloadStatusListener)
        // An empty map yields the text "null" rather than null, unlike the null map earlier.
        assertEquals("null", wrapper.ecpmLevel)
    }

    @Test
    fun fullVideoGivesAdDataOfTypeTwo() {
        assertEquals(2, FullVideoWrapper.wrapFullVideo(TTFullVideoObject()).type)
    }
}
