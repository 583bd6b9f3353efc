/*
 * Static member-injection helpers: one stores a Handler in the adapter's filterHandler field, the
 * other stores a second Handler in its uiHandler field, each by direct assignment with no checks.
 */
package app.vehicle.tabs;

import android.os.Handler;

import com.ixlevio.reports.adapter.SuggestionsAdapter;

import dagger.MembersInjector;

public abstract class SuggestionsAdapterInjector implements MembersInjector<SuggestionsAdapter> {
    public static void injectHandler(SuggestionsAdapter target, Handler argument) {
        target.filterHandler = argument;
    }

    public static void injectSecondHandler(SuggestionsAdapter target, Handler argument) {
        target.uiHandler = argument;
    }
}
