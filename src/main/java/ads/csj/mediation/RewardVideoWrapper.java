/*
 * Carries the loaded SDK video object unchanged, so callers get it back through getVideo after
 * loading.
 */
package ads.csj.mediation;

import ads.mediation.sdk.core.ad.model.RewardVideoMaterial;

import com.bykv.vk.openvk.TTRdVideoObject;

/**
 * 穿山甲 激励视频 包装
 */
public class RewardVideoWrapper extends RewardVideoMaterial {

  private final TTRdVideoObject video;

  public RewardVideoWrapper(TTRdVideoObject video) {
    this.video = video;
  }

  public TTRdVideoObject getVideo() {
    return video;
  }
}
