/*
 * Butter Knife binding for a NALRecyclerAdapter row holder: the constructor looks up three
 * TextViews in the row view by id and stores them in the holder's fields, and unbind drops the
 * binding's link to the holder.
 */
package com.ixlevio.prisavel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlevio.R;

/**
 * Binds a nearest-vehicle row's distance, number and time views from the row view, and clears
 * them again in unbind.
 */
public class NALRecyclerAdapter$NALRecyclerViewHolder_ViewBinding implements Unbinder {
    private NALRecyclerAdapter.NALRecyclerViewHolder target;

    public NALRecyclerAdapter$NALRecyclerViewHolder_ViewBinding(NALRecyclerAdapter.NALRecyclerViewHolder target, View source) {
        this.target = target;
        // Fails with an exception naming the quoted field when the id is absent from the row view
        // or is not a TextView.
        target.vehicleDistance = Utils.findRequiredViewAsType(source, R.id.vehicle_distance, "field 'vehicleDistance'", TextView.class);
        target.vehicleNumber = Utils.findRequiredViewAsType(source, R.id.vehicle_number, "field 'vehicleNumber'", TextView.class);
        target.vehicleTime = Utils.findRequiredViewAsType(source, R.id.vehicle_time, "field 'vehicleTime'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws, so each binding can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
