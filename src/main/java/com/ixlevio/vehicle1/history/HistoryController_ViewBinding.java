/*
 * Connects HistoryController's fifteen view fields to views under the given source and releases
 * them again. Each lookup uses the same id as the matching @BindView annotation on the controller,
 * so an id changed in one place must be changed in the other. Unbind clears every field assigned
 * in the constructor and may run only once.
 */
package com.ixlevio.vehicle1.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quicktrack24.R;

public class HistoryController_ViewBinding implements Unbinder {
    /**
     * Holds the controller from construction until unbind; null means the bindings were released.
     */
    public HistoryController target;

    /**
     * The source view must contain all fifteen ids, each with a view of the named class. The first
     * absent or mismatched one throws and stops the remaining assignments.
     */
    public HistoryController_ViewBinding(HistoryController target, View source) {
        this.target = target;

        // Here the plain R is com.quicktrack24.R, and ids from com.ixlevio.R are written fully
        // qualified, the reverse of how HistoryController names them.
        target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_ll, "field 'bottomSheet'", LinearLayout.class);
        target.passbookTitle = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.passbook_title, "field 'passbookTitle'", TextView.class);
        target.cardView = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.top_card, "field 'cardView'", CardView.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
        target.prepaidCardRelativeLayout = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.prepaid_card, "field 'prepaidCardRelativeLayout'", RelativeLayout.class);
        target.fuelCardRelativeLayout = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.fuel_card, "field 'fuelCardRelativeLayout'", RelativeLayout.class);
        target.speedDistanceRelativeLayout = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.speed_distance_card, "field 'speedDistanceRelativeLayout'", RelativeLayout.class);
        target.inShortCardRelativeLayout = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.in_short_card, "field 'inShortCardRelativeLayout'", RelativeLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.shortCutOpenFragLinearLayout = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.shortcut_open_frag, "field 'shortCutOpenFragLinearLayout'", LinearLayout.class);
        target.stoppageLinearLayout = Utils.findRequiredViewAsType(source, R.id.stoppage_layout, "field 'stoppageLinearLayout'", LinearLayout.class);
        target.passbookLayout = Utils.findRequiredViewAsType(source, R.id.rl_passbook, "field 'passbookLayout'", RelativeLayout.class);
        target.totalTravelLinearLayout = Utils.findRequiredViewAsType(source, R.id.total_travel_layout, "field 'totalTravelLinearLayout'", LinearLayout.class);
        target.distanceTravelLinearLayout = Utils.findRequiredViewAsType(source, R.id.distace_travel_layout, "field 'distanceTravelLinearLayout'", LinearLayout.class);
        target.viewSmall = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.view_small, "field 'viewSmall'", CardView.class);
    }

    @Override
    public void unbind() {
        HistoryController target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first means the binding no longer reaches the controller, even
        // before the fields are cleared.
        this.target = null;

        // After this, the controller's view fields are null, so any of its methods that touch
        // views, such as showForVehicle, fail if called afterwards.
        target.bottomSheet = null;
        target.passbookTitle = null;
        target.cardView = null;
        target.relativeLayout = null;
        target.prepaidCardRelativeLayout = null;
        target.fuelCardRelativeLayout = null;
        target.speedDistanceRelativeLayout = null;
        target.inShortCardRelativeLayout = null;
        target.progressBar = null;
        target.shortCutOpenFragLinearLayout = null;
        target.stoppageLinearLayout = null;
        target.passbookLayout = null;
        target.totalTravelLinearLayout = null;
        target.distanceTravelLinearLayout = null;
        target.viewSmall = null;
    }
}
