/*
 * Confirmation dialog, which cannot be cancelled, shown after a password change. Pressing OK posts
 * an event on the default EventBus, closes the dialog and finishes the host activity. The binding
 * is created in onCreate, before onCreateView wires the click that uses it.
 */
package app.inject.vehicle.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding2.DialogSuccessChangePasswordBinding
import app.dialog.AbstractDialogFragment
import app.inject.login.OtpEvent
import org.greenrobot.eventbus.EventBus

class SuccessChangePasswordDialog(source: String = "") : AbstractDialogFragment() {

    private lateinit var binding: DialogSuccessChangePasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DialogSuccessChangePasswordBinding.inflate(requireActivity().layoutInflater)
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        bindClickListeners()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun inflateContentView(): View {
        return binding.root
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun isDialogCancelable(): Boolean {
        return false
    }

    private fun bindClickListeners() {
        binding.buttonOk.setOnClickListener {
            // Subscribers to OtpEvent receive this string. The event goes out before the dialog is
            // cancelled and the activity is finished.
            EventBus.getDefault().post(OtpEvent("logout_from_other_accounts"))
            getCurrentDialog()?.cancel()
            requireActivity().finish()
        }
    }

    companion object {

    }
}
