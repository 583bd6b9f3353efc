/*
 * Builds a VehicleNameListAdapter over the sorted vehicle list and attaches it to the RecyclerView
 * with a vertical LinearLayoutManager. Construction, submitting a search, changing the text and
 * clearSearch all lead to onQueryChanged. onQueryChanged replaces the adapter's filter and redraws
 * the whole list.
 */
package app.vehicle.namelist;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.landing.vehiclefragment.model.Vehicle;
import com.ixlevio.vehicle1.namelist.adapter.VehicleNameListAdapter;

import app.ui.base.Predicate2;
import app.vehicle.manager.VehicleManager;

/**
 * Fills the radio list with the user's vehicles, the given one checked, and narrows it to the
 * vehicles matching the search text.
 */
public class VehicleNameListPresenter {

    public final VehicleNameListAdapter adapter;
    public final boolean isFirstTimeCreation;

    public VehicleNameListPresenter(long vehicleId, RecyclerView recyclerView, boolean isFirstTimeCreation) {
        this.isFirstTimeCreation = isFirstTimeCreation;
        adapter = new VehicleNameListAdapter(vehicleId, VehicleManager.getInstance().getDataList());
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        // Starts with the empty query, so every vehicle shows until the user types.
        onQueryChanged("");
    }

    public void initSearch(SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                onQueryChanged(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                onQueryChanged(newText);
                return true;
            }
        });
    }

    public void clearSearch() {
        onQueryChanged("");
    }

    public void onQueryChanged(String query) {
        final String text = query == null ? "" : query;
        // Each call captures its own text in a new predicate. A null or empty query matches every
        // vehicle; otherwise doesSearchPresent decides. For example, null becomes "" and shows all
        // vehicles.
        adapter.setFilter((Predicate2<Vehicle>) vehicle -> text.isEmpty() || vehicle.doesSearchPresent(text));
        adapter.notifyDataSetChanged();
    }
}
