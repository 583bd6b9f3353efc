/*
 * Shows a confirmation dialog for blocking or unblocking the vehicle id it is given, with the
 * wording and the outcome chosen by the "dialog_type" argument. newInstance stores both values in
 * the arguments Bundle. onCreateDialog inflates the layout, binds the views, fills in the text
 * through updateMessage and then wires the two buttons. Each button reports its result through
 * notifyResult and posts a TaltazoManagerNotifier on the EventBus. A type of 0 means block, and
 * any other value means unblock.
 */
package app.taltazo.certificate

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import app.dialog.BaseDialogFragment
import com.ixlevio.R
import com.ixlevio.initlializer.notify.TaltazoManagerNotifier
import org.greenrobot.eventbus.EventBus

class BlockUnblockDialog : BaseDialogFragment() {

    private var title: TextView? = null
    private var message: TextView? = null
    private var confirmButton: TextView? = null
    private var cancelButton: TextView? = null

    companion object {
        /**
         * Arguments go through the fragment Bundle so Android can restore them when it recreates
         * the fragment; only type 0 selects the block wording and events.
         */
        fun newInstance(dialogType: Int, vehicleId: String): BlockUnblockDialog {
            val blockUnblockDialog = BlockUnblockDialog()
            val bundle = Bundle()
            bundle.putInt("dialog_type", dialogType)
            bundle.putString("vehicle_number", vehicleId)
            blockUnblockDialog.arguments = bundle
            return blockUnblockDialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity!!
        val contentView = activity.layoutInflater
            .inflate(
                R.layout.dialog_block_unblock_confirmation,
                LinearLayout(getActivity()), false
            )
        // bindViews must run before updateMessage and the listener setup, because both reach the
        // views through these fields, and the fields stay null until bound, which would turn those
        // calls into silent no-ops.
        bindViews(contentView)
        updateMessage()
        cancelButton?.setOnClickListener {
            notifyResult(false)
            // Cancel posts "block_cancel" for type 0 and "unblock_cancel" otherwise; if the
            // arguments Bundle is missing, this compares null with 0, which is false, so the
            // unblock branch runs.
            if (arguments?.getInt("dialog_type") == 0) {
                EventBus.getDefault()
                    .post(TaltazoManagerNotifier("block_cancel"))
            } else {
                EventBus.getDefault()
                    .post(TaltazoManagerNotifier("unblock_cancel"))
            }
        }
        confirmButton?.setOnClickListener {
            notifyResult(true)
            // Confirm follows the same split, posting "block_taltazo" or "unblock_taltazo" after
            // notifyResult(true).
            if (arguments?.getInt("dialog_type") == 0) {
                EventBus.getDefault().post(TaltazoManagerNotifier("block_taltazo"))
            } else {
                EventBus.getDefault().post(TaltazoManagerNotifier("unblock_taltazo"))
            }
        }
        val dialog = Dialog(getActivity()!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(contentView)
        setCancellable(false)
        return dialog
    }

    /**
     * Example: type 0 with vehicle id "AB12" shows the block title and the block question followed
     * by " AB12?"; a missing id is concatenated as the text "null".
     */
    fun updateMessage() {
        val vehicleId = arguments?.getString("vehicle_number")
        if (arguments?.getInt("dialog_type") == 0) {
            title?.text = (getString(R.string.block_taltazo))
            message?.text =
                getString(R.string.are_you_sure_block_taltazo) + " " + vehicleId + "?"
        } else {
            title?.text = (getString(R.string.unblock_taltazo))
            message?.text = (getString(R.string.are_you_sure_unblock_taltazo) + " " + vehicleId + "?")
        }
    }

    override fun getScreenName(): String? {
        return null
    }

    fun bindViews(view: View?) {
        title = view?.findViewById(com.quicktrack24.R.id.tv_title)
        message = view?.findViewById(R.id.tv_message)
        cancelButton = view?.findViewById(com.quicktrack24.R.id.tv_cancel)
        confirmButton = view?.findViewById(com.quicktrack24.R.id.tv_confirm)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
