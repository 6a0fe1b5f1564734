package com.bykv.vk.openvk;

import android.content.Context;

/** Stand-in for the ad network SDK's entry point: init keeps the config and makes the manager. */
public class TTVfSdk {
    public interface InitCallback {
        void success();
    }

    private static TTVfManager manager;

    public static void init(Context context, TTVfConfig config, InitCallback callback) {
        manager = new TTVfManager(config);
        callback.success();
    }

    public static TTVfManager getVfManager() {
        return manager;
    }
}
