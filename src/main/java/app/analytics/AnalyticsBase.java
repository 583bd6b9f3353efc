/*
 * Empty base class with one public no-argument constructor; AnalyticsEvents extends it.
 */
package app.analytics;

public class AnalyticsBase {

  public AnalyticsBase() {
  }

}
