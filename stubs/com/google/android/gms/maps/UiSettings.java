/* Stand-in for play-services-maps' UiSettings: keeps the flags set. */
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean zoomControlsEnabled;
    private boolean compassEnabled = true;
    private boolean gesturesEnabled = true;
    private boolean mapToolbarEnabled = true;

    UiSettings() { }

    public final void setZoomControlsEnabled(boolean enabled) { zoomControlsEnabled = enabled; }

    public final boolean isZoomControlsEnabled() { return zoomControlsEnabled; }

    public final void setCompassEnabled(boolean enabled) { compassEnabled = enabled; }

    public final boolean isCompassEnabled() { return compassEnabled; }

    public final void setAllGesturesEnabled(boolean enabled) { gesturesEnabled = enabled; }

    /**
     * One flag covers all gestures; the real settings track scroll, zoom, tilt and rotate
     * separately.
     */
    public final boolean isScrollGesturesEnabled() { return gesturesEnabled; }

    public final void setMapToolbarEnabled(boolean enabled) { mapToolbarEnabled = enabled; }

    public final boolean isMapToolbarEnabled() { return mapToolbarEnabled; }
}
