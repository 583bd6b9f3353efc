package app.history.coordinate;

import com.ixlevio.vehicle1.history.HistoryPlayerController;

import app.util.MapHelper;
import app.fleet.repository.FleetRepository;
import app.icon.model.IconFactory;

import dagger.MembersInjector;

/**
 * Each method overwrites one HistoryPlayerController field. The FleetRepository is stored in the
 * field named cardsHttpApiService.
 */
public abstract class HistoryPlayerControllerMembersInjector implements MembersInjector<HistoryPlayerController> {
    public static void injectIconFactory(HistoryPlayerController instance, IconFactory iconFactory) {
        instance.iconFactory = iconFactory;
    }

    public static void injectTimeRange(HistoryPlayerController instance, MapHelper mapUtils) {
        instance.mapUtils = mapUtils;
    }

    public static void injectDataSource(HistoryPlayerController instance, FleetRepository cardsHttpApiService) {
        instance.cardsHttpApiService = cardsHttpApiService;
    }
}
