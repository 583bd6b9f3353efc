/*
 * Lets VehicleScope fill an EtaFragment through five static setters, each setting one thing. The
 * class is abstract and declares no injectMembers, so only its static methods are called.
 */
package app.eta;

import app.provider.ActivityNavigator;
import app.util.MapHelper;
import app.icon.model.IconFactory;

import dagger.MembersInjector;

/**
 * Each method only assigns one EtaFragment field. The parameter is stored as given, so null is
 * kept too.
 */
public abstract class EtaFragmentInjector implements MembersInjector<EtaFragment> {
  public static void injectVehicleId(EtaFragment instance, Long vehicleId) {
    // The id goes through setVehicleId rather than a direct field write, so whatever that setter
    // does also runs during injection.
    instance.setVehicleId(vehicleId);
  }

  public static void injectMapUtils(EtaFragment instance, MapHelper mapUtils) {
    instance.mapUtils = mapUtils;
  }

  public static void injectActivityNavigator(EtaFragment instance, ActivityNavigator activityNavigator) {
    instance.activityNavigator = activityNavigator;
  }

  public static void injectEtaFetcher(EtaFragment instance, EtaFetcher etaFetcher) {
    instance.etaFetcher = etaFetcher;
  }

  public static void injectIconFactory(EtaFragment instance, IconFactory iconFactory) {
    instance.iconFactory = iconFactory;
  }
}
