package ads;

/**
 * What one SCAR ad load asks for: the placement it fills and the ad string served for it (a()).
 */
public class AdRequest2 {
    private final String placementId;
    private final String adString;

    public AdRequest2(String placementId, String adString) {
        this.placementId = placementId;
        this.adString = adString;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String a() {
        return adString;
    }
}
