/*
 * Injects a YesWalletController in two ways. injectMembers forwards the instance to the component
 * from ComponentFactory's singleton, and the static helper performs one field assignment.
 */
package app.wallet.passbook;

import com.ixlevio.wallet.fragment.YesWalletController;

import app.passbook2.PassbookApiClient;

import dagger.MembersInjector;

/**
 * Sets passbookDownloadRepository from passbookApiClient, replacing any earlier value.
 */
public final class YesWalletInjector implements MembersInjector<YesWalletController> {
    public static void injectPassbookApiClient(YesWalletController instance, PassbookApiClient passbookApiClient) {
        instance.passbookDownloadRepository = passbookApiClient;
    }

  @Override
  public void injectMembers(YesWalletController instance) {
    // Which fields get set depends on the component's inject method for this type, not on this
    // class.
    app.di3.ComponentFactory.getInstance().getComponent().inject(instance);
  }
}
