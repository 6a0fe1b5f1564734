/*
 * Adapts an SDK express (template) object into an interstitial material. The constructor hands the
 * parsed object to the base class, and bindInteractionListener renders the ad and shows it once
 * rendering succeeds. Rendering is asynchronous: onRenderSuccess fetches the activity from a weak
 * reference and asks the ShowStrategy service whether it may show now, so a collected or
 * disallowed activity just skips showing. Click and show events reach both the base-class ad
 * listener and the caller's listener, while dismiss reaches only the caller's. The static
 * accessors expose the private fields to other code.
 */
package ads.csj.mediation;

import ads.common.util.text.AdStrings;
import ads.mediation.sdk.core.ad.base.AdInteractionListener;
import ads.mediation.sdk.core.ad.base.AdShowListener;
import ads.mediation.sdk.core.ad.model.InterstitialMaterial;
import ads.mediation.sdk.core.service.ServiceLocator;
import ads.mediation.sdk.core.strategy.ShowStrategy;

import android.app.Activity;
import android.view.View;

import com.bykv.vk.openvk.TTNtExpressObject;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 穿山甲 模板广告 包装
 */
public class ExpressNativeAdWrapper extends InterstitialMaterial {

  /**
   * Weak so that a pending render callback does not keep a finished activity alive; it is replaced
   * on each bind.
   */
  private WeakReference<Activity> activityRef;
  private TTNtExpressObject expressObject;

  public ExpressNativeAdWrapper(TTNtExpressObject nativeAd) {
    super(ExpressObjectParser.parse(nativeAd));
    expressObject = nativeAd;
  }

  public static TTNtExpressObject getExpressObject(ExpressNativeAdWrapper wrapper) {
    return wrapper.expressObject;
  }

  public static WeakReference getActivityRef(ExpressNativeAdWrapper wrapper) {
    return wrapper.activityRef;
  }

  @Override
  public void bindInteractionListener(final Activity activity,
      final AdShowListener interactionListener) {
    beforeBind();
    activityRef = new WeakReference<>(activity);
    // The listener must be attached before render so that onRenderSuccess can trigger the show.
    expressObject.setExpressInteractionListener(
        new TTNtExpressObject.NtInteractionListener() {
          @Override
          public void onRenderFail(View view, String message, int code) {

          }

          @Override
          public void onRenderSuccess(View view, float width, float height) {
            Activity activity = activityRef.get();
            if (activity != null) {
              ShowStrategy strategy = ServiceLocator.get(ShowStrategy.class);
              if (strategy.canShow(activity)) {
                expressObject.showInteractionExpressAd(activity);
              }
            }
          }

          @Override
          public void onClicked(View view, int type) {
            AdInteractionListener adListener = getAdListener();
            if (adListener != null) {
              adListener.onAdClick();
            }
            if (interactionListener != null) {
              interactionListener.onAdClick();
            }
          }

          @Override
          public void onShow(View view, int type) {
            AdInteractionListener adListener = getAdListener();
            if (adListener != null) {
              adListener.onAdShow();
            }
            if (interactionListener != null) {
              interactionListener.onAdShow();
            }
          }

          @Override
          public void onDismiss() {
            if (interactionListener != null) {
              interactionListener.onAdClose();
            }
          }
        });
    // Starts rendering; nothing appears until onRenderSuccess, and since onRenderFail does
    // nothing, a failed render shows nothing and notifies no listener.
    expressObject.render();
  }

  @Override
  public String getECPMLevel() {
    Map<String, Object> value = expressObject.getMediaExtraInfo();
    // Looks up one entry of the SDK's extra-info map and stringifies it by concatenation, so a
    // missing key yields the text "null" rather than null; only a null map returns null.
    return value != null ? value.get(AdStrings.decode("")) + "" : null;
  }

  @Override
  public boolean isDownloadType() {
    return false;
  }

  @Override
  public int getMaterialType() {
    return 3;
  }

}
