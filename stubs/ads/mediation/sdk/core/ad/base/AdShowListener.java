package ads.mediation.sdk.core.ad.base;

/** Stand-in for the mediation SDK's listener of a shown interstitial. */
public interface AdShowListener {
    void onAdShow();

    void onAdClick();

    void onAdClose();
}
