/*
 * Builds a non-cancelable update alert from two fragment arguments that newInstance stores in a
 * Bundle and onCreateDialog reads back. The Later button is added only when the force flag is
 * false, so a forced update leaves Update as the only button.
 */
package com.ixlevio.landing.updater

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.update.UpdateException
import com.ixlevio.R
import org.greenrobot.eventbus.EventBus

/**
 * Tells of a newer version where the in-app update flow can't run: Update opens the store page;
 * Later (offered only when the update is not forced) posts UpdateException "UPDATE_LATER".
 */
class AppUpdateDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Missing arguments fall back to not forced and version -1, which goes into the message
        // format unchanged.
        val force = arguments?.getBoolean(KEY_FORCE) ?: false
        val version = arguments?.getInt(KEY_VERSION) ?: -1
        // Set on the fragment, not the dialog, so back press and outside touches cannot dismiss
        // it.
        isCancelable = false
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(R.string.update_available)
            .setMessage(getString(R.string.update_message, version))
            .setPositiveButton(R.string.update) { _, _ ->
                val context = requireContext()
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
            }
        if (!force) {
            builder.setNegativeButton(R.string.later) { _, _ ->
                EventBus.getDefault().post(UpdateException("UPDATE_LATER"))
            }
        }
        return builder.create()
    }

    companion object {
        private const val KEY_FORCE = "force_update"
        private const val KEY_VERSION = "available_version"

        /**
         * Build through this factory rather than the constructor so both values survive the
         * fragment being recreated.
         */
        fun newInstance(isForceUpdate: Boolean, availableVersion: Int) = AppUpdateDialog().apply {
            arguments = Bundle().apply {
                putBoolean(KEY_FORCE, isForceUpdate)
                putInt(KEY_VERSION, availableVersion)
            }
        }
    }
}
