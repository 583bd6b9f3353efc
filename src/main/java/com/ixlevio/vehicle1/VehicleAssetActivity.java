/*
 * Hosts one of several vehicle screens in a single activity, choosing which one by the extra keys
 * in the launching intent. Once the layout is bound, setupFragments registers five lazily built
 * tabs under those keys and shows the one that matches the intent in the asset container. onCreate
 * titles the toolbar from the same extras through getVehicleNumber. Activity results are passed on
 * to the hosted fragments.
 */
package com.ixlevio.vehicle1;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.ixlevio.R;
import com.ixlevio.vehicle1.eta.model.LocoPlace;
import com.ixlevio.vehicle1.history.HistoryFragment;
import com.ixlevio.vehicle1.setting.VehicleSettingFragment;

import java.util.List;

import app.ui.base.BaseActivity;
import app.base2.FragmentTabs;
import app.driver.dialog.DriverNameDialog;
import app.vehicle.manager.VehicleManager;
import app.driver.inject2.VehicleDetailFragment;
import app.eta.EtaFragment;
import app.vehicle.tabs.VehicleInfo;

public class VehicleAssetActivity extends BaseActivity {

    /**
     * Vehicle id read from the "history_fragment" extra. It is the fallback id for the history,
     * detail, ETA and settings tabs when their own extra is missing, and it stays 0 if no history
     * extra was sent.
     */
    public long extraId = 0L;

    public FragmentTabs fragmentSwitcher;

    @Override
    public void onViewBound(View rootView) {
        bindViews(rootView);
        setupFragments(getIntent());

    }

    public final void bindViews(View rootView) {
        ButterKnife.bind(this, rootView);
    }


    public final void setupFragments(Intent intent) {
        // The default is the field's current value, which is 0 on a fresh activity, so an intent
        // without this extra leaves the fallback at 0.
        extraId = intent.getLongExtra("history_fragment", extraId);
        fragmentSwitcher = new FragmentTabs(getSupportFragmentManager(), "history_fragment");

        // Each factory reads its own extra only when its tab is built. An intent carrying just
        // "eta_fragment"=42 builds the ETA screen for vehicle 42. One carrying just
        // "history_fragment"=7 would also give vehicle 7 to any other tab built from it.
        fragmentSwitcher.addTab("history_fragment", 1, () -> HistoryFragment.newInstance(intent.getLongExtra("history_fragment", extraId)));
        fragmentSwitcher.addTab("vehicle_detail_nal", 1, () -> VehicleDetailFragment.newInstance(intent.getLongExtra("vehicle_detail_nal", extraId)));
        fragmentSwitcher.addTab("eta_fragment", 1, () -> EtaFragment.newInstance(intent.getLongExtra("eta_fragment", extraId), (LocoPlace) intent.getParcelableExtra("place"), intent.getIntExtra("iconKindId", 0))
        );
        fragmentSwitcher.addTab("user_settings", R.string.settings, () -> VehicleSettingFragment.newInstance(intent.getLongExtra("user_settings", extraId)));
        // Unlike the other tabs, the driver list falls back to 0 rather than to extraId.
        fragmentSwitcher.addTab("driver_name_list", 1, () -> DriverNameDialog.newInstance(intent.getLongExtra("driver_name_list", 0L), intent.getBooleanExtra("add_unselect_driver", false)));

        FragmentTabs.TabEntry tab = fragmentSwitcher.findTabByIntent(intent);
        tab.getTag();
        tab.showTab(R.id.vehicle_asset_container, false);

    }

    /**
     * Checks the extras in a fixed order (history, ETA, settings, detail), and the first non-zero
     * one wins. The settings extra gives the settings title, and the others look up the vehicle by
     * id. An intent with only "driver_name_list" set, or with an id the manager does not know,
     * yields an empty string.
     */
    public final String getVehicleNumber() {
        VehicleInfo vehicleInfo = null;
        if (VehicleManager.getInstance() != null && getIntent() != null) {
            if (getIntent().getLongExtra("history_fragment", 0) != 0) {
                vehicleInfo = VehicleManager.getInstance().getItemFromId(getIntent().getLongExtra("history_fragment", 0));
            } else if (getIntent().getLongExtra("eta_fragment", 0) != 0) {
                vehicleInfo = VehicleManager.getInstance().getItemFromId(getIntent().getLongExtra("eta_fragment", 0));
            } else if (getIntent().getLongExtra("user_settings", 0) != 0) {
                return getString(R.string.settings);
            } else if (getIntent().getLongExtra("vehicle_detail_nal", 0) != 0) {
                vehicleInfo = VehicleManager.getInstance().getItemFromId(getIntent().getLongExtra("vehicle_detail_nal", 0));
            }
        }

        if (vehicleInfo == null) {
            return "";
        }

        return vehicleInfo.getVehicleNumber();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to each fragment the support fragment manager currently holds, so the shown
        // tab receives results for requests it started.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentAndBind(R.layout.activity_vehicle_asset, R.id.parent_coordinator_layout);
        setupToolbar(getVehicleNumber(), true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
