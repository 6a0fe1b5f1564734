package com.bykv.vk.openvk;

import android.text.TextUtils;

/** Stand-in for the ad network SDK's loader: a slot without a code id fails, any other loads. */
public class TTVfNative {
    public static final int ERROR_CODE_ID = 40006;

    public interface RdVideoVfListener {
        void onError(int code, String message);

        void onRdVideoVrLoad(TTRdVideoObject ad);

        void onRdVideoCached();

        void onRdVideoCached(TTRdVideoObject ad);
    }

    public void loadRdVideoVr(VfSlot slot, RdVideoVfListener listener) {
        if (TextUtils.isEmpty(slot.codeId)) {
            listener.onError(ERROR_CODE_ID, "code id is empty");
            return;
        }
        TTRdVideoObject ad = new TTRdVideoObject(slot.codeId);
        listener.onRdVideoVrLoad(ad);
        listener.onRdVideoCached();
        listener.onRdVideoCached(ad);
    }
}
