package com.bykv.vk.openvk;

import android.content.Context;

/** Stand-in for the ad network SDK's manager, holding the config it was started with. */
public class TTVfManager {
    public final TTVfConfig config;

    TTVfManager(TTVfConfig config) {
        this.config = config;
    }

    public TTVfNative createVfNative(Context context) {
        return new TTVfNative();
    }
}
