/*
 * Collects a contact name and phone number for a renewal request, prefilled from values stored in
 * PrefsStore and stored again when collected. A name TextWatcher and the PhoneNumberController
 * callback each set a validity flag. updateSubmitEnabled then passes both flags, combined, to the
 * parent's confirm button. The parent calls collectContactDetails to get the final values.
 * onCreate must inject sharedPref before onActivityCreated reads it, and the name watcher is
 * attached before the saved name is restored.
 */
package app.inject.session

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.callback.ResponseConsumer
import app.database.PrefsStore
import app.di3.ComponentFactory
import app.util.ToastUtils
import com.ixlevio.R
import com.ixlevio.common.controller.PhoneNumberController
import dagger.Lazy
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_renewal_contact_details.*
import renewal.contract.RenewalInterface

class RenewalContactFragment : Fragment() {

    /**
     * The Lazy wrapper resolves the store through get() on each access.
     */
    @Inject
    lateinit var sharedPref: Lazy<PrefsStore>

    private var phoneController: PhoneNumberController? = null
    /**
     * Both flags start false, so confirm stays disabled until the name and the phone each report
     * valid.
     */
    private var phoneValid = false
    private var nameValid = false

    companion object {
        fun newInstance(): RenewalContactFragment {
            return RenewalContactFragment()
        }
    }

    // Falls back to the grandparent when the direct parent is not the renewal host
    private val renewalInterface: RenewalInterface by lazy {
        // A parent that is null or not a RenewalInterface makes this cast throw, and the catch
        // then tries the grandparent, which throws in turn if it does not implement the interface.
        try {
            parentFragment as RenewalInterface
        } catch (e: Exception) {
            parentFragment?.parentFragment as RenewalInterface
        }
    }

    private fun setupNameWatcher() {
        et_name.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Any non-empty text counts, so a name of only spaces enables confirm, but
                // collectContactDetails still rejects it with a toast.
                nameValid = (s?.length ?: 0) > 0
                updateSubmitEnabled()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    private fun updateSubmitEnabled() {
        // The flag passed to setConfirmEnabled is true only when both the phone and the name are valid.
        renewalInterface.setConfirmEnabled(phoneValid && nameValid)
    }

    /**
     * Returns null, with nothing stored, for a blank name or failed phone validation; otherwise it
     * stores and returns (name, country code, phone number).
     */
    fun collectContactDetails(): Triple<String, String, String>? {
        val name = et_name.text.toString()
        if (name.isBlank()) {
            ToastUtils.showShortToast(getString(R.string.username_cannot_be_empty))
            return null
        }
        var countryCode: String? = ""
        var phoneNumber: String? = ""
        // With no controller, or a null validation result, the country code and number stay as
        // empty strings.
        phoneController?.let {
            val result = it.validatePhoneNumber(false)
            if (result != null) {
                if (!result.first) return null
                countryCode = result.second?.country_code
                phoneNumber = result.third
            }
        }

        // These keys are the ones restoreSavedContact reads, so the next visit is prefilled with
        // these values.
        sharedPref.get().putString("RENEWAL_CONTACT_NAME", name)
        sharedPref.get().putString("RENEWAL_CONTACT_COUNTRY_CODE", countryCode!!)
        sharedPref.get().putString("RENEWAL_CONTACT_PHONE_NUMBER", phoneNumber!!)

        return Triple(name, countryCode!!, phoneNumber!!)
    }

    private fun restoreSavedContact() {
        // Missing keys give null, and the cursor position then falls back to 0.
        val name = sharedPref.get().getString("RENEWAL_CONTACT_NAME", null)
        val countryCode = sharedPref.get().getString("RENEWAL_CONTACT_COUNTRY_CODE", null)
        val phoneNumber = sharedPref.get().getString("RENEWAL_CONTACT_PHONE_NUMBER", null)

        et_name.setText(name)
        et_name.setSelection(name?.length ?: 0)

        // The controller receives the saved number and code as initial values and draws into
        // cl_phone_no; its Boolean callback drives phoneValid.
        phoneController = PhoneNumberController(
            childFragmentManager,
            phoneNumber,
            countryCode,
            R.string.phone_number_title,
            cl_phone_no,
            object : ResponseConsumer<Boolean> {
                override fun onResponse(data: Boolean) {
                    phoneValid = data
                    updateSubmitEnabled()
                }
            }
        ).also {
            // Registering it as a lifecycle observer lets the controller follow this fragment's
            // lifecycle events.
            lifecycle.addObserver(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentFactory.getInstance().component().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_renewal_contact_details, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        renewalInterface.setConfirmText(getString(R.string.request_for_renewal))
        // Confirm stays off until the validity callbacks report.
        renewalInterface.setConfirmEnabled(false)
        // The watcher must exist before restoreSavedContact calls setText, so that a restored name
        // sets nameValid.
        setupNameWatcher()
        restoreSavedContact()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
