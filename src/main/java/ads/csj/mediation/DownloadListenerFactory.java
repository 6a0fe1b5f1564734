/*
 * Each listener that create returns looks up the material's DownloadStatusListener afresh on every
 * event. A listener set on the material after create therefore still gets later events, and while
 * none is set, events are dropped.
 */
package ads.csj.mediation;

import ads.mediation.sdk.core.ad.base.DownloadStatusListener;
import ads.mediation.sdk.core.ad.model.NativeMaterial;

import com.bykv.vk.openvk.TTAppDownloadListener;

/**
 * Makes the SDK download listener that passes a material's download events to its
 * DownloadStatusListener.
 */
public class DownloadListenerFactory {

  public static TTAppDownloadListener create(final NativeMaterial material) {
    return new TTAppDownloadListener() {
      @Override
      public void onDownloadActive(long totalBytes, long currBytes) {
        DownloadStatusListener listener = material.getDownloadStatusListener();
        if (listener != null) {
          // Percent is currBytes*100/totalBytes cut to an int, so 512 of 1024 bytes gives 50. A
          // total of 0 or less gives 0 rather than dividing by zero.
          listener.onDownloading(totalBytes > 0 ? (int) (currBytes * 100 / totalBytes) : 0);
        }
      }

      @Override
      public void onDownloadFinished(long totalBytes) {
        DownloadStatusListener listener = material.getDownloadStatusListener();
        if (listener != null) {
          listener.onDownloaded();
        }
      }

      @Override
      public void onInstalled() {
        DownloadStatusListener listener = material.getDownloadStatusListener();
        if (listener != null) {
          listener.onInstalled();
        }
      }
    };
  }
}
