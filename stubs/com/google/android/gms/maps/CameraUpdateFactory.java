/*
 * Stand-in for play-services-maps' CameraUpdateFactory (the real one needs the maps service
 * initialised): builds the plain CameraUpdate stand-in.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() { }

    public static CameraUpdate newLatLng(LatLng latLng) { return new CameraUpdate(latLng, null, null, 0); }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) { return new CameraUpdate(latLng, zoom, null, 0); }

    /**
     * Tilt and bearing are not taken, unlike the real factory.
     */
    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position.target, position.zoom, null, 0);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) { return new CameraUpdate(null, null, bounds, padding); }

    /**
     * Width and height are ignored, unlike the real factory.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(null, null, bounds, padding);
    }

    public static CameraUpdate zoomTo(float zoom) { return new CameraUpdate(null, zoom, null, 0); }
}
