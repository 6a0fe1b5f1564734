/*
 * Builds an AdData of type 2 for a full-screen video object by reading one internal field through
 * reflection and passing its value to fillAdData. The Field is looked up once and cached in a
 * static, so later calls only read it. Any exception is swallowed, and the AdData is still
 * returned.
 */
package ads.csj.mediation;

import ads.common.util.text.AdStrings;
import ads.mediation.sdk.core.ad.base.AdData;

import com.bykv.vk.openvk.TTFullVideoObject;

import java.lang.reflect.Field;

public class FullVideoWrapper extends ReflectHelper {
  private static Field reflectedField;

  public static AdData wrapFullVideo(TTFullVideoObject video) {
    AdData adData = new CsjAdData();
    try {
      adData.setType(2);
      // the SDK object's internal data is read through reflection
      if (reflectedField == null) {
        reflectedField = findField(video, AdStrings.decode("Fg=="));
        reflectedField.setAccessible(true);
      }
      Object value = reflectedField.get(video);
      fillAdData(value, adData);
    } catch (Exception e) {

    }
    return adData;
  }
}
