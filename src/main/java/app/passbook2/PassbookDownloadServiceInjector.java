package app.passbook2;

import com.ixlevio.wallet.PassbookDownloadService;

import n.b;

/**
 * Stores the given PassbookApiClient in the service's passbookDownloadRepository field.
 */
public final class PassbookDownloadServiceInjector implements b<PassbookDownloadService> {
    public static void injectDownloadHelper(PassbookDownloadService instance, PassbookApiClient downloadHelper) {
        instance.passbookDownloadRepository = downloadHelper;
    }
}
