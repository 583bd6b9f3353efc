/* Stand-in for play-services-maps' BitmapDescriptor: holds the bitmap or resource id it was made from. */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** What it was made from (stand-in only, for tests). */
    public Bitmap getBitmap() { return bitmap; }

    public int getResourceId() { return resourceId; }
}
