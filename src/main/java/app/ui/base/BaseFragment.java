/*
 * Base fragment that inflates a layout chosen by the subclass, tints the status bar and action
 * bar, then runs its setup hooks and logs the screen. onCreateView stores the inflated view in
 * rootView before it calls bindButterKnife, setupComponents and onFragmentViewInflated in that
 * order, so each hook can already find views inside it. The same view backs getView and the green
 * and red snackbars. The class also routes location permission results to two overridable
 * callbacks, and shows or removes one in-app notification child fragment under a fixed tag.
 */
package app.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.ixlevio.notification.InAppNotificationFragment;

import androidx.fragment.app.FragmentTransaction;

import app.analytics.AnalyticsEvents;
import app.dashboard.features.InAppNotifTracker;
import app.theme.ThemeColors;
import app.util.PermissionUtils;

public abstract class BaseFragment extends Fragment implements ScreenNameProvider {

    /**
     * Set by onCreateView or setView and null before that; the snackbar methods pass it straight
     * to Snackbar.make, so they need a view to exist first.
     */
    public View rootView;

    /* LIFE CYCLE METHODS*/

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the host activity is created, so getActivity is available for the status bar
        // tint.
        ThemeColors.setStatusBarBrandColor(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(setViewId(), container, false);
        if (getActivity() != null) {
            // The host activity is cast to AppCompatActivity; a host of any other type throws here.
            androidx.appcompat.app.ActionBar supportActionBar = ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar();
            if (supportActionBar != null) {
                ThemeColors.setToolbarColor(supportActionBar);
            }
        }
        bindButterKnife(rootView);
        setupComponents();
        onFragmentViewInflated();
        // A null screen name from ScreenNameProvider skips analytics tracking; when tracked, the
        // class's simple name is passed along with it.
        if (getScreenName() != null) {
            AnalyticsEvents.trackScreen(getActivity(), getScreenName(), getClass().getSimpleName());
        }
        return rootView;
    }

    public void bindButterKnife(View rootView) {

    }

    public abstract void setupComponents();

    @Override
    public View getView() {
        // The inflated setViewId() layout; fragments that build their own view in onCreateView
        // have the framework's.
        return rootView != null ? rootView : super.getView();
    }

    public void setView(View view) {
        this.rootView = view;
    }

    public abstract int setViewId();

    public void onFragmentViewInflated() {
    }

    /**
     * True only while the fragment is added, attached, not being removed and has a view; because
     * getView prefers rootView, the view check passes as soon as onCreateView has run.
     */
    public boolean isSafe() {
        return !isRemoving() && getActivity() != null && !isDetached()
                && isAdded() && getView() != null;
    }

    public androidx.fragment.app.FragmentManager getSupportFragmentManager() {
        // Returns the manager this fragment belongs to, not the child manager that the in-app
        // notification methods use.
        return super.getFragmentManager();
    }

    public androidx.appcompat.app.AppCompatActivity getAppCompatActivity() {
        return (androidx.appcompat.app.AppCompatActivity) getActivity();
    }

    public void showSuccessMessage(String message) {
        Snackbar snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), android.R.color.holo_green_dark));
        snackbar.show();
    }

    public void showErrorMessage(String message) {
        Snackbar snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), android.R.color.holo_red_dark));
        snackbar.show();
    }

    public void hideToolbar() {
        // Does nothing once the fragment has no activity.
        androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) getActivity();
        if (activity != null) {
            activity.getSupportActionBar().hide();
        }
    }

    public void onLocationPermissionGranted() {

    }

    public void onLocationPermissionDenied() {

    }

    /**
     * Before Android M, permissions are granted at install, so the granted callback runs at once;
     * from M on, a missing location permission starts a runtime request with code 1, answered in
     * onRequestPermissionsResult.
     */
    public void checkPermissionTakePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtils.hasPermissions(getContext(), PermissionUtils.locationPermissions)) {
                onLocationPermissionGranted();
            } else {
                requestPermissions(PermissionUtils.locationPermissions, 1);
            }
        } else {
            onLocationPermissionGranted();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On request code 1004, a success result calls onLocationPermissionGranted 200 ms later
        // through a Handler on the current thread's looper; any other result code calls
        // onLocationPermissionDenied at once.
        if (requestCode == 1004) {
            if (resultCode == Activity.RESULT_OK) {
                new Handler().postDelayed(this::onLocationPermissionGranted, 200);
            } else {
                onLocationPermissionDenied();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first ACCESS_FINE_LOCATION entry decides, and the loop stops there; a result
        // without it, such as empty arrays or a coarse-only request, fires neither callback, and
        // the request code is not checked.
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (permission.equals(android.Manifest.permission.ACCESS_FINE_LOCATION)) {

                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    onLocationPermissionGranted();
                } else {
                    onLocationPermissionDenied();
                }
                break;

            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * id is a container view id in this fragment's layout; a notification is added only when no
     * child fragment carries IN_APP_TAG, and commit applies it asynchronously.
     */
    public void showInAppNotif(int id, String message) {
        String IN_APP_TAG = "IN_APP_TAG";
        if (getChildFragmentManager().findFragmentByTag(IN_APP_TAG) == null) {
            InAppNotificationFragment fragment = InAppNotificationFragment.Companion.newInstance(message);
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.add(id, fragment, IN_APP_TAG);
            fragmentTransaction.commit();
        }
    }

    public void removeInAppNotif() {
        String IN_APP_TAG = "IN_APP_TAG";
        Fragment prev = getChildFragmentManager().findFragmentByTag(IN_APP_TAG);
        if (prev != null) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.remove(prev);
            fragmentTransaction.commit();
        }
    }

    /**
     * Removes the notification only when InAppNotifTracker reports it as hidden.
     */
    public void dismissInAppIfFinished() {
        if (InAppNotifTracker.isHidden()) {
            removeInAppNotif();
        }
    }

}
