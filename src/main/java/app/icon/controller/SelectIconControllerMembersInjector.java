/*
 * Dagger members injector for SelectIconController that writes public fields directly. The method
 * names differ from the fields: injectIconFactory fills iconStore with the IconFactory, and
 * injectTracker fills tracker with a VehicleRepository.
 */
package app.icon.controller;

import com.ixlevio.vehicle1.icon.controller.SelectIconController;

import app.icon.model.IconFactory;
import app.vehicle.repository.VehicleRepository;

import dagger.MembersInjector;

public abstract class SelectIconControllerMembersInjector implements MembersInjector<SelectIconController> {
    public static void injectIconFactory(SelectIconController instance, IconFactory iconStore) {
        instance.iconStore = iconStore;
    }

    public static void injectTracker(SelectIconController instance, VehicleRepository tracker) {
        instance.tracker = tracker;
    }
}
