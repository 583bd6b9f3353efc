/*
 * Lets the user pick a non-expired vehicle from a spinner and confirm it, either as a new link or
 * as a replacement for the vehicle already tied to the item found by itemId. onCreateView builds
 * the list and attaches the adapter, then updateHeading picks add or change mode from
 * selectedIndex, which loadVehicleList sets as a side effect, so that order must hold. On confirm,
 * the chosen Vehicle is posted on the default EventBus as a ValidationException whose key names
 * the mode, and the dialog dismisses.
 */
package com.ixlevio.cards.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatSpinner
import app.cards.injection.VehicleSpinnerAdapter
import app.data.manager.PrepaidCardManager
import app.di3.ComponentFactory
import app.dialog.BaseDialogFragment
import app.exception.ValidationException
import app.vehicle.manager.VehicleFragmentDataManager
import butterknife.BindView
import butterknife.ButterKnife
import com.ixlevio.R
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import com.ixlevio.landing.vehiclefragment.model.VehicleConfigBuilder
import org.greenrobot.eventbus.EventBus

class ChangeVehicleDialog : BaseDialogFragment() {
    @BindView(R.id.dialog_heading_text)
    lateinit var dialogHeadingText: TextView

    @BindView(R.id.vehicle_spinner)
    lateinit var vehicleSpinner: AppCompatSpinner

    @BindView(R.id.cancel)
    lateinit var cancel: TextView

    @BindView(R.id.cancel_ll)
    lateinit var cancelButtonLayout: LinearLayout

    @BindView(R.id.add_money_ll)
    lateinit var addMoneyLL: LinearLayout

    @BindView(R.id.add_money_tv)
    lateinit var addMoneyTv: TextView

    @BindView(R.id.old_vehicle_text)
    lateinit var oldVehicleNumberText: TextView

    private lateinit var vehicleList: MutableList<Vehicle>
    /**
     * loadVehicleList reads this during onCreateView, so it must be assigned before the view is
     * created.
     */
    @JvmField var itemId: Long? = 0L
    /**
     * Position of the linked vehicle among non-expired vehicles, not counting the placeholder; -1
     * means no link was found and the dialog is in add mode.
     */
    private var selectedIndex = -1

    private lateinit var vehicleAdapter: VehicleSpinnerAdapter

    private val clickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            if (view.id == cancelButtonLayout.id) {
                dismissDialog(false)
            } else if (view.id == addMoneyLL.id) {
                // Without a vehicle picked (nothing, or the placeholder), the dialog stays open.
                if (hasSelectedVehicle()) {
                    postUserApproval(view)
                    dismissDialog(true)
                } else {
                    Toast.makeText(context, R.string.fill_both_field, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.dialog_change_vehicle, container, false)

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        isCancelable = false

        ButterKnife.bind(this, rootView)
        ComponentFactory.getInstance().component().inject(this)

        vehicleList = loadVehicleList()
        setupSpinner()
        updateHeading()

        cancelButtonLayout.setOnClickListener(clickListener)
        addMoneyLL.setOnClickListener(clickListener)

        return rootView
    }

    private fun loadVehicleList(): MutableList<Vehicle> {
        val newVehicleList = mutableListOf<Vehicle>()
        // Slot 0 is a placeholder built only from a vehicle number string, so in add mode the
        // spinner starts on it.
        newVehicleList.add(VehicleConfigBuilder().setVehicleNumber(getString(R.string.select_a_vehicle)).build())

        val vehicleManager = VehicleFragmentDataManager.getInstance()
        val availableVehicles = vehicleManager.dataList
        val selectedItem = PrepaidCardManager.getInstance().getItemFromId(itemId)

        // index counts only kept vehicles and starts at 0 without the placeholder. For [A expired,
        // B, C] with C linked, B gets 0 and C gets 1, so selectedIndex is 1. If several vehicles
        // match, the last one wins.
        var index = 0
        for (vehicle in availableVehicles) {
            if (!vehicle.isExpired) {
                // Remember the position of the vehicle currently linked to the item
                if (selectedItem?.vehicleIdList != null) {
                    if (selectedItem.vehicleIdList == vehicle.uniqueId.toLong()) {
                        selectedIndex = index
                    }
                }
                newVehicleList.add(vehicle)
                index++
            }
        }
        return newVehicleList
    }

    private fun setupSpinner() {
        // The adapter receives vehicleList itself, the same list object that updateHeading later
        // trims in change mode.
        vehicleAdapter = VehicleSpinnerAdapter(requireContext(), vehicleList, layoutInflater)
        vehicleSpinner.adapter = vehicleAdapter
    }

    private fun updateHeading() {
        if (selectedIndex == -1) {
            dialogHeadingText.text = getString(R.string.add_vehicle)
            oldVehicleNumberText.visibility = View.GONE
            vehicleSpinner.prompt = getString(R.string.select_vehicle)
            addMoneyTv.setText(R.string.add_text)
        } else {
            // Drop the "select a vehicle" placeholder so indices match the vehicles
            vehicleList.removeAt(0)
            oldVehicleNumberText.visibility = View.VISIBLE
            // After the removal, [placeholder, B, C] becomes [B, C], so index 1 from the loading
            // example still points at C.
            oldVehicleNumberText.text = vehicleList[selectedIndex].vehicleNumber
            dialogHeadingText.setText(R.string.change_vehcile_running)
            vehicleSpinner.setSelection(selectedIndex, true)
            addMoneyTv.text = getString(R.string.change_text)
        }
    }

    /**
     * A null selection, such as an empty adapter gives, also counts as nothing picked.
     */
    private fun hasSelectedVehicle(): Boolean {
        // In add mode position 0 is the "select a vehicle" placeholder, not a vehicle.
        return vehicleSpinner.selectedItem != null && !(selectedIndex == -1 && vehicleSpinner.selectedItemPosition == 0)
    }

    private fun getSelectedVehicle(): Vehicle {
        // The unchecked cast expects the adapter to return Vehicle items, and it is reached only
        // after hasSelectedVehicle passes.
        return vehicleSpinner.selectedItem as Vehicle
    }

    override fun getScreenName(): String? {
        return null
    }

    private fun postUserApproval(view: View) {
        if (view.id == addMoneyLL.id) {
            // The mode comes from selectedIndex at load time, not from the current pick, so
            // keeping the same vehicle in change mode still posts a change event.
            if (selectedIndex == -1) {
                EventBus.getDefault().post(ValidationException("add_vehicle_user_approved", getSelectedVehicle()))
            } else {
                EventBus.getDefault().post(ValidationException("change_vehicle_user_approved", getSelectedVehicle()))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {

        /**
         * No arguments are set here; itemId travels as a public field instead of through the
         * bundle.
         */
        fun create(): ChangeVehicleDialog {
            val fragment = ChangeVehicleDialog()
            val args = Bundle()

            fragment.arguments = args
            return fragment
        }
    }
}
