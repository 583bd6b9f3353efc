package app.report.checkmap;

import app.provider.ActivityNavigator;

public abstract class CheckOnMapsDialogInjector implements dagger.MembersInjector<CheckOnMapsDialog> {
    /**
     * Assigns the dialog's mapLauncher field directly, so that field must stay non-private.
     */
    public static void injectActivityNavigator(CheckOnMapsDialog checkOnMapsDialog, ActivityNavigator mapLauncher) {
        checkOnMapsDialog.mapLauncher = mapLauncher;
    }
}
