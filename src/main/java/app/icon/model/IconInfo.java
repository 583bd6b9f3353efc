/*
 * Value holder for one vehicle icon: a replaceable marker drawable (iconRes), a fixed list
 * drawable (fleetIconRes), a name string resource, a list position and a type index. The type
 * index selects the VehicleType. getBitmapDescriptor renders the current iconRes, so a change
 * through setIconRes affects markers built afterwards.
 */
package app.icon.model;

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


    /** The vehicle kind of this icon (type index 0 bus, 1 car, 2 truck, 3 bike). */
    public VehicleType getIconType() {
        switch (typeIndex) {
            case 0:
                return VehicleType.BUS;
            case 1:
                return VehicleType.CAR;
            case 3:
                return VehicleType.BIKE;
            default:
                return VehicleType.TRUCK;
        }
    }

    public String getType() {
        return getIconType().getType();
    }

    public int getIconName() {
        return nameRes;
    }

    /** The icon drawn into a bitmap for a map marker. */
    public com.google.android.gms.maps.model.BitmapDescriptor getBitmapDescriptor() {
        // Loads through the application instance, so no caller context is needed.
        android.graphics.drawable.Drawable drawable = androidx.core.content.ContextCompat.getDrawable(
            com.ixlevio.common.application.LocoApplication.getInstance(), iconRes);
        // Some drawables report an intrinsic size of -1 or 0; clamping to 1 keeps createBitmap
        // from rejecting a zero or negative size.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        // A drawable's bounds start empty, so without setting them to the bitmap size nothing
        // would be drawn.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new android.graphics.Canvas(bitmap));
        return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap);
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
     * Returns nameRes boxed as an Integer; getIconName returns the same value as an int.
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
