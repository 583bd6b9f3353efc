/*
 * Builds a two-column grid of icons inside the given view and turns a chosen icon into one request
 * that changes the icon of every vehicle. The constructor's order matters: injection fills
 * iconStore and tracker, binding fills recyclerView, and only then does setupAdapter read
 * iconStore and setupRecyclerView attach the adapter to the bound list. The owning fragment calls
 * onIconSelected after the user confirms.
 */
package com.ixlevio.vehicle1.icon.controller;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlevio.R;
import com.ixlevio.vehicle1.model.ChangeVehicleIconRequestModel;
import com.ixlevio.vehicle1.viewModels.VehicleIconDetailsActivityViewModel;

import javax.inject.Inject;

import app.di3.ComponentFactory;
import app.icon.adapter.IconAdapter;
import app.icon.model.IconFactory;
import app.icon.model.IconInfo;
import app.vehicle.repository.VehicleRepository;

public class SelectIconController {

    @BindView(R.id.icon_item)
    public RecyclerView recyclerView;
    public IconAdapter iconAdapter;
    public Context context;

    @Inject
    public VehicleRepository tracker;
    @Inject
    public IconFactory iconStore;

    public SelectIconController(View view) {
        // Injection must come first, because setupAdapter reads iconStore a few lines below.
        ComponentFactory.getInstance().getComponent().inject(this);
        // Fills recyclerView from R.id.icon_item inside view; setupRecyclerView would fail on a
        // null field without it.
        ButterKnife.bind(this, view);
        this.context = view.getContext();
        setupAdapter();
    }

    public final void setupAdapter() {
        // The adapter receives the full icon list and the position of the icon the store currently
        // reports as selected, in the PROFILE section.
        this.iconAdapter = new IconAdapter(context,
                iconStore.getIconList(),
                iconStore.getSelectedIcon().getPosition(), VehicleIconDetailsActivityViewModel.Section.PROFILE);
        setupRecyclerView();
    }

    public final void setupRecyclerView() {
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(iconAdapter);
    }

    /**
     * Maps the chosen icon's type index to its type string and sends that in one request, so the
     * choice applies to all vehicles.
     */
    public void onIconSelected(IconInfo selectedIcon) {
        String getType = iconStore.getIconTypeForIndex(selectedIcon.getTypeIndex()).getType();
        tracker.updateAllVehicleIcons(new ChangeVehicleIconRequestModel(getType));
    }
}
