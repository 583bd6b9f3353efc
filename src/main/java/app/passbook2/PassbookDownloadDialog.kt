/*
 * Lets the user get the passbook report either as a PDF download or by email, and reacts to the
 * bus events that report the result. submit checks the storage permission or validates the typed
 * email, then startDownload shows the progress bar and calls the listener's onReset. When a
 * report-created event with a token arrives, download mode starts PassbookDownloadService with it
 * and closes the dialog, while email mode passes the token and the typed address to the listener.
 * currentType, set by the two radio buttons, decides both the submit path and how the token is
 * used.
 */
package app.passbook2

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ixlevio.R
import com.ixlevio.common.widget.LocoBrandColorTextView
import com.ixlevio.common.widget.LocoProgressBar
import com.ixlevio.common.widget.LocoRadioButton
import com.ixlevio.common.widget.LocoTextInputEditText
import com.ixlevio.wallet.PassbookDownloadService

import app.dialog.AbstractDialogFragment
import app.prefs.PrefsManager
import app.theme.ViewUtils
import app.util.KeyboardUtils
import app.util.PermissionUtils
import app.util.ToastUtils
import app.util.Validators
import app.wallet.callback.EventListener
import app.wallet.exception.WalletException

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PassbookDownloadDialog(val passbookDownloadInterface: EventListener) : AbstractDialogFragment() {

    private val downloadType = "download"
    private val emailType = "email"
    /**
     * Starts in download mode; only showEmailMode and showDownloadMode change it.
     */
    private var currentType = downloadType

    private val emailTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        // Any edit hides the invalid-email message that submit shows, so the error clears as soon
        // as the user types.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            getCurrentDialog()?.findViewById<TextView>(R.id.tv_invalid_email)?.let {
                ViewUtils.hide(it)
            }
        }
        override fun afterTextChanged(s: Editable?) {}
    }

    //Listener for the passbook download events
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivePassbookDownloadEvent(passbookDownloadEvent: WalletException) {
        // Events that match none of these keys are ignored, so this dialog can share the bus with
        // other WalletException posts.
        when (passbookDownloadEvent.message) {
            "response_success_create_passbook_report" -> {
                // A non-String object here throws ClassCastException; the report callback posts
                // the response token in this slot.
                val token = passbookDownloadEvent.`object` as String
                if (currentType == downloadType) {
                    val service = Intent(requireContext(), PassbookDownloadService::class.java)
                    val bundle = Bundle()
                    bundle.putString("DOWNLOAD_TOKEN", token)
                    service.putExtras(bundle)
                    requireContext().startService(service)
                    dismissDialog()
                } else {
                    // The email is read from the field at the moment the event arrives, not when
                    // submit was pressed.
                    passbookDownloadInterface.onEvent(token, getCurrentDialog()?.findViewById<LocoTextInputEditText>(R.id.input_username)?.text?.toString())
                }
            }

            "response_failure_create_passbook_report" -> {
                ToastUtils.showShortToast(passbookDownloadEvent.`object` as? String)
                // Puts the submit button back in place of the progress bar that startDownload
                // showed, so the user can retry.
                getCurrentDialog()?.findViewById<LocoProgressBar>(R.id.progress_bar)?.let { ViewUtils.hide(it) }
                getCurrentDialog()?.findViewById<LocoBrandColorTextView>(R.id.submitButton)?.let { ViewUtils.show(it) }
            }

            "response_partial_failure_create_passbook_report" -> {
                ToastUtils.showShortToast(passbookDownloadEvent.`object` as? String)
            }

            "permission_success_download" -> {
                // Lets the download continue once the permission is granted, since submit only
                // requests the permission when it is missing.
                startDownload()
            }

            "response_success_send_passbook_email" -> {
                ToastUtils.showShortToast(resources.getString(R.string.report_sent_on_email))
                dismissDialog()
            }

            "response_failure_send_passbook_email" -> {
                ToastUtils.showShortToast(passbookDownloadEvent.`object` as? String)
            }
        }
    }

    private fun setupListeners() {
        val dialog = getCurrentDialog()

        dialog?.findViewById<LocoBrandColorTextView>(R.id.submitButton)?.setOnClickListener {
            submit()
        }

        dialog?.findViewById<LocoRadioButton>(R.id.email_radio_button)?.setOnClickListener {
            showEmailMode()
        }

        dialog?.findViewById<LocoRadioButton>(R.id.pdf_radio_button)?.setOnClickListener {
            showDownloadMode(it)
        }

        // The close icon dismisses the dialog directly rather than through dismissDialog.
        dialog?.findViewById<ImageView>(R.id.close_download_dialog)?.setOnClickListener(DismissListener(dialog))

        dialog?.findViewById<LocoTextInputEditText>(R.id.input_username)?.setOnClickListener(EditImageListener(dialog))

        dialog?.findViewById<LocoTextInputEditText>(R.id.input_username)?.addTextChangedListener(emailTextWatcher)
    }

    class DismissListener(private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(p0: View?) {
            dialog.dismiss()
        }
    }

    /**
     * Tapping the email field hides the edit icon; showEmailMode shows it again.
     */
    class EditImageListener(private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(p0: View?) {
            dialog.findViewById<ImageView>(R.id.edit_image)?.let {
                ViewUtils.hide(it)
            }
        }
    }

    /**
     * Only signals the listener and swaps submit for the progress bar; the result arrives later as
     * one of the bus events handled above.
     */
    private fun startDownload() {
        passbookDownloadInterface.onReset()
        getCurrentDialog()?.findViewById<LocoProgressBar>(R.id.progress_bar)?.let { ViewUtils.show(it) }
        getCurrentDialog()?.findViewById<LocoBrandColorTextView>(R.id.submitButton)?.let { ViewUtils.hide(it) }
    }

    fun submit() {
        if (currentType == downloadType) {
            // Without the permission it only asks for it with request code 1003; this class
            // resumes only when a permission_success_download event arrives.
            if (PermissionUtils.hasPermissions(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE))
                startDownload()
            else {
                PermissionUtils.requestPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, 1003)
            }
        } else {
            val emailInputField = getCurrentDialog()?.findViewById<LocoTextInputEditText>(R.id.input_username)
            val emailId = emailInputField?.text?.toString()

            // A failed check only shows the error text; no request is made and the mode stays
            // email.
            if (Validators.isValidEmail(emailId)) {
                startDownload()
            } else {
                getCurrentDialog()?.findViewById<TextView>(R.id.tv_invalid_email)?.let {
                    ViewUtils.show(it)
                }
            }
        }
    }

    /**
     * Hides the keyboard and the email area but leaves the progress and submit visibility as they
     * were.
     */
    private fun showDownloadMode(view: View) {
        currentType = downloadType
        KeyboardUtils.hideKeyboard(view, requireContext())
        getCurrentDialog()?.findViewById<View>(R.id.email_edit_layout)?.let {
            ViewUtils.hide(it)
        }

        getCurrentDialog()?.findViewById<LocoBrandColorTextView>(R.id.submitButton)?.text = resources.getString(R.string.download_button_text)
    }

    /**
     * Also hides the progress bar and shows submit, so switching to email after a started download
     * makes the button usable again.
     */
    private fun showEmailMode() {
        currentType = emailType
        getCurrentDialog()?.findViewById<ImageView>(R.id.edit_image)?.let {
            ViewUtils.show(it)
        }

        getCurrentDialog()?.findViewById<View>(R.id.email_edit_layout)?.let {
            ViewUtils.show(it)
        }

        // Pre-fills the field from the stored user_email preference each time email mode is
        // chosen, replacing whatever was typed before.
        getCurrentDialog()?.findViewById<LocoTextInputEditText>(R.id.input_username)?.setText(
                PrefsManager.getDefault().getStringOrEmpty("user_email", "")
        )

        getCurrentDialog()?.findViewById<LocoProgressBar>(R.id.progress_bar)?.let {
            ViewUtils.hide(it)
        }

        getCurrentDialog()?.findViewById<LocoBrandColorTextView>(R.id.submitButton)?.let {
            ViewUtils.show(it)
        }

        getCurrentDialog()?.findViewById<LocoBrandColorTextView>(R.id.submitButton)?.text = resources.getString(R.string.send_button_text)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Listeners are looked up through the dialog before the view is inflated; each lookup uses
        // safe calls, so a view not yet found is skipped without error.
        setupListeners()
        ViewUtils.registerEventBus(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Unregisters with the view, so bus events arriving after this are not delivered to the
     * dialog.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ViewUtils.unregisterEventBus(this)
    }

    override fun isDialogCancelable(): Boolean {
        return true
    }

    override fun isFullScreen() = false

    override fun getLayoutId() = R.layout.dialog_wallet_passbook_download

    companion object
}
