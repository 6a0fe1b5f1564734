/*
 * Loads rewarded videos from the ad SDK for one slot request and reports them through a
 * LoadCallback. loadAd builds a slot from the request's code id with orientation 1 and a fixed
 * image size, then requests a video. Results are delivered only when the SDK reports the video as
 * cached; at that point the single object is wrapped into a one-element list of
 * RewardVideoWrapper. Errors are passed on as a LoadMaterialError carrying the SDK code and
 * message. The static convert gives other code access to the private conversion.
 */
package ads.csj.mediation;

import ads.common.util.text.AdStrings;
import ads.mediation.sdk.core.ad.base.LoadCallback;
import ads.mediation.sdk.core.ad.base.MaterialLoader;
import ads.mediation.sdk.core.ad.model.AdSlotRequest;
import ads.mediation.sdk.core.ad.model.RewardVideoMaterial;

import android.content.Context;

import com.bykv.vk.openvk.TTRdVideoObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;
import com.xyz.sdk.e.mediation.source.LoadMaterialError;
import com.xyz.sdk.e.source.csj.v;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿山甲 激励视频加载
 */
public class RewardVideoLoader implements MaterialLoader<RewardVideoMaterial> {


    @Override
    public void loadAd(Context appCtx, final AdSlotRequest slot,
                       final LoadCallback<RewardVideoMaterial> callback) {
        // Creates a fresh native loader from the SDK manager for every request.
        TTVfNative ttvNative = TTVfSdk.getVfManager().createVfNative(appCtx);
        VfSlot.Builder adSlotBuilder = new VfSlot.Builder()
                .setCodeId(slot.codeId)
                .setSupportDeepLink(true);

        if (slot.mode == AdStrings.decode("")) {
            // The express accepted size is set only for one mode value; other modes request
            // without it.
            adSlotBuilder.setExpressViewAcceptedSize(500, 500);
        }

        ttvNative.loadRdVideoVr(adSlotBuilder
                        .setImageAcceptedSize(1080, 1920)
                        .setUserID(AdStrings.decode(""))
                        .setOrientation(1)//设置横竖屏
                        .build(),
                new TTVfNative.RdVideoVfListener() {

                    @Override
                    public void onRdVideoVrLoad(TTRdVideoObject ad) {

                    }

                    @Override
                    public void onError(int code, String message) {
                        // The SDK code and message are also wrapped in a v, which is passed as the
                        // third argument of LoadMaterialError.
                        v materialError = new v(code, message);
                        callback.onLoadFailed(new LoadMaterialError(code,
                                message, materialError));
                    }

                    // The load event above is not forwarded; callers hear of success only here,
                    // once the video is cached, with a list of exactly one material.
                    @Override
                    public void onRdVideoCached(TTRdVideoObject ad) {
                        List<TTRdVideoObject> videoList = new ArrayList<>(1);
                        videoList.add(ad);
                        List<RewardVideoMaterial> list = convertVideoList(
                                slot, videoList);
                        callback.onLoaded(list);
                    }

                    @Override
                    public void onRdVideoCached() {

                    }
                });

    }

    public static List convert(RewardVideoLoader loader, AdSlotRequest slot, List list) {
        return loader.convertVideoList(slot, list);
    }

    private List<RewardVideoMaterial> convertVideoList(
            AdSlotRequest slot, List<TTRdVideoObject> videoList) {
        // Null or empty input gives null rather than an empty list; onRdVideoCached always passes
        // one element, so only a direct caller of convert can get null back.
        if (videoList != null && !videoList.isEmpty()) {
            List<RewardVideoMaterial> list = new ArrayList<>(videoList.size());
            for (TTRdVideoObject video : videoList) {
                list.add(new RewardVideoWrapper(video));
            }
            return list;
        }
        return null;
    }
}
