/*
 * Supplies a PassbookDownloadService's dependencies. The static helper stores a PassbookApiClient
 * in its passbookDownloadRepository field, while injectMembers passes the whole instance to the
 * app component from ComponentFactory.
 */
package app.passbook2;

import com.ixlevio.wallet.PassbookDownloadService;

import dagger.MembersInjector;

public final class PassbookDownloadServiceInjector implements MembersInjector<PassbookDownloadService> {
    public static void injectDownloadHelper(PassbookDownloadService instance, PassbookApiClient downloadHelper) {
        instance.passbookDownloadRepository = downloadHelper;
    }

  @Override
  public void injectMembers(PassbookDownloadService instance) {
    app.di3.ComponentFactory.getInstance().getComponent().inject(instance);
  }
}
