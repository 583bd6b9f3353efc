/*
 * A filterable list of vehicles, drawn as rows with a name and a radio button, where at most one
 * vehicle shows as checked. The adapter and its inner holders share selectedVehicleId. Binding a
 * row checks its button when the id matches. Tapping a row changes the id, posts a selection event
 * on the default EventBus and redraws every row, so the old choice is unchecked. Rows are looked
 * up in getVisibleItems, so positions refer to the filtered list and not the full one.
 */
package com.ixlevio.vehicle1.namelist.adapter;

import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoRadioButton;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;

import java.util.List;

import app.ui.base.BaseSorter;
import app.ui.base.FilterableAdapter;
import ui.holder.BaseViewHolder;
import app.vehicle.event.VehicleNameListEvent;

import org.greenrobot.eventbus.EventBus;

public class VehicleNameListAdapter extends FilterableAdapter<Vehicle> {

    /**
     * Holds the chosen vehicle as a number. Each vehicle's string uniqueId is parsed to long
     * before it is compared with or stored here.
     */
    public long selectedVehicleId;

    public VehicleNameListAdapter(long vehicleId, List<Vehicle> vehicles) {
        super(vehicles);
        this.selectedVehicleId = vehicleId;
    }

    @Override
    public BaseViewHolder<Vehicle> createViewHolder(View view, int viewType) {
        return new VehicleNameListViewHolder(view);
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_name_radio_button;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<Vehicle> holder, int position) {
        if (holder instanceof VehicleNameListViewHolder) {
            VehicleNameListViewHolder viewHolder = (VehicleNameListViewHolder) holder;
            // Long.parseLong throws NumberFormatException if a uniqueId is not numeric. The check
            // state is set before the base class binds the item.
            viewHolder.radioButton.setChecked(selectedVehicleId == Long.parseLong(getVisibleItems().get(position).getUniqueId()));
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public Pair<BaseSorter<Vehicle>, Boolean> createDefaultSectionState() {
        // Returns null, so no default sorter or section state is offered.
        return null;
    }

    public class VehicleNameListViewHolder extends BaseViewHolder<Vehicle> implements View.OnClickListener {

        @BindView(R.id.text)
        public TextView name;

        @BindView(R.id.radio_button)
        public LocoRadioButton radioButton;

        public VehicleNameListViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setupViews() {
            // The row and its radio button share one listener, so tapping either one selects the
            // vehicle.
            itemView.setOnClickListener(this);
            radioButton.setOnClickListener(this);
        }

        @Override
        public void bindItem(Vehicle item) {
            name.setText(item.getVehicleNumber());
        }


        @Override
        public void onClick(View v) {
            // For example, with 5 selected, tapping the row whose uniqueId is "9" stores 9 and
            // posts 9. The full redraw that follows then unchecks row 5 and checks row 9.
            selectedVehicleId = Long.parseLong(getVisibleItems().get(getAdapterPosition()).getUniqueId());
            EventBus.getDefault().post(new VehicleNameListEvent("vehicle_name_selected", selectedVehicleId));
            notifyDataSetChanged();

        }
    }

}
