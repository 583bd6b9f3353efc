/*
 * Declares a final class that has no fields, methods or constructors of its own.
 */
package app.analytics;

public final class AnalyticsSwitchMap {

}
