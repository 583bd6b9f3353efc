/*
 * Runs the dashboard fuel-price widget, in which a user picks a key and a fuel type and sees
 * today's price and a row of past daily prices. The constructor injects dependencies, starts a
 * performance trace and binds views. If no state index was saved, it starts an IP city lookup. It
 * then registers for events, prepares the list and both spinners, and asks the repository for
 * prices. The success event rebuilds the price map and the spinner entries and then restores both
 * selections. Those selections fire the spinner listeners, which fill dailyPrices and the today
 * fields and save the choice to preferences. onDestroyView unbinds the views and unregisters.
 */
package com.ixlevio.fuel.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixlevio.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import app.provider.ActivityNavigator;
import app.util.AmountFormatter;
import app.analytics.ControllerIds;
import app.analytics.PerformanceTrace;
import app.analytics.AnalyticsEvents;
import app.di3.ComponentFactory;
import app.fuel.card.FuelRepository;
import app.fuel.card.FuelEvent;
import app.fuel.card.FuelTypes;
import app.fuel.model.Data;
import app.fuel.model.FuelPriceItem;
import app.fuel.widget.state.FuelWidgetState;
import app.prefs.PrefsManager;
import app.core.CityLocator;
import app.util.ThemeHelper;
import app.main.tracking.events.dashboard.DashboardEventTracker;

import com.google.gson.internal.LinkedTreeMap;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FuelWidgetController {
    @BindView(R.id.spinner_commodities)
    public Spinner spinnerCommodities;
    @BindView(R.id.widget_header)
    public LinearLayout widgetHeader;
    @BindView(R.id.spinner_states)
    public Spinner spinnerStates;
    @BindView(R.id.rv_day_prices)
    public RecyclerView rvDailyFuelPrices;
    @BindView(R.id.tv_today_price)
    public TextView todayPrice;
    @BindView(com.quicktrack24.R.id.fuel_widget)
    public LinearLayout cardView;
    @BindView(R.id.fuel_loader)
    public RelativeLayout fuelLoader;
    @BindView(R.id.tv_today_change)
    public TextView todayChange;
    public Context context;
    public ActivityNavigator activityNavigator;
    public FuelRepository fuelRepository;
    /**
     * Started in the constructor and stopped at the end of every FuelEvent handled.
     */
    public PerformanceTrace performanceTrace = new PerformanceTrace(ControllerIds.INSTANCE.getFuelWidgetController());
    /**
     * The same list object the day-prices adapter shows; selection listeners clear it and refill
     * it from the map.
     */
    public List<FuelPriceItem> dailyPrices = new ArrayList<>();
    /**
     * Backs statesAdapter, and the success handler replaces it with the keys of the response.
     */
    public List<String> stateNames = new ArrayList<>();
    public DayFuelPricesAdapter dayPricesAdapter;
    public ArrayAdapter<String> statesAdapter;
    /**
     * The outer key is a response key, as also listed in stateNames. The inner key is a FuelTypes
     * label, and the value is that key's daily price list.
     */
    public HashMap<String, HashMap<String, List<FuelPriceItem>>> pricesByStateAndCommodity = new HashMap<>();
    /**
     * Maps a state code from the data to a response key. It is never cleared, so codes from
     * earlier responses remain.
     */
    public HashMap<String, String> stateByCity = new HashMap<>();
    public boolean stateSelectionTracked;
    public boolean commoditySelectionTracked;
    public String currentState;
    public FuelWidgetState fuelWidgetState;
    public Unbinder unbinder;
    /**
     * True while the city lookup runs; the success handler keeps the loader visible while it is
     * set.
     */
    public boolean loading = false;
    public Handler handler;

    public FuelWidgetController(View rootView) {
        // Injection comes first because the last steps use fuelRepository.
        ComponentFactory.getInstance().getComponent().inject(this);
        performanceTrace.start();
        context = rootView.getContext();
        bindViews(rootView);
        // The city lookup runs only when no state index is saved, which the default of -1 marks.
        if (getSavedStateIndex() == -1) {
            loadUserState();
        }
        // Registration happens before loadFuelPrices so that the response event is not missed.
        registerEventBus();
        setupDailyPricesList();
        setupStatesSpinner();
        setupCommoditiesSpinner();
        fuelRepository.loadFuelPrices();
        widgetHeader.setBackgroundColor(ThemeHelper.getTintedColor(R.color.ice_blue));
    }

    public final void setupDailyPricesList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvDailyFuelPrices.setLayoutManager(linearLayoutManager);
        dayPricesAdapter = new DayFuelPricesAdapter(context, dailyPrices);
        rvDailyFuelPrices.setAdapter(dayPricesAdapter);
    }

    public final void restoreCommoditySelection() {
        // Defaults to 1 when nothing is saved, which is the FuelTypes entry the success handler
        // pairs with diesel prices.
        int savedCommodity = PrefsManager.getNonDeleting().getIntValue("selected_fuel_type", 1);
        spinnerCommodities.setSelection(savedCommodity);
    }

    // Falls back to the located state, then to Delhi, when no state was saved.
    public final void restoreStateSelection() {
        int selectedStateIndex = getSavedStateIndex();
        if (selectedStateIndex == -1) {
            if ((currentState != null) && (stateByCity.containsKey(currentState))) {
                // currentState is looked up as a state code, and the key it maps to is then found
                // in stateNames.
                selectedStateIndex = stateNames.indexOf(stateByCity.get(currentState));
            } else {
                selectedStateIndex = stateNames.indexOf("Delhi");
            }
        }
        // A saved index past the end resets to the first entry, for example 12 with 10 entries
        // becomes 0.
        if (selectedStateIndex >= stateNames.size()) {
            selectedStateIndex = 0;
        }
        // The spinner is null after onDestroyView, and this method can still run later from the
        // city lookup's posted callback.
        if (spinnerStates == null) {
            return;
        }
        spinnerStates.setSelection(selectedStateIndex);
    }

    public final void setupStatesSpinner() {
        statesAdapter = new ArrayAdapter<>(context, R.layout.spinner_view, stateNames);
        spinnerStates.setAdapter(statesAdapter);
        spinnerStates.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Either spinner can lack a selection while the list is still empty or the other
                // spinner is not yet restored.
                if ((spinnerCommodities.getSelectedItem() == null) || (spinnerStates.getSelectedItem() == null))
                    return;
                String selectedState = spinnerStates.getSelectedItem().toString();
                String selectedCommodity = spinnerCommodities.getSelectedItem().toString();
                dailyPrices.clear();
                // The success handler stores both fuel types for every key it puts into
                // stateNames, so both lookups find a list.
                dailyPrices.addAll(pricesByStateAndCommodity.get(selectedState).get(selectedCommodity));
                dayPricesAdapter.notifyDataSetChanged();
                updateTodayPrice();
                AnalyticsEvents.logEvent("Frag_Dash_Fuel_State_Selected");
                // Saves the position rather than the name, so a restore after the response order
                // changes picks whatever sits at that index.
                saveStateSelection(position);
                // The first selection is the programmatic restore and is not tracked.
                if (stateSelectionTracked) {
                    DashboardEventTracker.INSTANCE.trackFuelStateSelected("Dashboard", selectedState);
                } else {
                    stateSelectionTracked = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /**
     * Shows the first entry of the selected list as today's price. A change of -0.25 prints the
     * formatted 0.25 with a down arrow. When the list is empty, both views keep their previous
     * text.
     */
    public final void updateTodayPrice() {
        String selectedState = spinnerStates.getSelectedItem().toString();
        String selectedCommodity = spinnerCommodities.getSelectedItem().toString();
        dailyPrices.clear();
        dailyPrices.addAll(pricesByStateAndCommodity.get(selectedState).get(selectedCommodity));
        if (!dailyPrices.isEmpty()) {
            todayPrice.setText("\u20B9 " + dailyPrices.get(0).getPrice());
            if (dailyPrices.get(0).getChange() < 0) {
                todayChange.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_down_arrow, 0, 0, 0);
            } else {
                todayChange.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_up_arrow, 0, 0, 0);
            }
            todayChange.setText(AmountFormatter.format(Math.abs(dailyPrices.get(0).getChange())));
        }
    }

    public final void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFuelEvents(FuelEvent fuelEvent) {
        switch (fuelEvent.getMessage()) {
            case "on_fuel_response_backend_success":
                // The loader stays up while the city lookup is still running and is hidden here
                // otherwise.
                if (loading) {
                    fuelLoader.setVisibility(View.VISIBLE);
                } else {
                    fuelLoader.setVisibility(View.GONE);
                }
                cardView.setVisibility(View.VISIBLE);
                LinkedTreeMap fuelData = (LinkedTreeMap) fuelEvent.getObject();
                pricesByStateAndCommodity.clear();
                for (String city : (Set<String>) fuelData.keySet()) {
                    HashMap<String, List<FuelPriceItem>> cityPetrolAndDieselPrices = new HashMap<>();
                    List<FuelPriceItem> cityDailyDieselPrice = new ArrayList<>();
                    List<FuelPriceItem> cityDailyPetrolPrice = new ArrayList<>();
                    List<Data> cityFuelPrices = (List<Data>) fuelData.get(city);
                    if ((cityFuelPrices != null) && !cityFuelPrices.isEmpty()) {
                        // Only the first entry's state code is recorded, and only when it is
                        // non-empty.
                        if (!TextUtils.isEmpty(cityFuelPrices.get(0).getStateCode()))
                            stateByCity.put(cityFuelPrices.get(0).getStateCode(), city);
                        // Each day's change is taken against the next (older) entry.
                        for (int i = 0; i < cityFuelPrices.size() - 1; i++) {
                            // With diesel prices 90.0, 89.5 and 89.0, two items are made: 90.0
                            // with a change of 0.5 and 89.5 with a change of 0.5. The oldest entry
                            // has nothing older to compare with and is dropped, so a key with a
                            // single entry gets empty lists.
                            cityDailyDieselPrice.add(new FuelPriceItem(cityFuelPrices.get(i).getDieselPrice(),
                                    cityFuelPrices.get(i).getDieselPrice() - cityFuelPrices.get(i + 1).getDieselPrice(),
                                    cityFuelPrices.get(i).getDaysAgo()));

                            cityDailyPetrolPrice.add(new FuelPriceItem(cityFuelPrices.get(i).getPetrolPrice(),
                                    cityFuelPrices.get(i).getPetrolPrice() - cityFuelPrices.get(i + 1).getPetrolPrice(),
                                    cityFuelPrices.get(i).getDaysAgo()));
                        }
                    }
                    // Index 1 of FuelTypes is paired with diesel and index 0 with petrol. The
                    // spinner labels are the same strings, so they select these lists.
                    cityPetrolAndDieselPrices.put(FuelTypes.fuelTypes[1], cityDailyDieselPrice);
                    cityPetrolAndDieselPrices.put(FuelTypes.fuelTypes[0], cityDailyPetrolPrice);
                    pricesByStateAndCommodity.put(city, cityPetrolAndDieselPrices);
                }
                stateNames.clear();
                stateNames.addAll(fuelData.keySet());
                statesAdapter.notifyDataSetChanged();
                // Restoring calls setSelection, which fires the listeners. Whichever listener
                // finds the other spinner without a selection returns early.
                restoreCommoditySelection();
                restoreStateSelection();
                break;
            case "on_fuel_response__backend_failure":
                // On failure the event object is shown as the toast text.
                Toast.makeText(context, (String) fuelEvent.getObject(), Toast.LENGTH_LONG).show();
                break;
        }
        // Stopped after any FuelEvent, including a message that matches no case.
        performanceTrace.stop();
    }

    public final void saveStateSelection(int position) {
        PrefsManager.getNonDeleting().putIntBackup("selected_fuel_state", position);
    }

    /**
     * Unbinding nulls the views, which the null checks in restoreStateSelection and in the city
     * lookup callback depend on.
     */
    public void onDestroyView() {
        unbinder.unbind();
        unregisterEventBus();
    }

    public final void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * Lists the FuelTypes labels, and the chosen position is saved under the key that
     * restoreCommoditySelection reads.
     */
    public final void setupCommoditiesSpinner() {
        ArrayAdapter<String> commoditiesAdapter = new ArrayAdapter<>(context, R.layout.spinner_view, FuelTypes.fuelTypes);
        spinnerCommodities.setAdapter(commoditiesAdapter);
        spinnerCommodities.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if ((spinnerStates.getSelectedItem() == null) || (spinnerCommodities.getSelectedItem() == null))
                    return;
                String selectedState = spinnerStates.getSelectedItem().toString();
                String selectedCommodity = spinnerCommodities.getSelectedItem().toString();
                dailyPrices.clear();
                dailyPrices.addAll(pricesByStateAndCommodity.get(selectedState).get(selectedCommodity));
                dayPricesAdapter.notifyDataSetChanged();
                updateTodayPrice();
                AnalyticsEvents.logEvent("Frag_Dash_Fuel__Fuel_Selected");
                PrefsManager.getNonDeleting().putIntBackup("selected_fuel_type", position);
                // The first selection is the programmatic restore and is not tracked.
                if (commoditySelectionTracked) {
                    DashboardEventTracker.INSTANCE.trackFuelTypeSelected("Dashboard", selectedCommodity);
                } else {
                    commoditySelectionTracked = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public final int getSavedStateIndex() {
        // Returns -1 when no state was saved, which both the constructor and restoreStateSelection
        // treat as "use the located or default state".
        return PrefsManager.getNonDeleting().getIntValue("selected_fuel_state", -1);
    }

    public final void bindViews(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
    }

    public final void loadUserState() {
        loading = true;
        // The loader is shown here and hidden by a posted action once the lookup answers.
        fuelLoader.setVisibility(View.VISIBLE);
        CityLocator userCityLocator = new CityLocator();
        // UI work from the callback is posted through handler. A null city skips the restore, but
        // the flag is still cleared and the loader hidden, and the posted hide checks for unbound
        // views.
        userCityLocator.fetchCityFromIp(city -> {
            if (city != null) {
                currentState = city;
                handler.post(this::restoreStateSelection);
            }
            loading = false;
            handler.post(() -> {
                if (fuelLoader != null)
                    fuelLoader.setVisibility(View.GONE);
            });
        });
    }
}
