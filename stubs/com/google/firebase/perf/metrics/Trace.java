/*
 * Stand-in for firebase-perf's Trace: remembers when it was started and stopped.
 */
package com.google.firebase.perf.metrics;

public class Trace {

  public final String name;
  public long startedAt;
  public long stoppedAt;

  public Trace(String name) {
    this.name = name;
  }

  public void start() {
    startedAt = System.currentTimeMillis();
  }

  public void stop() {
    stoppedAt = System.currentTimeMillis();
  }
}
