package ads.csj.mediation;

import ads.mediation.sdk.core.ad.base.AdData;

/**
 * AdData of this ad source.
 */
public class CsjAdData extends AdData {
}
