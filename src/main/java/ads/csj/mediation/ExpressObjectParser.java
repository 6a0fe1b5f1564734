/*
 * Always returns a CsjAdData, filled by ReflectHelper from the express object's same-named fields.
 * A null object or an access failure leaves it partly or wholly unfilled.
 */
package ads.csj.mediation;

import ads.mediation.sdk.core.ad.base.AdData;

import com.bykv.vk.openvk.TTNtExpressObject;

/**
 * The AdData of an express ad, copied from what the SDK object holds.
 */
public class ExpressObjectParser {

  public static AdData parse(TTNtExpressObject expressObject) {
    AdData adData = new CsjAdData();
    try {
      ReflectHelper.fillAdData(expressObject, adData);
    } catch (IllegalAccessException e) {
      // the AdData keeps what was copied so far
    }
    return adData;
  }
}
