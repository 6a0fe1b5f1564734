/*
 * Runs as a Runnable that hands the stored material to the host's DislikeListener on every call.
 * When the listener is null, run does nothing.
 */
package ads.csj.mediation;

import ads.mediation.sdk.core.ad.base.DislikeListener;
import ads.mediation.sdk.core.ad.model.NativeMaterial;

/**
 * Hands the mediation SDK's dislike of a material on to the host's DislikeListener.
 */
public class DislikeWrapper implements Runnable {

  private final NativeMaterial material;
  private final DislikeListener dislikeListener;

  public DislikeWrapper(NativeMaterial material, DislikeListener dislikeListener) {
    this.material = material;
    this.dislikeListener = dislikeListener;
  }

  @Override
  public void run() {
    if (dislikeListener != null) {
      dislikeListener.onDislike(material);
    }
  }
}
