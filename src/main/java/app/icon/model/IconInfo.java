package app.icon.model;

/**
 * Only iconRes and position have setters. IconFactory's entries use the same number for position
 * and typeIndex.
 */
public class IconInfo {

    public int nameRes;
    public int iconRes;
    public int fleetIconRes;
    public int position;
    public int typeIndex;

    public IconInfo(int iconRes, int fleetIconRes, int nameRes, int position, int typeIndex) {
        this.iconRes = iconRes;
        this.fleetIconRes = fleetIconRes;
        this.nameRes = nameRes;
        this.position = position;
        this.typeIndex = typeIndex;
    }


    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Boxes the plain int field as an Integer.
     */
    public Integer getNameRes() {
        return nameRes;
    }

    public int getFleetIconRes() {
        return fleetIconRes;
    }

    public int getTypeIndex() {
        return typeIndex;
    }
}
