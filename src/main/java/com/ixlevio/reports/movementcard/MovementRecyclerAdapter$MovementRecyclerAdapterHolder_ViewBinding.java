/*
 * Binds the five views of a MovementRecyclerAdapterHolder from a row view and clears them on
 * unbind, so one instance releases its row's views exactly once.
 */
package com.ixlevio.reports.movementcard;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ixlevio.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MovementRecyclerAdapter$MovementRecyclerAdapterHolder_ViewBinding implements Unbinder {
    public MovementRecyclerAdapter.MovementRecyclerAdapterHolder target;

    /**
     * Every lookup is required: a missing id or a view of another type fails here, and the string
     * names the field in that error.
     */
    public MovementRecyclerAdapter$MovementRecyclerAdapterHolder_ViewBinding(MovementRecyclerAdapter.MovementRecyclerAdapterHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.titleValue = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.title_value, "field 'titleValue'", TextView.class);
        target.hintValue = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.hint_value, "field 'hintValue'", TextView.class);
        target.duration = Utils.findRequiredViewAsType(source, com.quicktrack24.R.id.duration, "field 'duration'", TextView.class);
        target.cardView = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.card_view, "field 'cardView'", CardView.class);
    }

    @Override
    public void unbind() {
        MovementRecyclerAdapter.MovementRecyclerAdapterHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields makes any later unbind throw instead of repeating the
        // clearing.
        this.target = null;

        target.title = null;
        target.titleValue = null;
        target.hintValue = null;
        target.duration = null;
        target.cardView = null;
    }
}
