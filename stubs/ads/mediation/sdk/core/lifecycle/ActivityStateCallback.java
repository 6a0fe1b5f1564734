package ads.mediation.sdk.core.lifecycle;

import android.app.Activity;

/** Stand-in for the mediation SDK's foreground and background callback. */
public interface ActivityStateCallback {
    void onForeground(Activity activity);

    void onBackground(Activity activity);
}
