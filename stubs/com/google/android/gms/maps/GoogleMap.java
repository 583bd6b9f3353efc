/*
 * Stand-in for play-services-maps' GoogleMap (the real map never becomes ready under Robolectric):
 * draws nothing; keeps what the app adds (markers, polylines, circles), the camera, map type,
 * traffic/my-location flags, padding and listeners. getMarkers/getPolylines/getCircles let a test
 * read what is on the map.
 */
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface CancelableCallback { void onFinish(); void onCancel(); }
    public interface InfoWindowAdapter { View getInfoWindow(Marker marker); View getInfoContents(Marker marker); }
    public interface OnCameraIdleListener { void onCameraIdle(); }
    public interface OnCameraMoveListener { void onCameraMove(); }
    public interface OnInfoWindowClickListener { void onInfoWindowClick(Marker marker); }
    public interface OnInfoWindowLongClickListener { void onInfoWindowLongClick(Marker marker); }
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnMarkerDragListener { void onMarkerDragStart(Marker marker); void onMarkerDrag(Marker marker); void onMarkerDragEnd(Marker marker); }

    private final SupportMapFragment host;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private final int[] padding = new int[4];
    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraIdleListener cameraIdleListener;
    private OnCameraMoveListener cameraMoveListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMarkerClickListener markerClickListener;
    private Marker infoWindowMarker;

    GoogleMap(SupportMapFragment host) { this.host = host; }

    public final CameraPosition getCameraPosition() { return camera; }

    /**
     * Fixed here; the real maximum depends on map type and location.
     */
    public final float getMaxZoomLevel() { return 21f; }

    public final float getMinZoomLevel() { return 2f; }

    public final void moveCamera(CameraUpdate update) {
        camera = update.applyTo(camera, width(), height(), padding);
        if (cameraMoveListener != null) cameraMoveListener.onCameraMove();
        if (cameraIdleListener != null) main.post(cameraIdleListener::onCameraIdle);
    }

    public final void animateCamera(CameraUpdate update) { animateCamera(update, null); }

    public final void animateCamera(CameraUpdate update, CancelableCallback callback) { animateCamera(update, 0, callback); }

    // No animation: the camera jumps, then the callback and the idle listener are told on the main thread.
    public final void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) main.post(callback::onFinish);
    }

    public final void stopAnimation() { }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public final Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        return polyline;
    }

    public final Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(this, options);
        circles.add(circle);
        return circle;
    }

    public final void clear() {
        markers.clear();
        polylines.clear();
        circles.clear();
        infoWindowMarker = null;
    }

    public final int getMapType() { return mapType; }

    public final void setMapType(int type) { mapType = type; }

    public final boolean isTrafficEnabled() { return trafficEnabled; }

    public final void setTrafficEnabled(boolean enabled) { trafficEnabled = enabled; }

    public final boolean isMyLocationEnabled() { return myLocationEnabled; }

    /**
     * Only stores the flag; the real map throws SecurityException without a location permission.
     */
    public final void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }

    public final UiSettings getUiSettings() { return uiSettings; }

    public final Projection getProjection() { return new Projection(camera, width(), height()); }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) { cameraIdleListener = listener; }

    public final void setOnCameraMoveListener(OnCameraMoveListener listener) { cameraMoveListener = listener; }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }

    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) { infoWindowClickListener = listener; }

    // Called by android-maps-utils' MarkerManager.
    public final void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) { }

    // Called by android-maps-utils' MarkerManager.
    public final void setOnMarkerDragListener(OnMarkerDragListener listener) { }

    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) { infoWindowAdapter = adapter; }

    /**
     * Padding here only narrows the area a bounds update fits into; the real map also centres the
     * camera target in the padded area.
     */
    public final void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left; padding[1] = top; padding[2] = right; padding[3] = bottom;
    }

    /** What the app has on the map now (stand-in only, for tests). */
    public List<Marker> getMarkers() { return Collections.unmodifiableList(new ArrayList<>(markers)); }

    public List<Polyline> getPolylines() { return Collections.unmodifiableList(new ArrayList<>(polylines)); }

    public List<Circle> getCircles() { return Collections.unmodifiableList(new ArrayList<>(circles)); }

    /** A tap on a marker as the real map reports it: the listener first, else its info window opens. */
    public void clickMarker(Marker marker) {
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) return;
        // When the listener is absent or returns false, the real map also moves the camera to the
        // marker; this stub only opens the info window.
        marker.showInfoWindow();
    }

    /** A tap on the open info window. */
    public void clickInfoWindow(Marker marker) {
        if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(marker);
    }

    // Package members used by the model stand-ins.
    public void remove(Object item) {
        markers.remove(item);
        polylines.remove(item);
        circles.remove(item);
        if (item == infoWindowMarker) infoWindowMarker = null;
    }

    public View showInfoWindow(Marker marker) {
        infoWindowMarker = marker;
        if (infoWindowAdapter == null) return null;
        View view = infoWindowAdapter.getInfoWindow(marker);
        return view != null ? view : infoWindowAdapter.getInfoContents(marker);
    }

    public void hideInfoWindow(Marker marker) { if (infoWindowMarker == marker) infoWindowMarker = null; }

    public boolean isInfoWindowShown(Marker marker) { return infoWindowMarker == marker && markers.contains(marker); }

    /**
     * With no laid-out view, a 480 by 800 pixel size is assumed for camera fitting and projection.
     */
    private int width() {
        View view = host == null ? null : host.getView();
        return view != null && view.getWidth() > 0 ? view.getWidth() : 480;
    }

    private int height() {
        View view = host == null ? null : host.getView();
        return view != null && view.getHeight() > 0 ? view.getHeight() : 800;
    }
}
