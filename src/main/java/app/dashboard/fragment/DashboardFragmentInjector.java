/*
 * Sets DashboardFragment's navigator and wallet repository fields through static setters, so those
 * fields must be reachable from this class. injectMembers does not set the fields itself; it hands
 * the fragment to the dashboard component.
 */
package app.dashboard.fragment;

import app.provider.ActivityNavigator;
import app.wallet.repository.WalletRepository;

import dagger.MembersInjector;

public final class DashboardFragmentInjector implements MembersInjector<DashboardFragment> {

  public static void injectActivityNavigator(DashboardFragment target, ActivityNavigator activityNavigator) {

    target.activityNavigator = activityNavigator;
  }

  public static void injectDashboardHttpService(DashboardFragment target, WalletRepository dashboardHttpService) {

    target.dashboardHttpService = dashboardHttpService;
  }

  @Override
  public void injectMembers(DashboardFragment instance) {
    app.di3.ComponentFactory.getInstance().dashboardComponent().inject(instance);
  }
}
