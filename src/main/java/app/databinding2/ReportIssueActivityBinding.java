/*
 * Declares the typed views and the view model slot of the report-issue screen for a generated
 * data-binding subclass. The constructor stores each view and registers the two included layout
 * bindings with the base class. setViewModel stays abstract so that the subclass can store the
 * model and schedule a rebind that reads it.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.common.widget.LocoAppCompatEditText;
import com.ixlevio.common.widget.LocoBrandColorTextView;
import com.ixlevio.common.widget.LocoButton;
import com.ixlevio.reportIssue.viewmodels.ReportIssueActivityViewModel;

public abstract class ReportIssueActivityBinding extends ViewDataBinding {
    @NonNull
    public final WidgetPhoneNumberBinding phoneNumberLayout;
    @NonNull
    public final LocoAppCompatEditText remarksEditText;
    @NonNull
    public final ImageButton editButton;
    @NonNull
    public final RecyclerView issuesRecyclerView;
    @NonNull
    public final AppBarBinding appBarLayout;
    @NonNull
    public final TextView enterDetailsText;
    @NonNull
    public final LocoBrandColorTextView existingIssuesText;
    @NonNull
    public final TextView phoneNoText;
    @NonNull
    public final TextView screenshotText;
    @NonNull
    public final LocoButton submitButton;
    @NonNull
    public final TextView vehicleNameText;
    @NonNull
    public final View dividerView;
    @NonNull
    public final View inactiveView;
    /**
     * Written by the subclass's setViewModel and null until then. The subclass reads it during
     * rebinds and in its remarks watcher.
     */
    public ReportIssueActivityViewModel mViewModel;

    /**
     * Only the two included layouts, phoneNumberLayout and appBarLayout, are passed to
     * setContainedBinding after assignment; plain views are just stored. _localFieldCount must
     * match the local field ids the subclass handles.
     */
    public ReportIssueActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, WidgetPhoneNumberBinding phoneNumberLayout, LocoAppCompatEditText remarksEditText, ImageButton editButton, RecyclerView issuesRecyclerView, AppBarBinding appBarLayout, TextView enterDetailsText, LocoBrandColorTextView existingIssuesText, TextView phoneNoText, TextView screenshotText, LocoButton submitButton, TextView vehicleNameText, View dividerView, View inactiveView) {
        // The base constructor runs first, then the fields are assigned in parameter order.
        // Several arguments share a type (TextView, View), so a swapped argument would compile but
        // fill the wrong field.
        super(_bindingComponent, _root, _localFieldCount);
        this.phoneNumberLayout = phoneNumberLayout;
        setContainedBinding(this.phoneNumberLayout);
        this.remarksEditText = remarksEditText;
        this.editButton = editButton;
        this.issuesRecyclerView = issuesRecyclerView;
        this.appBarLayout = appBarLayout;
        setContainedBinding(this.appBarLayout);
        this.enterDetailsText = enterDetailsText;
        this.existingIssuesText = existingIssuesText;
        this.phoneNoText = phoneNoText;
        this.screenshotText = screenshotText;
        this.submitButton = submitButton;
        this.vehicleNameText = vehicleNameText;
        this.dividerView = dividerView;
        this.inactiveView = inactiveView;
    }

    /**
     * Accepts null; the subclass then gives both the remarks and vehicle name views null text on
     * the next rebind.
     */
    public abstract void setViewModel(@Nullable ReportIssueActivityViewModel viewModel);
}
