package com.bykv.vk.openvk;

/** Stand-in for the ad network SDK's reward video, loaded for one code id. */
public class TTRdVideoObject {
    public final String codeId;

    TTRdVideoObject(String codeId) {
        this.codeId = codeId;
    }
}
