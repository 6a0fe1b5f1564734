package ads.mediation.sdk.core.service;

import ads.mediation.sdk.core.lifecycle.AppLifecycleTracker;
import ads.mediation.sdk.core.strategy.ShowStrategy;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the mediation SDK's service locator, serving one instance of each service. */
public class ServiceLocator {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    static {
        services.put(AppLifecycleTracker.class, new AppLifecycleTracker());
        services.put(ShowStrategy.class, new ShowStrategy());
    }

    public static <T> T get(Class<T> type) {
        return type.cast(services.get(type));
    }
}
