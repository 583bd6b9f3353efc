package app.home.di;

import app.provider.ActivityNavigator;
import app.fuel.card.FuelRepository;
import app.wallet.repository.WalletRepository;

import dagger.MembersInjector;

/**
 * Assigns fields directly.
 */
public abstract class LandingTabsControllerInjector implements MembersInjector<LandingTabsController> {

	public static void injectActivityNavigator(LandingTabsController target, ActivityNavigator member) {

		target.activityNavigator = member;
	}

	public static void injectDashboardHttpService(LandingTabsController target,
			WalletRepository member) {

		target.dashboardHttpService = member;
	}

	public static void injectFuelRepository(LandingTabsController target, FuelRepository member) {

		target.fuelRepository = member;
	}
}
