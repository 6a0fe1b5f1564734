package ads.mediation.sdk.core;

/** Stand-in for the mediation SDK's native ad view (a marker here). */
public class NativeAdView {
}
