/*
 * Common base for report screens. It leaves the search and menu-item hooks empty and forwards
 * activity results to child fragments.
 */
package app.report.ui;

import android.content.Intent;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import app.ui.base.LegacyBaseFragment;

public abstract class BaseReportFragment extends LegacyBaseFragment {
    @Override
    public void onMenuItemActionExpand() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every child fragment gets the same result whatever its request code, so each child has
        // to ignore codes it did not issue.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onMenuItemActionCollapse() {

    }

    @Override
    public void initSearch(SearchView searchView) {

    }
}
