package ads.mediation.sdk.core.ad.model;

/** Stand-in for the mediation SDK's image info (a marker here). */
public class ImageInfo {
}
