package ads.mediation.sdk.core.strategy;

import android.app.Activity;

/** Stand-in for the mediation SDK's show strategy: an activity that is not finishing may show. */
public class ShowStrategy {
    public boolean canShow(Activity activity) {
        return !activity.isFinishing();
    }
}
