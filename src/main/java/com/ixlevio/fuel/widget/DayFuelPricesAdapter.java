/*
 * Shows one row per FuelPriceItem from the list given to the constructor, where each row is a
 * day's fuel price and its change. onCreateViewHolder inflates a row layout. The holder binds its
 * text views with ButterKnife, and bindDayPrice formats the item, using the adapter's context for
 * string resources. The list is kept by reference, so a caller that changes it and then calls
 * notifyDataSetChanged sees the new rows.
 */
package com.ixlevio.fuel.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlevio.R;

import java.util.List;

import app.ui.adapter.BaseRecyclerAdapter;
import app.util.AmountFormatter;
import app.fuel.model.FuelPriceItem;

public class DayFuelPricesAdapter extends BaseRecyclerAdapter<DayFuelPricesAdapter.DayFuelPricesViewHolder, FuelPriceItem> {
    /**
     * Read by the inner holder through DayFuelPricesAdapter.this to resolve the "today" and "day
     * ago" strings.
     */
    public Context context;

    public class DayFuelPricesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_change)
        public TextView change;
        @BindView(R.id.tv_day)
        public TextView dayName;
        @BindView(R.id.tv_day_price)
        public TextView dayPrice;

        public DayFuelPricesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * A daysAgo of 0 shows the today string. Any other value is shown as the number, a space
         * and the day_ago string, for example 3 followed by that text.
         */
        public void bindDayPrice(FuelPriceItem fuelPriceItem) {
            if (fuelPriceItem.getDaysAgo() == 0) {
                dayName.setText(DayFuelPricesAdapter.this.context.getResources().getString(R.string.today));
            } else {
                dayName.setText(fuelPriceItem.getDaysAgo() + " " + DayFuelPricesAdapter.this.context.getResources().getString(R.string.day_ago));
            }
            // Only the size of the change is printed, and its sign picks the arrow. A change of
            // -1.5 shows the formatted 1.5 with a down arrow, and a change of zero gets the up
            // arrow.
            change.setText("" + AmountFormatter.format(Math.abs(fuelPriceItem.getChange())));
            dayPrice.setText("\u20B9 " + fuelPriceItem.getPrice());
            if (fuelPriceItem.getChange() < 0) {
                change.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_down_arrow, 0, 0, 0);
            } else {
                change.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_up_arrow, 0, 0, 0);
            }

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(DayFuelPricesViewHolder holder, int position) {
        holder.itemView.getContext();
        holder.bindDayPrice(items.get(position));
    }

    /**
     * Keeps the caller's list object itself, so the caller's later edits show up after a notify.
     */
    public DayFuelPricesAdapter(Context context, List<FuelPriceItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public DayFuelPricesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fuel_day_price, parent, false);
        return new DayFuelPricesViewHolder(itemView);
    }
}
