/*
 * Fills TopStoryController's repository fields, either through the two static setters, which write
 * one field each, or through injectMembers, which hands the whole controller to the shared
 * component.
 */
package app.dashboard.stories;

import com.ixlevio.landing.dashboard.controller.topstories.TopStoryController;

import app.fuel.card.FuelRepository;
import app.fuel.di.FuelWidgetRepository;

import dagger.MembersInjector;

public final class TopStoryMembersInjector implements MembersInjector<TopStoryController> {

    /**
     * Writes straight to the controller's field, so that field must be visible from this package.
     */
    public static void injectFuelRepository(TopStoryController target, FuelRepository fuelRepository) {
        target.fuelRepository = fuelRepository;
    }

    /**
     * Stores the FuelWidgetRepository in the controller's fuelWidgetRepository field.
     */
    public static void injectTopStoryRepository(TopStoryController target, FuelWidgetRepository fuelWidgetRepository) {
        target.fuelWidgetRepository = fuelWidgetRepository;
    }

    @Override
    public void injectMembers(TopStoryController instance) {
        // Delegates to the component held by the ComponentFactory singleton instead of calling the
        // static setters here, so that component must already exist when a controller is injected.
        app.di3.ComponentFactory.getInstance().getComponent().inject(instance);
    }
}
