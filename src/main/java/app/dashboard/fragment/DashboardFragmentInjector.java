package app.dashboard.fragment;

import app.provider.ActivityNavigator;
import app.wallet.repository.WalletRepository;

import dagger.MembersInjector;

/**
 * Both methods share a name, so the argument's type decides which field is set.
 */
public final class DashboardFragmentInjector implements MembersInjector<DashboardFragment> {

  public static void injectPreferences(DashboardFragment target, ActivityNavigator activityNavigator) {

    target.activityNavigator = activityNavigator;
  }

  public static void injectPreferences(DashboardFragment target, WalletRepository dashboardHttpService) {

    target.dashboardHttpService = dashboardHttpService;
  }

  @Override
  public void injectMembers(DashboardFragment instance) {
    app.di3.ComponentFactory.getInstance().dashboardComponent().inject(instance);
  }
}
