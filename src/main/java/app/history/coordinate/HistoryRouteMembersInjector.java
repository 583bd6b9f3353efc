package app.history.coordinate;

import app.util.MapHelper;

import n.b;

/**
 * Stores the MapHelper in HistoryRoute's mapUtils field.
 */
public final class HistoryRouteMembersInjector implements b<HistoryRoute> {
  public static void injectTimeRange(HistoryRoute instance, MapHelper mapUtils) {
    instance.mapUtils = mapUtils;
  }
}
