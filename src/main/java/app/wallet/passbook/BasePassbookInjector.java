/*
 * Injects a BasePassbookController in two ways: static helpers set single fields, and
 * injectMembers passes the whole instance to the app component obtained from the ComponentFactory
 * singleton.
 */
package app.wallet.passbook;

import android.content.Context;

import com.ixlevio.wallet.fragment.BasePassbookController;

import app.wallet.repository.WalletRepository;

import dagger.MembersInjector;

public final class BasePassbookInjector implements MembersInjector<BasePassbookController> {
    public static void injectPassbookHelper(BasePassbookController instance, WalletRepository passbookHelper) {
        // The field named dashboardHttpService receives a WalletRepository.
        instance.dashboardHttpService = passbookHelper;
    }

    public static void injectContext(BasePassbookController instance, Context context) {
        // The Context is stored directly on the controller instance.
        instance.context = context;
    }

  @Override
  public void injectMembers(BasePassbookController instance) {
    app.di3.ComponentFactory.getInstance().getComponent().inject(instance);
  }
}
