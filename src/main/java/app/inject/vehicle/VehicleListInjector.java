package app.inject.vehicle;

import app.database.PrefsStore;

import n.a;
import n.b;

public final class VehicleListInjector implements b<ResetPasswordFragment> {
    /**
     * Keeps the a<PrefsStore> value itself, not a resolved PrefsStore.
     */
    public static void injectProvider(ResetPasswordFragment resetPasswordFragment, a<PrefsStore> prefsStore) {
        resetPasswordFragment.prefsStore = prefsStore;
    }
}
