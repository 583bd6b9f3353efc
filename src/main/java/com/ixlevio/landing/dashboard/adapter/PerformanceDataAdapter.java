/*
 * RecyclerView adapter that lists one row per truck mileage summary from a timeframe report. The
 * constructor and updateData both take the row list straight from the report, and updateData then
 * redraws every row. Each row's holder binds its views through ButterKnife when it is created.
 * bindItem fills a row by looking up the truck in VehicleManager and showing its mileage with
 * unit.
 */
package com.ixlevio.landing.dashboard.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlevio.R;

import app.ui.adapter.BaseRecyclerAdapter;
import app.di3.ComponentFactory;
import app.wallet.model.TimeframeReport;
import app.wallet.model.TruckMileageSummary;
import app.vehicle.manager.VehicleManager;
import app.vehicle.tabs.VehicleInfo;

public class PerformanceDataAdapter extends BaseRecyclerAdapter<PerformanceDataAdapter.PerformanceDataAdapterViewHolder, TruckMileageSummary> {

    public PerformanceDataAdapter(int type, TimeframeReport model) {
        model.getUnit();
        // Injection runs before items is set, and items must hold the report's list before the
        // RecyclerView asks for a count, since getItemCount reads its size.
        ComponentFactory.getInstance().getComponent().inject(this);
        this.items = model.getData();
    }

    public void updateData(TimeframeReport model) {
        this.items = model.getData();
        model.getUnit();
        // Redraws all rows, since the whole list may have been replaced rather than edited in
        // place.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public PerformanceDataAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches row views itself; passing parent
        // still lets the layout's own size parameters apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_asset_data_list, parent, false);
        return new PerformanceDataAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PerformanceDataAdapterViewHolder holder, int position) {
        holder.bindItem(items.get(position));
    }

    public class PerformanceDataAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.data_text)
        public TextView vehicleData;

        @BindView(R.id.vehicle_number)
        public TextView vehicleNumber;

        @BindView(R.id.avg_text)
        public TextView avgText;

        public PerformanceDataAdapterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * vehicleNumber is set only when the truck id resolves to a VehicleInfo; otherwise that
         * view is cleared.
         */
        public void bindItem(TruckMileageSummary item) {
            VehicleInfo vehicleInfo = VehicleManager.getInstance().getItemFromId(item.getTruckId());
            if (vehicleInfo != null) {
                String vehicleNumberText = vehicleInfo.getVehicleNumber();
                vehicleNumber.setText(vehicleNumberText);
            } else {
                vehicleNumber.setText("");
            }
            // The average column carries the formatted mileage, aligned to the end edge and
            // vertically centred, while the data column is hidden in every row.
            String valueData = item.getMileageWithUnit().getValueWithUnit();
            avgText.setText(valueData);
            avgText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            vehicleData.setVisibility(View.GONE);
        }
    }
}
