package app.wallet.passbook;

import com.ixlevio.wallet.fragment.YesWalletController;

import app.passbook2.PassbookApiClient;

import dagger.MembersInjector;

/**
 * Sets passbookDownloadRepository from walletHandler, replacing any earlier value.
 */
public final class YesWalletInjector implements MembersInjector<YesWalletController> {
    public static void injectWalletHandler(YesWalletController instance, PassbookApiClient walletHandler) {
        instance.passbookDownloadRepository = walletHandler;
    }

  @Override
  public void injectMembers(YesWalletController instance) {
    app.di3.ComponentFactory.getInstance().getComponent().inject(instance);
  }
}
