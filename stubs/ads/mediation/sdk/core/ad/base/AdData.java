package ads.mediation.sdk.core.ad.base;

/** Stand-in for the mediation SDK's ad data. */
public class AdData {
    private int type;
    private int interactionType;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getInteractionType() {
        return interactionType;
    }
}
