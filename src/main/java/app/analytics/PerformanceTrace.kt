/*
 * Wraps one Firebase Performance trace, created under the given name when constructed; start and
 * stop forward to it.
 */
package app.analytics

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

class PerformanceTrace(traceName: String) {
    private var trace: Trace? = FirebasePerformance.getInstance().newTrace(traceName)

    fun start() {
        trace?.start()
    }

    fun stop() {
        trace?.stop()
    }
}
