package ads.mediation.sdk.core.ad.base;

/** Stand-in for the mediation SDK's listener of a material, set by the host. */
public interface AdInteractionListener {
    void onAdShow();

    void onAdClick();

    void onDislike();
}
