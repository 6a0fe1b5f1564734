package com.bykv.vk.openvk;

/** Stand-in for the ad network SDK's controller: what the SDK may read of the device. */
public abstract class TTCustomController {
    public abstract boolean isCanUseLocation();

    public abstract boolean isCanUsePhoneState();

    public abstract boolean isCanUseWifiState();

    public abstract String getDevImei();
}
