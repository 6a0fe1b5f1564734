package ads.mediation.sdk.core.ad.base;

import ads.mediation.sdk.core.ad.model.NativeMaterial;

/** Stand-in for the mediation SDK's dislike listener, told which material was disliked. */
public interface DislikeListener {
    void onDislike(NativeMaterial material);
}
