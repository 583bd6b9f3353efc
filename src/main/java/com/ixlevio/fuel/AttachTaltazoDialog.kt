package com.ixlevio.fuel

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.dialog.BaseDialogFragment
import app.provider.ActivityNavigator
import com.ixlevio.R

/**
 * Asks whether to attach a TaltaZo tag to the vehicle of the open entry it is given ("taltazo_" and
 * the vehicle number); yes opens the apply form for that entry.
 */
class AttachTaltazoDialog : BaseDialogFragment() {

    override fun getScreenName(): String? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val taltazoId = arguments?.getString(TALTAZO_ID_KEY).orEmpty()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.attach_taltazo_title)
            .setMessage(getString(R.string.attach_taltazo_message, taltazoId.removePrefix("taltazo_")))
            .setPositiveButton(R.string.attach_taltazo_action) { _, _ ->
                ActivityNavigator().openApplyTaltazo(requireContext(), taltazoId)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    class Factory {
        fun newInstance(taltazoId: String): AttachTaltazoDialog =
            AttachTaltazoDialog().apply { arguments = Bundle().apply { putString(TALTAZO_ID_KEY, taltazoId) } }
    }

    companion object {
        private const val TALTAZO_ID_KEY = "taltazo_id"
        val factory = Factory()
    }
}
