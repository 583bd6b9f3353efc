/*
 * A singleton whose trackEvent forwards the name and properties unchanged to the sensor module's
 * tracker instance.
 */
package app.modules.sensor.tracking;

import app.analytics.EventProperties;

/** Sensor-screen events, tagged and sent like com.ixlevio.sensor.analytics.AnalyticsTracker's. */
public final class AnalyticsTracker {
    public static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    /**
     * Private, so INSTANCE stays the only object.
     */
    private AnalyticsTracker() {
    }

    public void trackEvent(String eventName, EventProperties properties) {
        com.ixlevio.sensor.analytics.AnalyticsTracker.INSTANCE.trackEvent(eventName, properties);
    }
}
