package ads.mediation.sdk.core.ad.model;

/** Stand-in for the mediation SDK's reward video material. */
public abstract class RewardVideoMaterial {
}
