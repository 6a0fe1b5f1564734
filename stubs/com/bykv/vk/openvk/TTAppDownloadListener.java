package com.bykv.vk.openvk;

/** Stand-in for the ad network SDK's download listener of a download-type ad. */
public interface TTAppDownloadListener {
    void onDownloadActive(long totalBytes, long currBytes);

    void onDownloadFinished(long totalBytes);

    void onInstalled();
}
