package com.ixlevio.fuel

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.dialog.BaseDialogFragment
import app.provider.ActivityNavigator
import com.ixlevio.R

/**
 * Asks whether to attach a TaltaZo tag to the vehicle it is given; yes opens the add-TaltaZo screen.
 */
class AttachTaltazoDialog : BaseDialogFragment() {

    override fun getScreenName(): String? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val vehicle = arguments?.getString(VEHICLE_KEY).orEmpty()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.attach_taltazo_title)
            .setMessage(getString(R.string.attach_taltazo_message, vehicle))
            .setPositiveButton(R.string.attach_taltazo_action) { _, _ ->
                ActivityNavigator().openAddTaltazo(requireContext())
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    class Factory {
        fun newInstance(vehicle: String): AttachTaltazoDialog =
            AttachTaltazoDialog().apply { arguments = Bundle().apply { putString(VEHICLE_KEY, vehicle) } }
    }

    companion object {
        private const val VEHICLE_KEY = "vehicle"
        val factory = Factory()
    }
}
