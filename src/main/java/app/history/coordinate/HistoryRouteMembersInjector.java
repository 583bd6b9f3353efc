/*
 * Dagger members injector that gives HistoryRoute, a type in this same package, its MapHelper
 * through mapUtils.
 */
package app.history.coordinate;

import app.util.MapHelper;

import dagger.MembersInjector;

public abstract class HistoryRouteMembersInjector implements MembersInjector<HistoryRoute> {
  public static void injectMapUtils(HistoryRoute instance, MapHelper mapUtils) {
    instance.mapUtils = mapUtils;
  }
}
