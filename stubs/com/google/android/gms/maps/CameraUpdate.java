/*
 * Stand-in for play-services-maps' CameraUpdate: says how the camera moves; the GoogleMap stand-in
 * applies it to its camera.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng target;
    private final Float zoom;
    private final LatLngBounds bounds;
    private final int boundsPadding;

    CameraUpdate(LatLng target, Float zoom, LatLngBounds bounds, int boundsPadding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.boundsPadding = boundsPadding;
    }

    CameraPosition applyTo(CameraPosition current, int width, int height, int[] padding) {
        if (bounds != null) {
            int w = Math.max(1, width - padding[0] - padding[2] - 2 * boundsPadding);
            int h = Math.max(1, height - padding[1] - padding[3] - 2 * boundsPadding);
            double west = Projection.worldX(bounds.southwest.longitude), east = Projection.worldX(bounds.northeast.longitude);
            if (east < west) east += 1;
            double north = Projection.worldY(bounds.northeast.latitude), south = Projection.worldY(bounds.southwest.latitude);
            double spanX = Math.max(east - west, 1e-9), spanY = Math.max(south - north, 1e-9);
            double z = Math.min(Math.log(w / (256 * spanX)), Math.log(h / (256 * spanY))) / Math.log(2);
            float fit = (float) Math.max(2, Math.min(21, z));
            // Keeps the current tilt and bearing, whereas a real bounds update resets both to 0.
            return new CameraPosition(bounds.getCenter(), fit, current.tilt, current.bearing);
        }
        return new CameraPosition(target != null ? target : current.target,
                zoom != null ? zoom : current.zoom, current.tilt, current.bearing);
    }
}
