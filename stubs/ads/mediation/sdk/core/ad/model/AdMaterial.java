package ads.mediation.sdk.core.ad.model;

import ads.mediation.sdk.core.ad.base.AdData;
import ads.mediation.sdk.core.ad.base.AdInteractionListener;

/** Stand-in for the mediation SDK's base of a loaded ad; the host sets its listener. */
public abstract class AdMaterial {
    private final AdData adData;
    private AdInteractionListener adListener;

    protected AdMaterial(AdData adData) {
        this.adData = adData;
    }

    public AdData getAdData() {
        return adData;
    }

    public void setAdListener(AdInteractionListener adListener) {
        this.adListener = adListener;
    }

    public AdInteractionListener getAdListener() {
        return adListener;
    }

    /** Called by a material before it binds; nothing to prepare here. */
    protected void beforeBind() {
    }

    public abstract String getECPMLevel();

    public abstract boolean isDownloadType();

    public abstract int getMaterialType();
}
