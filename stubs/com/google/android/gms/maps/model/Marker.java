/* Stand-in for play-services-maps' Marker: keeps what MarkerOptions and the setters give it; draws nothing. */
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private static int count;
    private final GoogleMap map;
    private final String id = "m" + (count++);
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private float anchorU;
    private float anchorV;
    private float rotation;
    private boolean draggable;
    private float alpha;
    private float zIndex;
    private boolean visible;
    private boolean flat;
    private Object tag;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        position = options.getPosition();
        title = options.getTitle();
        snippet = options.getSnippet();
        icon = options.getIcon();
        anchorU = options.getAnchorU();
        anchorV = options.getAnchorV();
        rotation = options.getRotation();
        alpha = options.getAlpha();
        zIndex = options.getZIndex();
        visible = options.isVisible();
        flat = options.isFlat();
    }

    public final void remove() { map.remove(this); }

    public final String getId() { return id; }

    public final void setPosition(LatLng latLng) { position = latLng; }

    public final LatLng getPosition() { return position; }

    public final void setZIndex(float z) { zIndex = z; }

    public final float getZIndex() { return zIndex; }

    public final void setIcon(BitmapDescriptor descriptor) { icon = descriptor; }

    /** The icon shown (stand-in only, for tests). */
    public BitmapDescriptor getIcon() { return icon; }

    public final void setAnchor(float u, float v) { anchorU = u; anchorV = v; }

    public final void setInfoWindowAnchor(float u, float v) { }

    public final void setTitle(String text) { title = text; }

    public final String getTitle() { return title; }

    public final void setSnippet(String text) { snippet = text; }

    public final String getSnippet() { return snippet; }

    public final void showInfoWindow() { map.showInfoWindow(this); }

    public final void hideInfoWindow() { map.hideInfoWindow(this); }

    public final boolean isInfoWindowShown() { return map.isInfoWindowShown(this); }

    public final void setVisible(boolean shown) { visible = shown; }

    public final boolean isVisible() { return visible; }

    public final void setFlat(boolean isFlat) { flat = isFlat; }

    public final boolean isFlat() { return flat; }

    public final void setRotation(float degrees) { rotation = degrees; }

    public final float getRotation() { return rotation; }

    public final void setAlpha(float value) { alpha = value; }

    public final float getAlpha() { return alpha; }

    public final void setTag(Object value) { tag = value; }

    public final Object getTag() { return tag; }

    public final void setDraggable(boolean draggable) { this.draggable = draggable; }

    public final boolean isDraggable() { return draggable; }
}
