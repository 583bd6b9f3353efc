package app.fleet.ui2;

import app.fleet.network.FleetUploader;
import app.provider.ActivityNavigator;

/**
 * The fragment's activityNavigator field receives an ActivityNavigator; the uploader goes into
 * fleetUploader.
 */
public abstract class FleetSizeFragmentInjector implements dagger.MembersInjector<FleetSizeFragment> {
  public static void injectFleetUploader(FleetSizeFragment instance,
      FleetUploader fleetUploader) {
    instance.fleetUploader = fleetUploader;
  }

  public static void injectActivityNavigator(FleetSizeFragment instance,
      ActivityNavigator activityNavigator) {
    instance.setActivityNavigator(activityNavigator);
  }
}
