/*
 * Hosts the screen where the user picks one icon for all vehicles and saves it after a
 * confirmation. setupController binds the views, records the store's current icon as originalIcon
 * and creates SelectIconController. Icon choices arrive as IconEvent messages on the EventBus and
 * enable or disable the save button by comparing type indexes with originalIcon. Pressing the
 * button opens a confirm dialog; confirming shows the progress view and hands the icon to the
 * controller. The outcome arrives as a HistoryException event: success saves the position, logs
 * analytics and closes the activity, while failure shows an error toast.
 */
package com.ixlevio.vehicle1.icon.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixlevio.R;
import com.ixlevio.vehicle1.icon.controller.SelectIconController;

import javax.inject.Inject;

import app.analytics.AnalyticsEvents;
import app.di3.ComponentFactory;
import app.history.error.HistoryException;
import app.icon.event.IconEvent;
import app.icon.model.IconFactory;
import app.icon.model.IconInfo;
import app.provider.ActivityNavigator;
import app.analytics2.UserEventTracker;
import app.ui.base.LegacyBaseFragment;
import com.ixlevio.common.dialogs.confirm.ConfirmDialog;
import com.ixlevio.common.dialogs.confirm.ConfirmCallback;
import app.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectIconFragment extends LegacyBaseFragment implements View.OnClickListener {
    @BindView(R.id.continue_button)
    public Button button;
    @BindView(R.id.progress_view)
    public LinearLayout progressView;
    public ActivityNavigator loader;
    public Unbinder unbinder;
    public SelectIconController controller;
    @Inject
    public IconFactory iconStore;
    public IconInfo originalIcon;
    public Context context;
    /**
     * Tag passed into showConfirmDialog; onConfirm compares the tag it gets with this field to
     * choose between saving and just closing.
     */
    public String action = "save";
    public IconInfo selectedIcon;

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public void initSearch(SearchView searchView) {

    }

    public final void setupClickListener() {
        button.setOnClickListener(this);
    }

    public static SelectIconFragment newInstance() {
        return new SelectIconFragment();
    }

    /**
     * Disabled and dimmed to 30% opacity, so saving stays impossible until a different icon is
     * chosen.
     */
    public final void disableButton() {
        button.setEnabled(false);
        button.setAlpha((float) 0.3);
    }

    public final void enableButton() {
        button.setEnabled(true);
        button.setAlpha((float) 1);
    }

    /**
     * True only when an icon has been chosen and its type index differs from originalIcon's; a
     * null selectedIcon gives false.
     */
    public Boolean isIconChanged() {
        return selectedIcon != null && !(selectedIcon.getTypeIndex() == originalIcon.getTypeIndex());
    }

    @Override
    public void onClick(View view) {

        if(view.getId()==button.getId()) {

            // Only a changed icon opens the dialog, so picking the original again and pressing
            // does nothing.
            if(selectedIcon.getTypeIndex()!=originalIcon.getTypeIndex())
                showConfirmDialog(R.string.sure_change_the_all_vehicle_icon, action);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setTitle(getString(R.string.select_icon_title));
        // Registered here and unregistered in onDestroyView, so events are handled only while the
        // view exists.
        EventBus.getDefault().register(this);
        // Must run before setupController, which reads iconStore.
        ComponentFactory.getInstance().getComponent().inject(this);
        return setupUI(inflater, container, R.layout.fragment_select_icon);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // unbinder comes from bindViews; unbinding nulls button and progressView.
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBackgroundThread(IconEvent eventClass) {
        // Other IconEvent messages are ignored. For example, type index 3 against an original of 3
        // disables the button, and 4 against 3 enables it.
        if (eventClass.getMessage().equals("icon_selected_event")) {
            selectedIcon = (IconInfo) eventClass.getObject();
            if (selectedIcon.getTypeIndex() == originalIcon.getTypeIndex()) {
                disableButton();
            } else {
                enableButton();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIconChanged(HistoryException historyException) {
        // Messages other than these two still fall through and hide the progress view below.
        switch (historyException.getMessage()) {
            case "icon_changed_success_event":
                // Saves the chosen type index as the icon position before the activity closes.
                iconStore.saveIconPosition(selectedIcon.getTypeIndex());
                AnalyticsEvents.logEvent("Profile_Change_Vehicle_Icon_Continue");
                UserEventTracker.INSTANCE.trackWithMetadata("Select Icon", getResources().getString(selectedIcon.getNameRes()));
                ToastUtils.showToastResource(R.string.vehicle_icon_changed_successfully);
                // The fragment may no longer be attached, so getActivity is checked before
                // finishing.
                if (getActivity() != null)
                    getActivity().finish();
                break;
            case "icon_changed_failure_event":
                ToastUtils.showToastResource(R.string.something_went_wrong);
                break;
        }
        // Runs for every message, hiding the progress view that onConfirm showed.
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void setupController(View view) {
        context = view.getContext();
        bindViews(view);
        disableButton();
        // Captured once here; every later comparison uses this value, not the store's current one.
        originalIcon = iconStore.getSelectedIcon();
        button.setText(getResources().getString(R.string.save_caps));
        setupClickListener();
        // Created last, because its constructor binds and builds the grid from the same view.
        controller = new SelectIconController(view);
    }

    public final void bindViews(View view) {
        unbinder = ButterKnife.bind(this, view);
    }


    /**
     * Shows a yes/no dialog with an empty title and the given message.
     */
    public void showConfirmDialog(int message, final String action) {
        new ConfirmDialog(context, "", context.getString(message), context.getString(com.ixlevio.R.string.yes_text), context.getString(R.string.no_text), new ConfirmCallback() {
            @Override
            public void onConfirm() {
                // With the default "save" tag this branch runs: it shows progress and starts the
                // change request. Any other tag only closes the activity.
                if (action.equals(SelectIconFragment.this.action)) {
                    progressView.setVisibility(View.VISIBLE);
                    controller.onIconSelected(selectedIcon);
                } else {
                    if (getActivity() != null)
                        getActivity().finish();
                }
            }

            // Cancelling leaves the selection and the button state as they were.
            @Override
            public void onCancel() {

            }
        }, false);

    }


}
