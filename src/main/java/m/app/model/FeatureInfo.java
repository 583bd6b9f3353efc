package m.app.model;

/** One row of the GPS feature comparison table: the feature and whether each side offers it (an icon). */
public class FeatureInfo {
    private final String featureName;
    private final int ownAvailabilityIcon;
    private final int othersAvailabilityIcon;

    public FeatureInfo(String featureName, int ownAvailabilityIcon, int othersAvailabilityIcon) {
        this.featureName = featureName;
        this.ownAvailabilityIcon = ownAvailabilityIcon;
        this.othersAvailabilityIcon = othersAvailabilityIcon;
    }

    public String getFeatureName() {
        return featureName;
    }

    public int getOwnAvailabilityIcon() {
        return ownAvailabilityIcon;
    }

    public int getOthersAvailabilityIcon() {
        return othersAvailabilityIcon;
    }
}
