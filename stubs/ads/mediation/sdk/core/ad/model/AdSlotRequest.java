package ads.mediation.sdk.core.ad.model;

/** Stand-in for the mediation SDK's ad slot request. */
public class AdSlotRequest {
    public final String codeId;
    public final String mode;

    public AdSlotRequest(String codeId, String mode) {
        this.codeId = codeId;
        this.mode = mode;
    }
}
