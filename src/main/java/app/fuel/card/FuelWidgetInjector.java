/*
 * Static Dagger member-injection helpers that give a FuelWidgetController its navigator,
 * FuelRepository, Android Handler and widget state.
 */
package app.fuel.card;

import android.os.Handler;

import com.ixlevio.fuel.widget.FuelWidgetController;

import app.provider.ActivityNavigator;
import app.fuel.widget.state.FuelWidgetState;

import dagger.MembersInjector;

/**
 * Plain field assignments.
 */
public abstract class FuelWidgetInjector implements MembersInjector<FuelWidgetController> {
    public static void injectActivityNavigator(FuelWidgetController instance, ActivityNavigator activityNavigator) {
        instance.activityNavigator = activityNavigator;
    }

    public static void injectFuelRepository(FuelWidgetController instance, FuelRepository fuelRepository) {
        // The repository handed over here has its own apiService and articleStore fields, which
        // FuelRepositoryInjector sets separately.
        instance.fuelRepository = fuelRepository;
    }

    public static void injectHandler(FuelWidgetController instance, Handler handler) {
        // Stores the Handler the controller uses as given, with no check on it.
        instance.handler = handler;
    }

    public static void injectFuelWidgetState(FuelWidgetController instance, FuelWidgetState fuelWidgetState) {
        instance.fuelWidgetState = fuelWidgetState;
    }
}
