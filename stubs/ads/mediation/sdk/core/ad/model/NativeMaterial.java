package ads.mediation.sdk.core.ad.model;

import ads.common.util.AdEventListener;
import ads.mediation.sdk.core.AdLayout;
import ads.mediation.sdk.core.NativeAdView;
import ads.mediation.sdk.core.ad.base.AdData;
import ads.mediation.sdk.core.ad.base.AdInteractionListener;
import ads.mediation.sdk.core.ad.base.DislikeListener;
import ads.mediation.sdk.core.ad.base.DownloadStatusListener;

import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * Stand-in for the mediation SDK's feed material. A dislike reported to the listener is also
 * handed to the dislike handler.
 */
public abstract class NativeMaterial extends AdMaterial {
    private DownloadStatusListener downloadStatusListener;
    private Runnable dislikeHandler;

    protected NativeMaterial(AdData adData) {
        super(adData);
    }

    public void bindAdListener(DownloadStatusListener listener) {
        downloadStatusListener = listener;
    }

    public DownloadStatusListener getDownloadStatusListener() {
        return downloadStatusListener;
    }

    protected void setDislikeHandler(Runnable handler) {
        dislikeHandler = handler;
    }

    @Override
    public AdInteractionListener getAdListener() {
        final AdInteractionListener listener = super.getAdListener();
        if (listener == null || dislikeHandler == null) {
            return listener;
        }
        return new AdInteractionListener() {
            @Override
            public void onAdShow() {
                listener.onAdShow();
            }

            @Override
            public void onAdClick() {
                listener.onAdClick();
            }

            @Override
            public void onDislike() {
                listener.onDislike();
                dislikeHandler.run();
            }
        };
    }

    public abstract String getSource();

    public abstract String getDescription();

    public abstract void bindAdEvent(AdEventListener listener, AdLayout adLayout, NativeAdView view);

    public abstract View bindView(View root, List<View> clickViews, List<View> creativeViews,
            View dislikeView, DislikeListener dislikeListener);

    public abstract void renderImage(ImageView imageView, int imageLevel);

    public abstract List<ImageInfo> getImageList();
}
