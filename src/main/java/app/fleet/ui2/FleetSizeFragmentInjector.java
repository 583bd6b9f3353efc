package app.fleet.ui2;

import app.fleet.network.FleetUploader;
import app.provider.ActivityNavigator;

/**
 * The fragment's permissionHelper field receives an ActivityNavigator; the uploader goes into
 * onboardHttpApiService.
 */
public abstract class FleetSizeFragmentInjector implements dagger.MembersInjector<FleetSizeFragment> {
  public static void injectOnboardHttpApiService(FleetSizeFragment instance,
      FleetUploader onboardHttpApiService) {
    instance.onboardHttpApiService = onboardHttpApiService;
  }

  public static void injectPermissionHelper(FleetSizeFragment instance,
      ActivityNavigator permissionHelper) {
    instance.setPermissionHelper(permissionHelper);
  }
}
