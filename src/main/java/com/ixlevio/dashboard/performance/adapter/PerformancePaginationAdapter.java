/*
 * Shows truck mileage summaries in a RecyclerView. Each position gets either a data row or a
 * generic row, depending on its view type. createViewHolder and getItemLayout must agree on that
 * mapping. The data row looks up the vehicle number from VehicleManager by the summary's truck id
 * and shows the mileage value with its unit. The generic row is bound only with the adapter's
 * error flag.
 */
package com.ixlevio.dashboard.performance.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlevio.R;

import app.ui.base.BaseListAdapter;
import ui.holder.GenericViewHolder;
import app.vehicle.manager.VehicleManager;
import app.wallet.model.TruckMileageSummary;

public class PerformancePaginationAdapter extends BaseListAdapter<TruckMileageSummary> {
    public PerformancePaginationAdapter(Context context, int type, String unit) {
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(int viewType, View view) {
        // Type 0 gets the data holder; type 1 and every other type get a GenericViewHolder.
        switch (viewType) {
            case 0:
                return new PerformanceDataAdapterViewHolder(view);
            case 1:
                return new GenericViewHolder(view);
            default:
                return new GenericViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of types other than 0 or 1 are not bound here.
        switch (getItemViewType(position)) {
            case 0:
                PerformanceDataAdapterViewHolder itemHolder = (PerformanceDataAdapterViewHolder) holder;
                itemHolder.bind(getItem(position));
                break;
            case 1:
                GenericViewHolder genericViewHolder = (GenericViewHolder) holder;
                // The generic row reflects isError(), which PerformanceController sets through
                // updateError when a request is declined.
                genericViewHolder.bind(isError());
                break;
        }
    }

    @Override
    public int getItemLayout(int viewType) {
        // Must match createViewHolder: type 0 inflates the data row layout, and every other type
        // the progress layout that GenericViewHolder wraps.
        return viewType == 0 ? R.layout.item_asset_data_list : R.layout.item_transaction_progress;
    }

    /**
     * Its annotated fields are filled by ButterKnife.bind in the constructor through the generated
     * binding class, so they are set before bind is first called.
     */
    public class PerformanceDataAdapterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.vehicle_number)
        public TextView vehicleNumber;
        @BindView(R.id.data_text)
        public TextView vehicleData;
        @BindView(R.id.avg_text)
        public TextView avgText;

        public PerformanceDataAdapterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(TruckMileageSummary item) {
            // Rows whose truck id has no vehicle in VehicleManager have their texts cleared.
            if (VehicleManager.getInstance().getItemFromId(item.getTruckId()) != null) {
                String vehicleNumber = VehicleManager.getInstance().getItemFromId(item.getTruckId()).getVehicleNumber();
                this.vehicleNumber.setText(vehicleNumber);
                String averageData = item.getMileageWithUnit().getValueWithUnit();
                avgText.setText(averageData);
                // Only the average text carries data, so it is aligned to the start and centered
                // vertically, and the data text is hidden.
                avgText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                vehicleData.setVisibility(View.GONE);
            } else {
                this.vehicleNumber.setText("");
                avgText.setText("");
            }
        }
    }
}
