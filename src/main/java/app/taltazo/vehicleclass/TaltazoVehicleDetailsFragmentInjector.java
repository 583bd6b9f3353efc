/*
 * Dagger injector for TaltazoVehicleDetailsFragment, with two independent static setters for its
 * navigator and image encoder.
 */
package app.taltazo.vehicleclass;

import app.databinding.ImageBase64Encoder;
import app.provider.ActivityNavigator;

import dagger.MembersInjector;

/**
 * Two independent setters; the navigator and encoder fields are each assigned unchecked.
 */
public final class TaltazoVehicleDetailsFragmentInjector implements MembersInjector<TaltazoVehicleDetailsFragment> {
    public static void injectActivityNavigator(TaltazoVehicleDetailsFragment taltazoVehicleDetailsFragment,
                                        ActivityNavigator activityNavigator) {
        taltazoVehicleDetailsFragment.activityNavigator = activityNavigator;
    }
    public static void injectImageBase64Encoder(TaltazoVehicleDetailsFragment taltazoVehicleDetailsFragment,
                                        ImageBase64Encoder imageBase64Encoder) {
        taltazoVehicleDetailsFragment.imageBase64Encoder = imageBase64Encoder;
    }

  @Override
  public void injectMembers(TaltazoVehicleDetailsFragment instance) {
    // This call does not go through the static setters above; the component obtained from
    // ComponentFactory at call time performs the injection.
    app.di3.ComponentFactory.getInstance().getComponent().inject(instance);
  }
}
