/*
 * Wraps an SDK express object together with its already created view as a native material, so a
 * feed layout hosts the ready-made ad view instead of assembling one from parts. bindView moves
 * the ad view into the given root container, installs dislike handling and forwards click and show
 * events to the base-class ad listener. Download progress is wired only for ads whose interaction
 * type is 4, through a listener built once per wrapper. Image lists, image rendering and event
 * binding are left empty.
 */
package ads.csj.mediation;

import ads.common.util.AdEventListener;
import ads.common.util.text.AdStrings;
import ads.mediation.sdk.core.AdLayout;
import ads.mediation.sdk.core.NativeAdView;
import ads.mediation.sdk.core.ad.base.AdInteractionListener;
import ads.mediation.sdk.core.ad.base.DislikeListener;
import ads.mediation.sdk.core.ad.base.DownloadStatusListener;
import ads.mediation.sdk.core.ad.model.ImageInfo;
import ads.mediation.sdk.core.ad.model.NativeMaterial;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bykv.vk.openvk.TTAppDownloadListener;
import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTVfDislike;

import java.util.List;
import java.util.Map;

/**
 * 穿山甲广告
 */
public class ExpressViewAdWrapper extends NativeMaterial {

  /**
   * Supplied with the SDK object; bindView reparents it, so it lives in only one container at a
   * time.
   */
  private View adView;

  private TTNtExpressObject expressObject;
  private TTAppDownloadListener downloadListener;

  public ExpressViewAdWrapper(TTNtExpressObject expressObject, View adView) {
    super(ExpressObjectParser.parse(expressObject));
    this.expressObject = expressObject;
    this.adView = adView;
  }

  @Override
  public String getSource() {
    return AdStrings.decode("");
  }

  @Override
  public String getDescription() {
    return AdStrings.decode("");
  }

  @Override
  public void bindAdListener(final DownloadStatusListener downloadListenerImpl) {
    // For non-download ads the caller's listener is not bound at all.
    if (isDownloadType()) {
      super.bindAdListener(downloadListenerImpl);
      registerDownloadListener();
    }
  }

  private void registerDownloadListener() {
    // The null check makes repeated binds reuse one listener instead of registering it on the SDK
    // object again.
    if (downloadListener == null) {
      downloadListener = DownloadListenerFactory.create(this);
      expressObject.setDownloadListener(downloadListener);
    }
  }

  @Override
  public void bindAdEvent(AdEventListener eventListener,
      AdLayout adLayout, NativeAdView nativeAdView) {
    // ignore
  }

  @Override
  public View bindView(View root, List<View> clickViewLists,
      List<View> creativeViews, View d,
      DislikeListener dislikeListener) {
    // The root must be a ViewGroup; any other view type throws ClassCastException here.
    ViewGroup container = (ViewGroup) root;
    // A View may have only one parent, so it is detached from any earlier container first;
    // otherwise addView would throw IllegalStateException when the wrapper is bound a second time.
    ViewGroup adParent = (ViewGroup) adView.getParent();
    if (adParent != null) {
      adParent.removeView(adView);
    }
    // Clears whatever the root held, such as a previously bound ad, so only this ad view remains.
    container.removeAllViews();
    // Fills the container's width and lets the ad view's own content decide its height.
    container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    setDislikeHandler(new DislikeWrapper(this, dislikeListener));
    beforeBind();

    // The SDK dislike callback needs an Activity; when the root's context is not one, no SDK
    // callback is set, though the DislikeWrapper above is still installed.
    if (root.getContext() instanceof Activity) {
      expressObject.setDislikeCallback((Activity) root.getContext(),
          new TTVfDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {

              // Only a chosen dislike reason reaches the base listener; position, value and
              // enforce are not passed on, and cancel or show of the dialog are not forwarded.
              AdInteractionListener adListener = getAdListener();
              if (adListener != null) {
                adListener.onDislike();
              }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
          });
    }

    expressObject.setExpressInteractionListener(
        new TTNtExpressObject.ExpressNtInteractionListener() {
          @Override
          public void onRenderFail(View view, String message, int code) {

          }

          @Override
          public void onRenderSuccess(View view, float width, float height) {

          }

          @Override
          public void onClicked(View view, int type) {
            AdInteractionListener adListener = getAdListener();
            if (adListener != null) {
              adListener.onAdClick();
            }
          }

          @Override
          public void onShow(View view, int type) {
            AdInteractionListener adListener = getAdListener();
            if (adListener != null) {
              adListener.onAdShow();
            }
          }
        });
    // Returns the root itself, now holding the ad view, not the ad view.
    return root;
  }

  @Override
  public boolean isDownloadType() {
    return expressObject.getInteractionType() == 4;
  }

  @Override
  public String getECPMLevel() {
    Map<String, Object> value = expressObject.getMediaExtraInfo();
    // Same lookup as in the interstitial wrapper: a missing key gives the text "null", and only a
    // null map gives null.
    return value != null ? value.get(AdStrings.decode("")) + "" : null;
  }

  @Override
  public void renderImage(ImageView imageView, int imageLevel) {
  }

  @Override
  public List<ImageInfo> getImageList() {
    return null;
  }

  @Override
  public int getMaterialType() {
    return 7;
  }
}
