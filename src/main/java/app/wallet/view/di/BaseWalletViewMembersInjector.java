/*
 * Sets the two dependencies of BaseWalletViewController directly with static setters, or passes
 * the whole controller to the shared component through injectMembers. The setters write fields
 * whose names differ from their parameter types.
 */
package app.wallet.view.di;

import com.ixlevio.landing.dashboard.wallet.BaseWalletViewController;

import app.wallet.format.RelativeTimeFormatter;
import app.wallet.repository.WalletRepository;

import dagger.MembersInjector;

public final class BaseWalletViewMembersInjector implements MembersInjector<BaseWalletViewController> {

  /**
   * Stores the WalletRepository in the controller field walletPresenter.
   */
  public static void injectWalletRepository(
      BaseWalletViewController target, WalletRepository member) {

    target.walletPresenter = member;
  }

  /**
   * Stores the RelativeTimeFormatter in the controller field dateFormatter.
   */
  public static void injectRelativeTimeFormatter(
      BaseWalletViewController target, RelativeTimeFormatter member) {

    target.dateFormatter = member;
  }

  @Override
  public void injectMembers(BaseWalletViewController instance) {
    // Injection runs through the component held by the ComponentFactory singleton, which must be
    // initialised before any controller is injected.
    app.di3.ComponentFactory.getInstance().getComponent().inject(instance);
  }
}
