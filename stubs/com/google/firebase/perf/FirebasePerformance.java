/*
 * Stand-in for firebase-perf's FirebasePerformance (not served; needs a configured FirebaseApp):
 * hands out traces that time themselves locally.
 */
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public final class FirebasePerformance {

  private static final FirebasePerformance INSTANCE = new FirebasePerformance();

  public static FirebasePerformance getInstance() {
    return INSTANCE;
  }

  public Trace newTrace(String traceName) {
    return new Trace(traceName);
  }

  /** Creates and starts a trace, as the real static does. */
  public static Trace startTrace(String traceName) {
    Trace trace = new Trace(traceName);
    trace.start();
    return trace;
  }
}
