/* Stand-in for play-services-maps' Polyline: keeps its points and style; draws nothing. */
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final GoogleMap map;
    private List<LatLng> points;
    private float width;
    private int color;
    private float zIndex;
    private boolean visible;
    private Object tag;

    public Polyline(GoogleMap map, PolylineOptions options) {
        this.map = map;
        points = new ArrayList<>(options.getPoints());
        width = options.getWidth();
        color = options.getColor();
        zIndex = options.getZIndex();
        visible = options.isVisible();
    }

    public final void remove() { map.remove(this); }

    public final void setPoints(List<LatLng> list) { points = new ArrayList<>(list); }

    public final List<LatLng> getPoints() { return new ArrayList<>(points); }

    public final void setWidth(float w) { width = w; }

    public final float getWidth() { return width; }

    public final void setColor(int c) { color = c; }

    public final int getColor() { return color; }

    public final void setZIndex(float z) { zIndex = z; }

    public final float getZIndex() { return zIndex; }

    public final void setVisible(boolean shown) { visible = shown; }

    public final boolean isVisible() { return visible; }

    public final void setTag(Object value) { tag = value; }

    public final Object getTag() { return tag; }
}
