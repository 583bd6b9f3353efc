/*
 * Sets NearestPrisaVel's map helper, navigator and icon factory by direct field writes. The
 * IconFactory is stored in a field named configHelper, so search for that name, not the type, when
 * tracing its use.
 */
package app.prisavel.presenter;

import com.ixlevio.prisavel.NearestPrisaVel;

import app.icon.model.IconFactory;
import app.provider.ActivityNavigator;
import app.util.MapHelper;

public abstract class NearestPrisaVelMembersInjector implements dagger.MembersInjector<NearestPrisaVel> {
  public static void injectMapUtils(NearestPrisaVel instance, MapHelper mapUtils) {
    instance.mapUtils = mapUtils;
  }

  public static void injectActivityNavigator(NearestPrisaVel instance,
      ActivityNavigator activityNavigator) {
    instance.activityNavigator = activityNavigator;
  }

  public static void injectConfigHelper(NearestPrisaVel instance, IconFactory configHelper) {
    instance.configHelper = configHelper;
  }
}
