/*
 * Shows a list of country codes in a dialog and reports the user's pick. newInstance stores the
 * current selection, the list and the listener in companion fields, and setupCountryList reads
 * them once the view exists. Because these fields are companion-level, a later newInstance call
 * replaces them for every instance. Picking a row or pressing cancel closes the dialog, and
 * onDestroy clears the listener.
 */
package app.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapter.CountryCodeAdapter
import com.ixlevio.R
import com.ixlevio.common.model.CountryCodesModel
import kotlinx.android.synthetic.main.dialog_country_code.*

class CountryCodeDialogFragment : BaseDialogFragment() {

    companion object {
        private var selectedCountryCode: CountryCodesModel? = null
        private var countryCodes: List<CountryCodesModel>? = null
        private var selectionListener: CountrySelectionListener? = null

        fun newInstance(model: CountryCodesModel?,
                        countryCodes: List<CountryCodesModel>?,
                        countrySelectionListener: CountrySelectionListener): CountryCodeDialogFragment {
            return CountryCodeDialogFragment().apply {
                selectedCountryCode = model
                // Qualified with Companion because the parameter countryCodes shadows the field of
                // the same name.
                Companion.countryCodes = countryCodes
                selectionListener = countrySelectionListener
            }
        }
    }

    interface CountrySelectionListener {
        fun onCountrySelected(model: CountryCodesModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_country_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCancelButton()
        setupCountryList()
    }

    @SuppressLint("WrongConstant")
    private fun setupCountryList() {
        rv_country_codes.layoutManager = LinearLayoutManager(requireContext())
        // The adapter gets its own listener. It forwards the pick to the caller's listener, if one
        // is set, and then calls dismiss().
        rv_country_codes.adapter = CountryCodeAdapter(selectedCountryCode, countryCodes, object : CountrySelectionListener {
            override fun onCountrySelected(model: CountryCodesModel) {
                selectionListener?.onCountrySelected(model)
                dismiss()
            }
        })
    }

    private fun setupCancelButton() {
        tv_cancel.setOnClickListener { dismiss() }
    }

    override fun getScreenName(): String {
        return "country code selector"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared field so it no longer holds the caller's listener; a pick made after
        // this reaches no one.
        selectionListener = null
    }

}
