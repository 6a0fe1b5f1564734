package ads.mediation.sdk.core.ad.base;

import com.xyz.sdk.e.mediation.source.LoadMaterialError;

import java.util.List;

/** Stand-in for the mediation SDK's load callback. */
public interface LoadCallback<T> {
    void onLoaded(List<T> materials);

    void onLoadFailed(LoadMaterialError error);
}
