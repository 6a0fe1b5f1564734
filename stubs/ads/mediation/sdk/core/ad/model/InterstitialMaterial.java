package ads.mediation.sdk.core.ad.model;

import ads.mediation.sdk.core.ad.base.AdData;
import ads.mediation.sdk.core.ad.base.AdShowListener;

import android.app.Activity;

/** Stand-in for the mediation SDK's interstitial material. */
public abstract class InterstitialMaterial extends AdMaterial {
    protected InterstitialMaterial(AdData adData) {
        super(adData);
    }

    public abstract void bindInteractionListener(Activity activity, AdShowListener listener);
}
