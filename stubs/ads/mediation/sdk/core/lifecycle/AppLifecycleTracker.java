package ads.mediation.sdk.core.lifecycle;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the mediation SDK's lifecycle tracker: the host tells it when the app comes and goes. */
public class AppLifecycleTracker {
    private final List<ActivityStateCallback> callbacks = new ArrayList<>();
    private boolean foreground;

    public boolean isForeground() {
        return foreground;
    }

    public void addCallback(ActivityStateCallback callback) {
        callbacks.add(callback);
    }

    public void setForeground(Activity activity, boolean foreground) {
        this.foreground = foreground;
        for (ActivityStateCallback callback : callbacks) {
            if (foreground) {
                callback.onForeground(activity);
            } else {
                callback.onBackground(activity);
            }
        }
    }
}
