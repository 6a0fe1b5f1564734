package com.bykv.vk.openvk;

/** Stand-in for the ad network SDK's dislike dialog callbacks. */
public interface TTVfDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
