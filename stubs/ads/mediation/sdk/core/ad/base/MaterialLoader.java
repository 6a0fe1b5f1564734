package ads.mediation.sdk.core.ad.base;

import ads.mediation.sdk.core.ad.model.AdSlotRequest;

import android.content.Context;

/** Stand-in for the mediation SDK's loader of one ad source's materials. */
public interface MaterialLoader<T> {
    void loadAd(Context context, AdSlotRequest slot, LoadCallback<T> callback);
}
