package app.dashboard;

import androidx.appcompat.widget.SearchView;

/**
 * A screen hosted in a tab of the dashboard or landing activity. The host hands each tab the
 * action bar's search view when its search item is expanded.
 */
public interface InAppHost {

    default void initSearch(SearchView searchView) {
    }
}
