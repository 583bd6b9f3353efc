package app.home.di;

import app.provider.ActivityNavigator;
import app.fuel.card.FuelRepository;
import app.wallet.repository.WalletRepository;

import dagger.MembersInjector;

/**
 * Assigns fields directly. The overloads with the same name are told apart only by parameter type.
 */
public abstract class LandingTabsControllerInjector implements MembersInjector<LandingTabsController> {

	public static void injectPreferences(LandingTabsController target, ActivityNavigator member) {

		target.activityNavigator = member;
	}

	public static void injectPreferences(LandingTabsController target,
			WalletRepository member) {

		target.dashboardHttpService = member;
	}

	public static void injectEventBus(LandingTabsController target, FuelRepository member) {

		target.fuelWidgetApiService = member;
	}
}
