package app.fuel.card;

import android.os.Handler;

import com.ixlevio.fuel.widget.FuelWidgetController;

import app.provider.ActivityNavigator;
import app.fuel.widget.state.FuelWidgetState;

import dagger.MembersInjector;

/**
 * Plain field assignments whose parameter names differ from the targets: preferences goes into
 * activityNavigator, and locationHelper receives a FuelWidgetState.
 */
public abstract class FuelWidgetInjector implements MembersInjector<FuelWidgetController> {
    public static void injectPreferences(FuelWidgetController instance, ActivityNavigator preferences) {
        instance.activityNavigator = preferences;
    }

    public static void injectFuelRepository(FuelWidgetController instance, FuelRepository fuelRepository) {
        instance.fuelRepository = fuelRepository;
    }

    public static void injectHandler(FuelWidgetController instance, Handler handler) {
        instance.handler = handler;
    }

    public static void injectLocationHelper(FuelWidgetController instance, FuelWidgetState locationHelper) {
        instance.locationHelper = locationHelper;
    }
}
