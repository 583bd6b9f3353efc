/*
 * Suggests vehicles by number for a text query. The constructor loads vehicles once into
 * vehicleMap. Each query from getFilter is debounced by 500 ms on filterHandler, and
 * dispatchFilter then posts the listener callback and the filtered list to uiHandler.
 * updateVehicles replaces the displayed list that getCount, getItem and getView read.
 * filterHandler and uiHandler are not assigned here and must be set before filtering starts.
 */
package com.ixlevio.reports.adapter;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlevio.R;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.di3.ComponentFactory;
import app.vehicle.tabs.VehicleInfo;
import app.vehicle.tabs.VehicleListCallback;
import app.vehicle.manager.VehicleManager;

public class SuggestionsAdapter extends CursorAdapter {
    public LayoutInflater inflater;
    public List<Vehicle> vehicles;

    /**
     * Keyed by vehicle number, so a later vehicle with the same number replaces the earlier one.
     */
    public Map<String, Vehicle> vehicleMap = new HashMap<>();
    public VehicleListCallback listener;
    public Handler filterHandler;
    public Runnable pendingFilterTask;
    public Handler uiHandler;
    /**
     * The last trimmed, lowercased query. It suppresses repeat scheduling and is passed to the
     * listener.
     */
    public String lastQuery;

    public boolean useAllVehicles;

    /**
     * Vehicles go only into vehicleMap here, so vehicles stays empty and getCount returns 0 until
     * the first filter result arrives.
     */
    public SuggestionsAdapter(Context context, Cursor c, int flags, VehicleListCallback listener, boolean isLimitedCall, boolean useAllVehicles) {
        super(context, c, flags);
        this.useAllVehicles = useAllVehicles;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        vehicles = new ArrayList<>();
        loadVehicles(isLimitedCall);
    }

    public SuggestionsAdapter(Context context, boolean useAllVehicles) {
        this(context, null, 0, null, false, useAllVehicles);
        ComponentFactory
                .getInstance()
                .getAppComponent()
                .inject(this);
    }

    public SuggestionsAdapter(Context context, VehicleListCallback listener) {
        this(context, null, 0, listener, false, false);
        ComponentFactory
                .getInstance()
                .getAppComponent()
                .inject(this);
    }

    public final void loadVehicles(boolean isLimitedCall) {

        List<Vehicle> dataList;

        // useAllVehicles takes precedence over isLimitedCall.
        if (useAllVehicles) dataList = VehicleManager.getInstance().getDataList();
        else if (isLimitedCall)
            dataList = (VehicleManager.getInstance().getLimitedVehicles());
        else
            dataList = (VehicleManager.getInstance().getVehicles());
        for (Vehicle vehicle : dataList) {
            vehicleMap.put(vehicle.getVehicleNumber(), vehicle);
        }
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return null;
    }

    @Override
    public int getCount() {
        // Counts the filtered display list, not every loaded vehicle.
        return vehicles.size();
    }

    @Override
    public android.widget.Filter getFilter() {
        return new android.widget.Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {

                if (constraint != null && constraint.length() != 0) {

                    String query = constraint.toString().trim().toLowerCase();

                    // Input such as " AB " becomes "ab". If that matches the previous query,
                    // nothing is rescheduled and any pending task keeps its delay.
                    if (!query.equals(lastQuery)) {
                        lastQuery = query;
                        final String queryToFilter = lastQuery;

                        // Cancelling the earlier task gives the debounce: typing "a" and then "ab"
                        // within 500 ms runs only the "ab" search.
                        filterHandler.removeCallbacks(pendingFilterTask);
                        pendingFilterTask = () -> dispatchFilter(queryToFilter);
                        filterHandler.postDelayed(pendingFilterTask, 500);
                    }

                    // publishResults ignores these results, and the visible list changes only
                    // through updateVehicles.
                    FilterResults results = new FilterResults();
                    results.values = vehicles;
                    return results;
                } else {
                    // Empty input always reschedules an empty query, which lists every vehicle.
                    // lastQuery is reset to the empty query.
                    lastQuery = "";
                    filterHandler.removeCallbacks(pendingFilterTask);
                    pendingFilterTask = () -> dispatchFilter("");
                    filterHandler.postDelayed(pendingFilterTask, 500);

                    FilterResults results = new FilterResults();
                    results.values = vehicles;
                    return results;
                }
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
            }
        };
    }

    /**
     * The two posts run in order on uiHandler, so the listener's onError sees the query before
     * updateVehicles runs. filterVehicles runs inside the posted lambda on uiHandler's thread.
     */
    public final void dispatchFilter(String query) {
        if (listener != null)
            uiHandler.post(() -> listener.onError(query));
        uiHandler.post(() -> updateVehicles(filterVehicles(query)));
    }


    public final List<Vehicle> filterVehicles(String query) {

        List<Vehicle> filterResult = new ArrayList<>();
        // The empty query returns every loaded vehicle, including one stored under a null number.
        if (query.length() == 0) {
            for (String number : vehicleMap.keySet()) filterResult.add(vehicleMap.get(number));
            return filterResult;
        }
        for (String vehicleNumber : vehicleMap.keySet()) {
            // Skips vehicles without a number.
            if (vehicleNumber == null) continue;
            // Case-insensitive substring match: "ab" matches "KAB12". Result order follows HashMap
            // iteration.
            if (vehicleNumber.toLowerCase().contains(query.toLowerCase()))
                filterResult.add(vehicleMap.get(vehicleNumber));
        }
        return filterResult;
    }

    public boolean containsVehicle(String vehicleNumber) {
        // Exact, case-sensitive key lookup, with no trimming or lowercasing.
        return vehicleMap.size() > 0 && vehicleMap.containsKey(vehicleNumber);
    }


    public final void updateVehicles(List<Vehicle> newVehiclesList) {
        if (listener != null)
            listener.onVehiclesLoaded(lastQuery, newVehiclesList);
        if (newVehiclesList == null) {
            clearVehicles();
            return;
        }
        // Copies the list so later changes to the caller's list do not affect the adapter.
        vehicles = new ArrayList<>(newVehiclesList);
        notifyDataSetChanged();
    }

    /**
     * Clears the adapter.
     */
    public void clearVehicles() {
        vehicles.clear();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Vehicle getItem(int position) {
        return vehicles.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated only when no recycled view is offered, and the holder is kept in the
        // view's tag for reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_sorting, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A Vehicle is assigned to VehicleInfo here, so the number shown comes through that type.
        VehicleInfo vehicle = getItem(position);
        holder.title.setText(vehicle.getVehicleNumber());

        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.tv_title)
        public TextView title;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
