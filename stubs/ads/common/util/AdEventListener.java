package ads.common.util;

/** Stand-in for the mediation SDK's ad event listener (a marker here). */
public interface AdEventListener {
}
