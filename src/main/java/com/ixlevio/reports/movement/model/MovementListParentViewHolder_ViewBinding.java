/*
 * Fills and clears the six view fields of a MovementListParentViewHolder by looking up each id
 * under a given root view. The constructor binds them and unbind releases them, and unbind works
 * only once per instance.
 */
package com.ixlevio.reports.movement.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quicktrack24.R;

public class MovementListParentViewHolder_ViewBinding implements Unbinder {
    public MovementListParentViewHolder target;

    /**
     * Each lookup fails at once if the id is absent or the view has another type, rather than
     * leaving a null field, and the string names the field in that error.
     */
    public MovementListParentViewHolder_ViewBinding(MovementListParentViewHolder target, View source) {
        this.target = target;

        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
        target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
        target.tripCount = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.trip_count, "field 'tripCount'", TextView.class);
        target.cardView = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.card, "field 'cardView'", CardView.class);
        target.arrow = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.arrow, "field 'arrow'", ImageView.class);
    }

    @Override
    public void unbind() {
        MovementListParentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind call hit the check above instead
        // of clearing again.
        this.target = null;

        target.date = null;
        target.distance = null;
        target.duration = null;
        target.tripCount = null;
        target.cardView = null;
        target.arrow = null;
    }
}
