/*
 * Older base fragment for screens hosted in an AppCompatActivity with a support action bar.
 * setupUI builds the view from getBinding or from a layout id, passes it to setupController and
 * logs the screen. The two menu item action callbacks switch the action bar between the background
 * colour and the brand colour. One in-app notification child fragment is shown or removed under
 * IN_APP_TAG, and each of these steps is skipped unless isSafe holds.
 */
package app.ui.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.ixlevio.notification.InAppNotificationFragment;

import androidx.fragment.app.FragmentTransaction;

import app.analytics.AnalyticsEvents;
import app.dashboard.InAppHost;
import app.dashboard.features.InAppNotifTracker;
import app.theme.ThemeColors;

@Deprecated
public abstract class LegacyBaseFragment extends Fragment implements InAppHost, ScreenNameProvider {

    public static final String IN_APP_TAG = "IN_APP_TAG";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public boolean isSafe() {
        // True only while the fragment is added, attached, not being removed and has a view; the
        // in-app and action bar methods do nothing otherwise.
        return !isRemoving() && getActivity() != null && !isDetached()
                && isAdded() && getView() != null;
    }

    public void setTitle(String title) {
        // Both calls below need the host to be an AppCompatActivity with a non-null support action
        // bar; the title is set and the bar background is made transparent.
        if (getActivity() != null) {
            ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
            ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(androidx.core.content.ContextCompat.getColor(getContext(), android.R.color.transparent)));
        }
    }

    public void showSuccessMessage(String message) {
        Snackbar snackbar = Snackbar.make(getView(), message, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), android.R.color.holo_green_dark));
        snackbar.show();
    }

    public void showErrorMessage(String message) {
        Snackbar snackbar = Snackbar.make(getView(), message, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), android.R.color.holo_red_dark));
        snackbar.show();
    }

    /** The home shell hands its toolbar search view to the page that is shown. */
    public void initSearch(androidx.appcompat.widget.SearchView searchView) {
    }

    public void onMenuItemActionExpand() {
        if (isSafe()) {
            ThemeColors.setActionBarBackground((androidx.appcompat.app.AppCompatActivity) getActivity());
        }
    }

    public void onMenuItemActionCollapse() {
        if (isSafe()) {
            ThemeColors.setActionBarBrandColor((androidx.appcompat.app.AppCompatActivity) getActivity());
        }
    }

    public View setupUI(LayoutInflater inflater, ViewGroup container, int layoutId) {
        View view;
        // A non-null binding view is used as is and layoutId is ignored; otherwise the layout is
        // inflated without being attached to container.
        if (getBinding() == null) {
            view = inflater.inflate(layoutId, container, false);
        } else {
            view = getBinding();
        }
        // setupController runs before screen tracking and receives the same view that is returned.
        setupController(view);
        if (getScreenName() != null)
            AnalyticsEvents.trackScreen(getActivity(), getScreenName(), this.getClass().getSimpleName());
        return view;
    }

    public void showInAppNotif(int layoutId, String message) {
        if (!isSafe()) return;
        if (getChildFragmentManager().findFragmentByTag(IN_APP_TAG) == null) {
            InAppNotificationFragment fragment = InAppNotificationFragment.Companion.newInstance(message);
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.add(layoutId, fragment, IN_APP_TAG);
            // commitNowAllowingStateLoss applies the add at once, so a later lookup by IN_APP_TAG
            // already finds it, and it does not throw after the state is saved.
            fragmentTransaction.commitNowAllowingStateLoss();
        }
    }

    public void removeInAppNotif() {

        if (!isSafe()) return;

        Fragment prev = getChildFragmentManager().findFragmentByTag(IN_APP_TAG);
        if (prev != null) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.remove(prev);
            // This commit is asynchronous, so the fragment stays findable by its tag until the
            // transaction runs.
            fragmentTransaction.commitAllowingStateLoss();
        }


    }

    public void dismissInAppIfFinished() {
        // Removes the notification only when InAppNotifTracker reports it as hidden.
        if (InAppNotifTracker.isHidden()) {
            removeInAppNotif();
        }
    }

    public View getBinding() {
        // Returns null by default, which makes setupUI inflate the layout id.
        return null;
    }

    public void setupComponent() {
    }

    public void setupController(View view) {
    }

}
