/*
 * Runs the Taltazo purchase flow in one container, switching between a vehicle-class tab and a
 * vehicle-details tab through FragmentTabs. onCreate chooses the first page from the intent
 * extras. The details tab opens each time openVehicleDetailLiveData on the shared view model turns
 * true. The view model's taltazoVehicleNumber comes either from a taltazo_id lookup or from a
 * payment response.
 */
package com.ixlevio.taltazo_new.activities

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.ui.base.ImagePickerActivity
import app.base2.FragmentTabs
import app.core.databinding.ActivityBuyFastagNewBinding
import app.taltazo.vehicleclass.TaltazoVehicleDetailsFragment
import app.taltazo.vehicleclass.VehicleClassFragment
import com.ixlevio.R
import com.ixlevio.common.manager.data.TaltaZoDataManager
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusResponse
import com.ixlevio.taltazo_new.viewmodels.BuyTaltazoActivityViewModel

class BuyTaltazoNewActivity : ImagePickerActivity() {
    private val viewModel: BuyTaltazoActivityViewModel by viewModels()
    private var fragmentNavigator = FragmentTabs(
        supportFragmentManager,
        VEHICLE_CLASS_FRAGMENT_TAG
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityBuyFastagNewBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_buy_taltazo_new
        )
        binding.activity = this

        observeVehicleDetailsOpen()
        loadTaltazoVehicleNumber()
        val pgResponse = intent.getParcelableExtra<PgCheckStatusResponse>(PG_RESPONSE_OBJ)

        // There are three outcomes. A response with a vehicle number opens details and the
        // payment-failed tray. A response without one finishes the activity. No response shows
        // vehicle-type selection. The outer elvis runs only for a missing response, because the
        // inner branch yields the view model or Unit, never null.
        pgResponse?.let { pg ->
            pg.vehicle_number?.let { vecNumber ->
                viewModel.apply {
                    // Replaces any number that loadTaltazoVehicleNumber set earlier in onCreate.
                    taltazoVehicleNumber = vecNumber
                    openVehicleDetailLiveData.setValue(true)
                    showPaymentFailedTray(intent, supportFragmentManager)
                }
            } ?: finish()

        } ?: showVehicleTypeSelection()
    }

    /**
     * Leaves taltazoVehicleNumber unchanged when the id extra is absent. When the id is present
     * but the data manager finds no item, it sets the number to null.
     */
    private fun loadTaltazoVehicleNumber() {
        val taltaZoId = intent.getStringExtra(EXTRA_TALTAZO_ID)
        if (taltaZoId != null) {
            viewModel.apply {
                taltazoVehicleNumber = TaltaZoDataManager
                    .getInstance()
                    .getItemFromId(taltaZoId)?.vehicleNumber
            }
        }
    }

    private fun observeVehicleDetailsOpen() {
        viewModel.apply {
            openVehicleDetailLiveData.observe(this@BuyTaltazoNewActivity, Observer {
                // Only a true value opens details; a false value is ignored and does not return to
                // class selection.
                if (!it) return@Observer
                setupToolbar(getString(R.string.vehicle_details), true)
                val detailsFragment = TaltazoVehicleDetailsFragment.newInstance()
                if (!detailsFragment.isAdded) {
                    fragmentNavigator.addTab(
                        VEHICLE_DETAILS_FRAGMENT_TAG,
                        R.string.vehicle_details, { detailsFragment })
                }
                // If no tab is registered under the tag, findTab yields null and nothing is shown.
                fragmentNavigator.findTab(VEHICLE_DETAILS_FRAGMENT_TAG)?.showFragment(R.id.root_container)
            })
        }
    }

    override fun onBackPressed() {
        val backStackEntryCount = supportFragmentManager.backStackEntryCount
        // Any back-stack entry resets the title to vehicle-type selection before the default back
        // handling runs, whichever page is on top.
        if (backStackEntryCount > 0) {
            setupToolbar(getString(R.string.select_taltazo_vehicle_type), true)
        }
        super.onBackPressed()
    }

    fun showVehicleTypeSelection() {
        setupToolbar(getString(R.string.select_taltazo_vehicle_type), true)
        val vehicleClassFragment = VehicleClassFragment.newInstance()
        if (!vehicleClassFragment.isAdded) {
            fragmentNavigator.addTab(
                VEHICLE_CLASS_FRAGMENT_TAG,
                R.string.vehicle_details, { vehicleClassFragment })
        }
        // The class tab is shown as the screen's first page, replacing whatever the container holds.
        fragmentNavigator.findTab(VEHICLE_CLASS_FRAGMENT_TAG)?.showTab(R.id.root_container, false)
    }

    companion object {
        private const val VEHICLE_CLASS_FRAGMENT_TAG = "taltazo_select_vehicle_class_fragment"
        private const val VEHICLE_DETAILS_FRAGMENT_TAG = "taltazo_vehicle_details_fragment"
        private const val PG_RESPONSE_OBJ = "PG_RESPONSE_OBJ"
        private const val EXTRA_TALTAZO_ID = "taltazo_id"
    }
}
