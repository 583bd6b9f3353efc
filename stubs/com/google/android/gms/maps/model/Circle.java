/* Stand-in for play-services-maps' Circle: keeps its centre, radius and colours; draws nothing. */
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Circle {
    private final GoogleMap map;
    private LatLng center;
    private double radius;
    private float strokeWidth;
    private int strokeColor;
    private int fillColor;
    private boolean visible;

    public Circle(GoogleMap map, CircleOptions options) {
        this.map = map;
        center = options.getCenter();
        radius = options.getRadius();
        strokeWidth = options.getStrokeWidth();
        strokeColor = options.getStrokeColor();
        fillColor = options.getFillColor();
        visible = options.isVisible();
    }

    public final void remove() { map.remove(this); }

    public final void setCenter(LatLng latLng) { center = latLng; }

    public final LatLng getCenter() { return center; }

    public final void setRadius(double meters) { radius = meters; }

    public final double getRadius() { return radius; }

    public final void setStrokeWidth(float w) { strokeWidth = w; }

    public final float getStrokeWidth() { return strokeWidth; }

    public final void setStrokeColor(int c) { strokeColor = c; }

    public final int getStrokeColor() { return strokeColor; }

    public final void setFillColor(int c) { fillColor = c; }

    public final int getFillColor() { return fillColor; }

    public final void setVisible(boolean shown) { visible = shown; }

    public final boolean isVisible() { return visible; }
}
