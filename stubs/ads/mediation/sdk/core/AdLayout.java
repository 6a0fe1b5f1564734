package ads.mediation.sdk.core;

/** Stand-in for the mediation SDK's ad layout (a marker here). */
public class AdLayout {
}
