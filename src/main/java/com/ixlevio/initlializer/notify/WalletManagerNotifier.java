/*
 * Defines the two string type tags for wallet events, a UI update and a refresh. Either
 * constructor passes one tag, and optionally an object, to AppError.
 */
package com.ixlevio.initlializer.notify;

import app.error2.AppError;

public class WalletManagerNotifier extends AppError {
    public static final String UPDATE_WALLET_UI = "update_wallet_ui";

    public static final String NOTIFY_WALLET_MANAGER_REFRESHED = "notify_wallet_manager_refreshed";

    public WalletManagerNotifier(String appErrorType) {
        super(appErrorType);
    }

    public WalletManagerNotifier(String appErrorType, Object appError) {
        super(appErrorType, appError);
    }


}
