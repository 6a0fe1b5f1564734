/*
 * Runs one Robolectric pass through the adapter and prints each callback, indented under a heading
 * line, to be read rather than asserted. It starts the SDK and prints the controller's answers for
 * three pairs of foreground and permission states. It then loads reward videos, works an
 * interstitial and a download feed ad, and wraps a full-screen video. One listener object stands
 * in for every host interface.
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Start of the adapter: does the mediation SDK's part, with a user tapping the ads it shows. */
@RunWith(RobolectricTestRunner::class)
class AdAdapterExample {
    private val listener = object : AdInteractionListener, AdShowListener, DownloadStatusListener, LoadCallback<RewardVideoMaterial> {
        override fun onAdShow() = println("  onAdShow")
        override fun onAdClick() = println("  onAdClick")
        override fun onDislike() = println("  onDislike")
        override fun onAdClose() = println("  onAdClose")
        override fun onDownloading(percent: Int) = println("  onDownloading $percent%")
        override fun onDownloaded() = println("  onDownloaded")
        override fun onInstalled() = println("  onInstalled")
        // Each material must be a RewardVideoWrapper or the cast throws; the printed code id is
        // the one requested.
        override fun onLoaded(materials: List<RewardVideoMaterial>) = println("  onLoaded " + materials.map { "${it.javaClass.simpleName} of ${(it as RewardVideoWrapper).video.codeId}" })
        override fun onLoadFailed(error: LoadMaterialError) = println("  onLoadFailed ${error.code} ${error.message}")
    }

    @Test
    fun run() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdSdkInitializer.init(activity, "5001", "Aurora") { println("init: success") }
        val controller = AdSdkInitializer.getManager().config.customController
        // Only the middle pair, foreground with permission, should print true for all three
        // answers, as AdAdapterTest checks.
        for ((foreground, permission) in listOf(true to false, true to true, false to true)) {
            ServiceLocator.get(AppLifecycleTracker::class.java).setForeground(activity, foreground)
            AdSdkInitializer.hasPermission = permission
            println("foreground $foreground, permission $permission: location, phone state, wifi state " +
                listOf(controller.isCanUseLocation, controller.isCanUsePhoneState, controller.isCanUseWifiState))
        }
        // The empty code id goes to onLoadFailed with the SDK's 40006 error.
        for (codeId in listOf("901", "")) {
            println("reward video for code id '$codeId':")
            RewardVideoLoader().loadAd(activity, AdSlotRequest(codeId, ""), listener)
        }
        // Interaction type 2 binds no download listener, and the map's single value comes back as
        // material type and ECPM level.
        val interstitial = TTNtExpressObject(activity, 2, mapOf("" to 3))
        val wrapper = ExpressNativeAdWrapper(interstitial).also { it.setAdListener(listener) }
        println("interstitial, material type ${wrapper.materialType}, ECPM ${wrapper.ecpmLevel}: shown, clicked (to both listeners), closed")
        wrapper.bindInteractionListener(activity, listener)
        // Lets main-looper work run so show reaches the listener before the click.
        ShadowLooper.idleMainLooper()
        interstitial.expressAdView.performClick()
        ShadowDialog.getLatestDialog().dismiss()
        // A second idle delivers the close that the dismiss set off.
        ShadowLooper.idleMainLooper()
        // Interaction type 4 marks a download ad, so the click also drives progress, finished and
        // installed events.
        val feed = TTNtExpressObject(activity, 4, mapOf("" to 7))
        val feedWrapper = ExpressViewAdWrapper(feed, feed.expressAdView).also { it.setAdListener(listener) }
        println("download-type feed ad, material type ${feedWrapper.materialType}: shown, clicked, disliked")
        feedWrapper.bindAdListener(listener)
        // Empty view lists and null; the trailing lambda is the host's dislike callback, printed
        // after onDislike.
        feedWrapper.bindView(FrameLayout(activity).also { activity.setContentView(it) }, listOf(), listOf(), null) {
            println("  DislikeListener.onDislike")
        }
        feed.render()
        feed.expressAdView.performClick()
        // A long click opens the dislike dialog, and picking its first item reports the dislike.
        feed.expressAdView.performLongClick()
        ShadowAlertDialog.getLatestAlertDialog().listView.performItemClick(null, 0, 0)
        println("full-screen video: AdData of type ${FullVideoWrapper.wrapFullVideo(TTFullVideoObject()).type}")
    }
}
