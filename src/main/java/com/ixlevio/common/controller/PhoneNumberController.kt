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
import com.ixlevio.R
import com.ixlevio.common.model.CountryCodesModel

/**
 * Drives the phone-number widget (widget_phone_number): its title, the country code and the
 * number field. A number is valid when it has 10 digits; the consumer hears every change of
 * validity.
 */
class PhoneNumberController @JvmOverloads constructor(
    private val fragmentManager: FragmentManager,
    imageLoader: String?,
    phoneNumberListener: String?,
    title: Int,
    clPhoneLayout: View,
    private val responseConsumer: ResponseConsumer<Boolean>? = null
) : LifecycleObserver {

    lateinit var helper: CountryCodeLoader
    lateinit var navigator: dagger.Lazy<PrefsStore>

    private val titleView: TextView? = clPhoneLayout.findViewById(R.id.tv_phone_title)
    private val countryCodeView: TextView? = clPhoneLayout.findViewById(R.id.tv_country_code)
    private val numberView: EditText = clPhoneLayout.findViewById(R.id.et_phone_number)

    /** The country the number belongs to; India unless the caller gives another calling code. */
    var country: CountryCodesModel =
        CountryCodesModel("India", phoneNumberListener?.removePrefix("+") ?: "91", "+" + (phoneNumberListener?.removePrefix("+") ?: "91"))
        private set

    private var lastValid: Boolean? = null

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
        imageLoader?.let { numberView.setText(it) }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        numberView.addTextChangedListener(watcher)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        numberView.removeTextChangedListener(watcher)
    }

    private fun isValid(number: String) = number.length == 10 && number.all { it.isDigit() }

    /**
     * (valid, country, number). An empty number is valid only when [optional]; an invalid one
     * shows its error on the field.
     */
    fun validatePhoneNumber(optional: Boolean): Triple<Boolean, CountryCodesModel?, String> {
        val number = numberView.text.toString().trim()
        val valid = isValid(number) || (optional && number.isEmpty())
        numberView.error = if (valid) null else numberView.context.getString(R.string.s2_invalid_phone_number)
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
