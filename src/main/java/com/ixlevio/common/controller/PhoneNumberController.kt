package com.ixlevio.common.controller

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.callback.ResponseConsumer
import app.core.CountryCodeLoader
import app.database.PrefsStore
import app.di3.ComponentFactory
import app.dialog.CountryCodeDialogFragment
import app.dialog.CountrySelectionListener
import app.error2.CountryCodesError
import com.ixlevio.R
import com.ixlevio.common.model.CountryCodesModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Drives the phone-number widget (widget_phone_number): its title, the country code and the
 * number field. A number is valid when it has 10 digits; the consumer hears every change of
 * validity. A tap on the code loads the country list and offers it; the pick becomes the country.
 */
class PhoneNumberController @JvmOverloads constructor(
    private val fragmentManager: FragmentManager,
    imageLoader: String?,
    phoneNumberListener: String?,
    title: Int,
    clPhoneLayout: View,
    private val responseConsumer: ResponseConsumer<Boolean>? = null
) : LifecycleObserver {

    lateinit var countryCodeLoader: CountryCodeLoader
    lateinit var sharedPref: dagger.Lazy<PrefsStore>

    private val titleView: TextView? = clPhoneLayout.findViewById(R.id.tv_phone_title)
    private val countryCodeView: TextView? = clPhoneLayout.findViewById(R.id.tv_country_code)
    private val numberView: EditText = clPhoneLayout.findViewById(R.id.et_phone_number)

    /** The country the number belongs to; India unless the caller gives another calling code. */
    var country: CountryCodesModel =
        CountryCodesModel("India", phoneNumberListener?.removePrefix("+") ?: "91", "+" + (phoneNumberListener?.removePrefix("+") ?: "91"))
        private set

    private var lastValid: Boolean? = null

    /** Set by a tap on the code until the country list arrives (a screen may hold two widgets). */
    private var codesRequested = false

    private val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            val valid = isValid(s?.toString() ?: "")
            if (valid != lastValid) {
                lastValid = valid
                responseConsumer?.onResponse(valid)
            }
        }
    }

    init {
        ComponentFactory.getInstance().getComponent().inject(this)
        titleView?.setText(title)
        countryCodeView?.text = country.calling_code
        countryCodeView?.setOnClickListener {
            codesRequested = true
            countryCodeLoader.loadCountryCodes()
        }
        imageLoader?.let { numberView.setText(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCountryCodes(event: CountryCodesError) {
        if (!codesRequested) return
        codesRequested = false
        val codes = event.getCountryCodes() ?: return
        CountryCodeDialogFragment.newInstance(codes.firstOrNull { it.calling_code == country.calling_code }, codes,
            object : CountrySelectionListener {
                override fun onCountrySelected(model: CountryCodesModel) {
                    // the callers send country_code as the calling code's digits, as India's "91"
                    country = model.copy(country_code = model.calling_code.orEmpty().removePrefix("+"))
                    countryCodeView?.text = country.calling_code
                }
            }).show(fragmentManager, "country_codes")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        numberView.addTextChangedListener(watcher)
        EventBus.getDefault().register(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        numberView.removeTextChangedListener(watcher)
        EventBus.getDefault().unregister(this)
    }

    private fun isValid(number: String) = number.length == 10 && number.all { it.isDigit() }

    /**
     * (valid, country, number). An empty number is valid only when [optional]; an invalid one
     * shows its error on the field.
     */
    fun validatePhoneNumber(optional: Boolean): Triple<Boolean, CountryCodesModel?, String> {
        val number = numberView.text.toString().trim()
        val valid = isValid(number) || (optional && number.isEmpty())
        numberView.error = if (valid) null else numberView.context.getString(R.string.invalid_phone_number)
        return Triple(valid, country, number)
    }

    fun validateInput(optional: Boolean) = validatePhoneNumber(optional)

    fun getPhoneDetails(optional: Boolean): Triple<Boolean, CountryCodesModel?, String?> = validatePhoneNumber(optional)

    fun validate(optional: Boolean) = validatePhoneNumber(optional)

    fun clearPhoneNumber() {
        numberView.text = null
        numberView.error = null
    }
}
