/*
 * Dagger members injector supplying HistoryPlayerController with its IconFactory, MapHelper and
 * FleetRepository through public fields.
 */
package app.history.coordinate;

import com.ixlevio.vehicle1.history.HistoryPlayerController;

import app.util.MapHelper;
import app.fleet.repository.FleetRepository;
import app.icon.model.IconFactory;

import dagger.MembersInjector;

/**
 * Each method overwrites one HistoryPlayerController field.
 */
public abstract class HistoryPlayerControllerMembersInjector implements MembersInjector<HistoryPlayerController> {
    public static void injectIconFactory(HistoryPlayerController instance, IconFactory iconFactory) {
        instance.iconFactory = iconFactory;
    }

    public static void injectMapUtils(HistoryPlayerController instance, MapHelper mapUtils) {
        instance.mapUtils = mapUtils;
    }

    /**
     * Despite the method name, the FleetRepository goes into fleetRepository;
     * HistoryControllerMembersInjector.injectDataSource takes the same type but stores it as
     * historyLoader.
     */
    public static void injectDataSource(HistoryPlayerController instance, FleetRepository fleetRepository) {
        instance.fleetRepository = fleetRepository;
    }
}
