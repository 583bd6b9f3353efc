/*
 * Shows a bottom-sheet form for adding or editing a delivery address. The form has house number,
 * area, city, pincode and a state spinner built from every CountryStateEnum value. newInstance
 * stores an optional address as an argument. onViewCreated builds the view model and state list,
 * wires the views, then prefills from that argument. Text watchers recompute whether the four text
 * fields are filled. Submitting checks pincode length and state, then updates when the prefilled
 * address has an id or adds otherwise. LiveData results hide the loader and either toast the error
 * or notify callback and dismiss.
 */
package app.taltazo.vehicleclass

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModelProvider
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.common.widget.LocoTextInputEditText
import com.ixlevio.taltazo_new.model.CountryStateEnum
import com.ixlevio.taltazo_new.model.CountryStateModel
import com.ixlevio.taltazo_new.model.DeliveryAddressModel
import com.ixlevio.taltazo_new.viewmodels.AddDeliveryAddressViewModel
import app.address.listener.AddressListener
import app.address.request.DeliveryAddressRequest
import app.databinding2.AddDeliveryAddressBinding
import app.core.common.view.applyBorderTint
import app.core.common.view.setVisible
import app.ui.sheet.BaseSheetFragment
import app.util.ToastUtils
import java.util.EnumSet

class AddDeliveryAddressFragment : BaseSheetFragment() {

    /**
     * Assigned in onCreateView, before every other method reads it.
     */
    private lateinit var binding: AddDeliveryAddressBinding
    private lateinit var viewModel: AddDeliveryAddressViewModel
    /**
     * Set only from the arguments; its id chooses update over add in submitAddress.
     */
    private var deliveryAddress: DeliveryAddressModel? = null
    /**
     * Supplied by the caller; when null, a success still dismisses the sheet but nobody is
     * notified.
     */
    var callback: AddressListener? = null
    private var addressRequest: DeliveryAddressRequest? = null
    /**
     * Stays -1 when no state name matches the prefilled address; if several names match, the last
     * matching index is kept.
     */
    private var selectedStateIndex = -1
    /**
     * Empty until onViewCreated fills it, which must happen before the spinner adapter and
     * handleArguments read it.
     */
    private var stateList = emptyList<CountryStateModel>()

    private val submitClickListener = View.OnClickListener {
        submitAddress()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AddDeliveryAddressBinding.inflate(inflater).apply {
            setView(root)
            initViews()
        }
        return getView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        // Order matters: the list feeds the spinner in setupViews, and handleArguments needs the
        // spinner populated before setSelection.
        stateList = buildStateList()
        setupViews()
        arguments?.let { handleArguments(bundle = it) }
    }

    private fun setupViews() {
        observeLoadingState()
        setupDismissButton()
        setupStateSpinner()
        updateSubmitButton()
        // Watchers are attached before handleArguments, so the prefill setText calls fire them and
        // refresh the submit button.
        setupTextWatchers()
    }


    companion object {

        /**
         * A null address leaves the bundle empty, which puts the sheet in add mode.
         */
        fun newInstance(deliveryAddress: DeliveryAddressModel?): AddDeliveryAddressFragment {
            val fragment = AddDeliveryAddressFragment()
            val bundle = Bundle().apply {
                deliveryAddress?.let {
                    putParcelable("edit_delivery_address", deliveryAddress)
                }
            }
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun getLayoutId(): Int {
        return 0
    }

    override fun getThemeResId(): Int {
        return R.style.LocoBottomSheetDialogTheme
    }

    private fun observeLoadingState() {
        viewModel.showLoader.observe(viewLifecycleOwner) { isLoading ->
            binding.progressView.root.setVisible(isLoading)
        }
    }

    private fun setupDismissButton() {
        binding.btnClose.setOnClickListener { dismissSheet() }
    }

    private fun setupStateSpinner() {
        binding.spinnerStates.adapter = ArrayAdapter(
            requireContext(),
            R.layout.spinner_view,
            stateList
        )

    }

    private fun updateSubmitButton() {
        // Example: house, area and pincode filled but city blank gives false, so the button is set
        // disabled with the submit listener.
        val isFormFilled = isNotEmpty(binding.etHouseNo) &&
                isNotEmpty(binding.etArea) &&
                isNotEmpty(binding.etPincode) &&
                isNotEmpty(binding.etCity)

        binding.addAddressButton.applyBorderTint(
            isEnabled = isFormFilled,
            listener = submitClickListener
        )
    }


    private fun setupTextWatchers() {
        binding.etHouseNo.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
        binding.etArea.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
        binding.etCity.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.etPincode.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit clears the invalid-pincode error that submitAddress may have shown.
                binding.inputPincode.isErrorEnabled = false
                updateSubmitButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun isNotEmpty(editText: LocoTextInputEditText): Boolean {
        return !TextUtils.isEmpty(editText.text)
    }

    private fun handleArguments(bundle: Bundle) {
        // A missing key yields null, leaving the fields blank and the state unselected.
        deliveryAddress = bundle.getParcelable("edit_delivery_address") as DeliveryAddressModel?
        deliveryAddress?.let { address ->
            binding.apply {
                etHouseNo.setText(address.house_number)
                etArea.setText(address.address_line_1)
                etCity.setText(address.city)
                // The pincode is held as a number and shown through toString, e.g. 560001 becomes
                // "560001".
                etPincode.setText(address.pincode.toString())

                address.state?.let { selectedState ->
                    for (i in 0 until stateList.size) {
                        if (selectedState == stateList[i].stateName) {
                            selectedStateIndex = i
                        }
                    }
                }
            }
        }

        // With no matched state the spinner prompt is shown; otherwise the matched position is
        // selected.
        if (selectedStateIndex == -1) {
            binding.spinnerStates.prompt = getString(R.string.select_state)
        } else {
            binding.spinnerStates.setSelection(selectedStateIndex, true)
        }
    }

    private fun submitAddress() {

        // A pincode has exactly six digits
        if (binding.etPincode.length() != 6) {
            // Example: five characters entered sets the error and returns before any request is
            // built.
            binding.inputPincode.error = getString(R.string.invalid_pin_code)
            return
        }

        // A position of -1 means no spinner item is selected.
        if (binding.spinnerStates.selectedItemPosition == -1) {
            ToastUtils.showLongToast(getString(R.string.please_select_state))
            return
        }

        addressRequest = DeliveryAddressRequest(
            address_line_1 = binding.etArea.text.toString(),
            city = binding.etCity.text.toString(),
            pincode = binding.etPincode.text.toString().toInt(),
            state = binding.spinnerStates.selectedItemPosition,
            house_number = binding.etHouseNo.text.toString()
        )

        // An address with an id is updated using that id as an Int; without one, the request is
        // added as new.
        deliveryAddress?.id?.let { addressId ->
            updateAddress(
                addressRequest = addressRequest as DeliveryAddressRequest,
                addressId = addressId.toInt()
            )
        } ?: run {
            addAddress(addressRequest = addressRequest as DeliveryAddressRequest)
        }
    }

    private fun initViewModel() {
        // Scoped to this fragment, with a factory built from the application instance.
        viewModel =
            ViewModelProvider(
                this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(LocoApplication.getInstance())
            ).get(
                AddDeliveryAddressViewModel::class.java
            )
    }

    private fun buildStateList(): List<CountryStateModel> {
        val stateList = mutableListOf<CountryStateModel>()

        // EnumSet.allOf iterates in ordinal order, so each list index equals that state's ordinal
        // and id.
        for (state in EnumSet.allOf(CountryStateEnum::class.java)) {
            stateList.add(CountryStateModel(state.ordinal, state.stateName))
        }
        return stateList
    }

    private fun updateAddress(addressRequest: DeliveryAddressRequest, addressId: Int) {
        // Each submit observes the LiveData returned for that particular request.
        viewModel.updateAddressLiveData(addressRequest, addressId)
            .observe(viewLifecycleOwner) {
                // The loader is hidden for both outcomes. An error keeps the sheet open for
                // another attempt, while success passes the returned list to onAddressEdited.
                viewModel.showLoader.value = false
                viewModel.updateAddress.value = it
                if (it.error != null) {
                    ToastUtils.showLongToast(it.error?.message)
                } else {
                    callback?.onAddressEdited(addressList = it.value)
                    dismissSheet()
                }
            }
    }

    private fun addAddress(addressRequest: DeliveryAddressRequest) {
        viewModel.addAddressLiveData(deliveryAddressRequest = addressRequest)
            .observe(viewLifecycleOwner) {
                viewModel.showLoader.value = false
                viewModel.updateAddress.value = it
                if (it.error != null) {
                    ToastUtils.showLongToast(it.error?.message)
                } else {
                    // Unlike the update path, a new address is reported through onAddressSelected.
                    callback?.onAddressSelected(addressList = it.value)
                    dismissSheet()
                }
            }
    }

}
