/*
 * Drives a form where the user enters a vehicle number, picks a delivery address, attaches RC
 * images and submits an application, then opens a payment deep link. onViewCreated gets the image
 * selector from the host activity, and initViews wires observers on the fragment-scoped view model
 * for the loader, addresses, selected address, errors and edit clicks. refreshAllSections then
 * fills the vehicle class, price breakup and server images from the activity-scoped
 * BuyTaltazoActivityViewModel. Saving a number validates it and looks up an existing application,
 * which either replaces the shared application state or clears it and keeps only locally picked
 * images. The continue button is enabled only through updateContinueButtonState, and its click
 * submits the attachments together with deletedImages.
 */
package app.taltazo.vehicleclass

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.address.listener.AddressListener
import app.ui.base.BaseFragment
import app.ui.base.ImagePickerActivity
import app.databinding.ImageBase64Encoder
import app.databinding2.FragmentTaltazoVehicleDetailsBinding
import app.databinding2.IncludeEnterVehicleNumberBinding
import app.di3.ComponentFactory
import app.provider.ActivityNavigator
import app.theme.hide
import app.theme.loadImage
import app.theme.setButtonEnabled
import app.theme.setVisible
import app.theme.show
import app.theme.updateVisibility
import app.util.KeyboardUtils
import app.util.ToastUtils
import com.ixlevio.R
import com.ixlevio.common.manager.data.TaltaZoDataManager
import com.ixlevio.common.widget.imageSelector.ImageSelectorFragment
import com.ixlevio.taltazo_new.model.DeliveryAddressModel
import com.ixlevio.taltazo_new.viewmodels.BuyTaltazoActivityViewModel
import com.ixlevio.taltazo_new.viewmodels.TaltazoVehicleDetailsFragmentViewModel
import com.ixlevio.reportIssue.models.Attachment
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

class TaltazoVehicleDetailsFragment : BaseFragment(), AddressListener {
    /**
     * Set in onViewCreated from the host activity; it stays null when the context is not an
     * ImagePickerActivity, and every image step then does nothing through the safe calls.
     */
    private var imageFragment: ImageSelectorFragment? = null
    /**
     * Local copy of the address list loaded by observeAddressList. onAddressSelected and
     * onAddressEdited change it in place and push it back to the adapter through refreshAdapter,
     * and its size drives the limit in hideAddAddressButtonIfFull.
     */
    private var deliveryAddresses: MutableList<DeliveryAddressModel> = mutableListOf()
    @Inject
    lateinit var activityNavigator: ActivityNavigator
    /**
     * Assigned in onCreateView; every view helper below relies on it, so none of them may run
     * before that.
     */
    private lateinit var dataBinding: FragmentTaltazoVehicleDetailsBinding
    private lateinit var enterVehicleBinding: IncludeEnterVehicleNumberBinding
    private val screenTag: String = "TaltazoVehicleDetailsFragment"
    @JvmField var imageBase64Encoder: ImageBase64Encoder? = null
    /**
     * Fragment-scoped state (loader, errors, selected address, adapter), while buyTaltazoViewModel
     * is shared with the activity and holds the number, vehicle class and application across its
     * fragments.
     */
    private val vehicleViewModel: TaltazoVehicleDetailsFragmentViewModel by viewModels()
    private val buyTaltazoViewModel: BuyTaltazoActivityViewModel by activityViewModels()
    /**
     * Server images the user removed, keyed by imageId with the image URL as value. Filled by the
     * attachment-removed listener, cleared when a lookup finds no application, and passed with
     * every submission.
     */
    private val deletedImages = HashMap<String, String>()


    /**
     * Each message turns on the input error, re-enables the field, focuses it and moves the cursor
     * to the end. Because updateContinueButtonState reads isErrorEnabled, the continue button
     * stays disabled at its next evaluation until typing clears the error.
     */
    private fun observeVehicleError() {
        vehicleViewModel.taltazoVehicleErrorMessageLiveData.observe(viewLifecycleOwner) { errorMessage ->
            enterVehicleBinding.vehicleNumberInputLayout.isErrorEnabled = true
            enterVehicleBinding.vehicleNumberInputLayout.error = errorMessage
            enterVehicleBinding.vehicleNumberEt.isEnabled = true
            KeyboardUtils.focusAndShowKeyboard(
                context,
                enterVehicleBinding.vehicleNumberEt
            )
            enterVehicleBinding.vehicleNumberEt.setSelection(enterVehicleBinding.vehicleNumberEt.length())
        }
    }

    /**
     * Builds attachments from the server's rcImageList, skipping entries with a null imageUrl; for
     * example three entries with one null URL give two attachments. The selector is cleared and
     * refilled only when at least one URL exists, so an empty or all-null list leaves the user's
     * local picks untouched.
     */
    private fun populateRcImages() {
        if (buyTaltazoViewModel.taltazoVehicleApplication?.rcImageList != null) {
            val attachmentList = buyTaltazoViewModel.taltazoVehicleApplication?.rcImageList
            val attchmentListLocal = ArrayList<Attachment>()
            attachmentList?.forEach {
                if (it.imageUrl != null) {
                    attchmentListLocal.add(Attachment(it.imageUrl))
                }
            }
            if (attchmentListLocal.isNotEmpty()) {
                imageFragment?.clearImages()
                imageFragment?.setAttachments(attchmentListLocal)
            }
        }
    }


    /***
     * To set the default delivery address in the RV.
     */
    private fun selectDefaultDeliveryAddress() {
        // The address saved on the loaded application wins; otherwise the first loaded address is
        // chosen. With neither, nothing is selected here.
        val selectedTaltazoAddresss =
            buyTaltazoViewModel.taltazoVehicleApplication?.deliveryAddress
        if (selectedTaltazoAddresss != null) {
            vehicleViewModel.deliveryAddressAdapter.selectAddress(selectedTaltazoAddresss)
        } else if (deliveryAddresses.isNotEmpty()) {
            vehicleViewModel.deliveryAddressAdapter.selectAddress(deliveryAddresses[0])
        }
    }

    /***
     * Setting the values for the selected vehicle category.
     */
    private fun bindSelectedVehicleClass() {
        // Both values come from the shared selectedVehicleClass; when it is null, a null URL and a
        // null title are passed on.
        dataBinding.vehicleItemCl.vehicleClassIv.loadImage(
            buyTaltazoViewModel.selectedVehicleClass?.image_url
        )
        dataBinding.vehicleItemCl.vehicleClassTitleTv.text =
            buyTaltazoViewModel.selectedVehicleClass?.name
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The included vehicle-number layout is taken from the same binding, so both bindings
        // belong to one inflated view.
        dataBinding = FragmentTaltazoVehicleDetailsBinding.inflate(inflater, container, false)
        enterVehicleBinding = dataBinding.enterVehicleNumberLayout
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The selector is looked up in this fragment's child fragment manager under the
        // apply_taltazo_tag string.
        imageFragment = (context as? ImagePickerActivity)
            ?.findImageSelector(childFragmentManager, getString(R.string.apply_taltazo_tag))
        Timber.d("imageFragment " + (imageFragment?.isImageListEmpty()))
        // initViews runs first so the observers and button states exist before the selector
        // listeners are attached.
        initViews()
        setupImageSelector()
    }

    /***
     * When APPLY TALTAZO CLCIKED getting Imagelist in the imageSelector and creating Attachment list to upload on server.
     */
    private fun submitTaltazoApplication() {
        // The loader is shown first. A null list, from a missing selector, hides it again and asks
        // for RC images; a non-null list goes on to sendTaltazoApplication2, which hides the
        // loader when the response arrives.
        val imageList = imageFragment?.getAttachments()
        Timber.d("attachmentList attachmentList $imageList")
        vehicleViewModel.showLoader.value = true
        imageList?.let {
             sendTaltazoApplication2(imageList)
        } ?: run {
            vehicleViewModel.showLoader.value = false
            ToastUtils.showToastResource(R.string.please_attach_rc_images)
        }
    }

    /***
     * Setting the vehicle number in enter vehicle number  view.
     */
    private fun setupVehicleNumberDisplay() {
        // Runs before setupVehicleNumberFilters attaches the text watchers, so the setText below
        // does not enable the save button. A saved number is shown upper-cased and locked with
        // save hidden; without one, save is visible but disabled until text is entered. The edit
        // icon is hidden in both cases and is shown only after a lookup.
        enterVehicleBinding.vehicleNumberEt.isEnabled = true
        enterVehicleBinding.editVehicleNumberIv.hide()
        setSaveButtonEnabled(false)
        buyTaltazoViewModel.taltazoVehicleNumber?.let { taltazoNumber ->
            enterVehicleBinding.vehicleNumberEt.setText(taltazoNumber.uppercase(Locale.getDefault()))
            enterVehicleBinding.saveButton.hide()
            enterVehicleBinding.vehicleNumberEt.isEnabled = false
        } ?: run {
            enterVehicleBinding.saveButton.show()
        }
    }

    /***
     * Setup views related to delivery address view.
     */
    private fun setupDeliveryAddressViews() {
        // Starts loading addresses before the list is bound; the observer fills the adapter
        // whenever the response arrives.
        observeAddressList()
        setupRecyclerView()
        dataBinding.deliveryAddressLayout.addDeliveryAddressButton.setOnClickListener { showAddAddressDialog() }
    }

    override fun setupComponents() {
        // Injects the Taltazo component's dependencies, such as activityNavigator, into this
        // fragment.
        ComponentFactory.getInstance().getTaltazoComponent().inject(this)
    }


    /***
     * Setting adapter for the delivery address.
     */
    private fun setupRecyclerView() {
        dataBinding.deliveryAddressLayout.deliveryAddressRv.apply {
            // The adapter is owned by the view model, so it outlives this view and keeps its items
            // when the view is recreated.
            layoutManager = LinearLayoutManager(requireContext())
            adapter = vehicleViewModel.deliveryAddressAdapter
            itemAnimator = DefaultItemAnimator()
        }
    }


    /***
     * Forces upper case input and enables the save button once a vehicle number is entered.
     */
    private fun setupVehicleNumberFilters() {
        // AllCaps is appended to the filters already on the field instead of replacing them, so
        // any filters from the layout keep working. The watcher enables save for any non-empty
        // text and disables it when the field is cleared.
        enterVehicleBinding.vehicleNumberEt.filters = enterVehicleBinding.vehicleNumberEt.filters + InputFilter.AllCaps()
        enterVehicleBinding.vehicleNumberEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    setSaveButtonEnabled(it.isNotEmpty())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /***
     * Setting up onclick listeneres on edit icon, which will set the edit text in edit mode for changing the vehicle Number.
     */
    private fun setupVehicleNumberListeners() {
        // Unlocks the field for another number and swaps the edit icon for the save button; the
        // save button's enabled state is left to the text watcher.
        enterVehicleBinding.editVehicleNumberIv.setOnClickListener {
            Timber.d("$screenTag binding.vehicleNumberEdit.setOnClickListener")
            enterVehicleBinding.vehicleNumberEt.isEnabled = true
            KeyboardUtils.focusAndShowKeyboard(
                context,
                enterVehicleBinding.vehicleNumberEt
            )
            enterVehicleBinding.vehicleNumberEt.requestFocus()
            enterVehicleBinding.vehicleNumberEt.setSelection(enterVehicleBinding.vehicleNumberEt.length())
            enterVehicleBinding.editVehicleNumberIv.hide()
            enterVehicleBinding.saveButton.show()
        }
        // Any keystroke clears the error flag, which is what lets updateContinueButtonState enable
        // continue again after a rejected number or status message.
        enterVehicleBinding.vehicleNumberEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                enterVehicleBinding.vehicleNumberInputLayout.setErrorEnabled(false)
            }
        })
    }

    /***
     * Setup Views for price breakups.
     */
    private fun setupPriceBreakup() {
        // Each refresh collapses the breakup and resets the toggle label. The three fee rows and
        // the total are formatted into the rupee_str resource from the selected class's cost
        // breakup.
        dataBinding.layoutPriceBreakupView.priceBreakupCl.hide()
        dataBinding.showHideBreakupTv.text = getString(R.string.show_breakup)
        dataBinding.layoutPriceBreakupView.tagInsuranceFeeTv.text = getString(R.string.rupee_str, buyTaltazoViewModel.selectedVehicleClass?.cost_breakup?.tag_issuance_fee.toString())
        dataBinding.layoutPriceBreakupView.gstOnTagInsuanceFeeTv.text = getString(R.string.rupee_str, buyTaltazoViewModel.selectedVehicleClass?.cost_breakup?.gst_on_tag_issuance_fee.toString())
        dataBinding.layoutPriceBreakupView.deliveryChargesTv.text = getString(R.string.rupee_str, buyTaltazoViewModel.selectedVehicleClass?.cost_breakup?.delivery_charges.toString())
        dataBinding.totalPayableTv.text = getString(R.string.rupee_str, buyTaltazoViewModel.selectedVehicleClass?.cost_breakup?.totalString)
        // Visibility decides the direction of the toggle; setting the listener again on each
        // refresh replaces the previous one.
        dataBinding.showHideBreakupTv.setOnClickListener {
            if (dataBinding.layoutPriceBreakupView.priceBreakupCl.isVisible) {
                dataBinding.layoutPriceBreakupView.priceBreakupCl.setVisible(false)
                dataBinding.showHideBreakupTv.text = getString(R.string.show_breakup)
            } else {
                dataBinding.layoutPriceBreakupView.priceBreakupCl.setVisible(true)
                dataBinding.showHideBreakupTv.text = getString(R.string.hide_breakup)
            }
        }

    }

    private fun setupImageSelector() {
        Timber.d("imageFragment $imageFragment")


        // Re-evaluates the continue button whenever the selector reports through this listener, so
        // removing the last image disables it.
        imageFragment?.setImageListEmptyListener {
            updateContinueButtonState()
        }

        imageFragment?.setAttachmentRemovedListener {
            Timber.d("attachment ${it.uri}")
            // A removed attachment is matched to a server image when its uri contains that image's
            // URL. The match is stored as imageId to URL in deletedImages, which
            // sendTaltazoApplication2 passes on. Because the map is keyed by imageId, removing the
            // same image again records it only once.
            val imageListFromServer = buyTaltazoViewModel.taltazoVehicleApplication?.rcImageList
            // Every server image whose URL is a substring of the removed uri is recorded, so one
            // removal can add more than one entry.
            imageListFromServer?.forEach { rcImage ->
                if (rcImage.imageUrl != null && it.uri?.contains(rcImage.imageUrl) == true) {
                    rcImage.imageId?.let { imageId ->
                        rcImage.imageUrl?.let {
                            deletedImages.put(imageId, it)
                        }
                    }
                }
            }
            Timber.d("deletedImages Map ${deletedImages.keys}")
        }

    }

    private fun setupEnterVehicleViews() {
        // Order matters: the display is set before the filters and watchers are attached, so the
        // initial setText does not trigger them.
        setupVehicleNumberDisplay()
        setupVehicleNumberFilters()
        setupVehicleNumberListeners()
    }

    /***
     * Function To init Views.
     */
    private fun initViews() {
        // The loader observer is registered first so loader changes from later steps are shown.
        // Continue starts disabled, and refreshAllSections runs last, after every observer is in
        // place.
        observeLoadingScreen()
        setupEnterVehicleViews()
        setContinueButtonEnabled(false)
        setupDeliveryAddressViews()
        observeEditIconClicks()
        observeSelectedAddress()
        observeVehicleError()
        refreshAllSections()

    }

    /**
     * Each Boolean shows or hides the progress overlay; both the address and submission responses
     * set it to false.
     */
    private fun observeLoadingScreen() {
        vehicleViewModel.showLoader.observe(viewLifecycleOwner) {
            Timber.d("observeLoadingScreen $it")
            dataBinding.progressView.root.updateVisibility(it)
        }
    }

    /***
     * Listen to edit address pencil click and show dialogfor edit
     */
    private fun observeEditIconClicks() {
        // Only a true value opens the edit dialog; false emissions are ignored.
        vehicleViewModel.editIconClickedLiveData.observe(viewLifecycleOwner) { isClicked ->
            if (isClicked) showEditAddressDialog()
        }
    }


    /***
     * Fetch vehicle application status details from server.
     * If status details is null, go ahead and create vehicle application.
     * If status has error, then show error.
     * else update status UI.
     */
    private fun fetchVehicleApplicationStatus(vehicleNumber: String) {
        // The loader is hidden on every emission. With a status, showStatusMessage posts a message
        // to the error observer and continue is disabled. Without one, the edit icon returns and
        // save is hidden. refreshAllSections then runs updateContinueButtonState, which stays off
        // while the error flag is set.
        vehicleViewModel.fetchTaltazoVehicleApplicationStatus(vehicleNumber)
            .observe(viewLifecycleOwner) { dataWrapper ->
                vehicleViewModel.showLoader.value = false
                Timber.d("$screenTag dataWrapper.data: ${dataWrapper.value}")
                // A failed lookup is an error, not "no application yet".
                if (dataWrapper.error != null) {
                    ToastUtils.showLongToast(dataWrapper.error?.message)
                    return@observe
                }
                dataWrapper.value?.let {
                    if (dataWrapper.error != null) {
                        ToastUtils.showLongToast(dataWrapper.error?.message)
                    } else {
                        buyTaltazoViewModel.taltazoVehicleApplication =
                            dataWrapper.value
                        val status =
                            buyTaltazoViewModel.taltazoVehicleApplication?.taltazoStatus
                        status?.let {
                            // The status is converted with toInt; for example a status of 7
                            // selects the dispatched message in showStatusMessage.
                            showStatusMessage(it.toInt())
                            setContinueButtonEnabled(false)
                        } ?: run {
                            enterVehicleBinding.editVehicleNumberIv.show()
                            enterVehicleBinding.saveButton.hide()
                        }
                        refreshAllSections()
                    }
                } ?: run {
                    // No application exists for this vehicle yet, a new one will be created.
                    buyTaltazoViewModel.taltazoVehicleApplication = null
                    buyTaltazoViewModel.taltazoApplication = null
                    deletedImages.clear()
                    enterVehicleBinding.vehicleNumberEt.isEnabled = false
                    enterVehicleBinding.editVehicleNumberIv.show()
                    enterVehicleBinding.saveButton.hide()
                    // Keep only locally picked images, drop the ones loaded from the server.
                    val imageList = ArrayList<Attachment>()
                    imageFragment?.getAttachments()?.forEach { attachment ->
                        val uri = attachment.uri
                        // Attachments whose uri fully matches Patterns.WEB_URL are treated as
                        // server images and dropped, as are those with a null uri; every other uri
                        // is kept.
                        if (uri != null && !Patterns.WEB_URL.matcher(uri).matches()) {
                            imageList.add(attachment)
                        }
                    }
                    imageFragment?.clearImages()
                    imageFragment?.setAttachments(imageList)
                    updateContinueButtonState()
                }
            }
    }

    /**
     * Statuses 1 and 2 post nothing, so the field shows no error. Each other listed number posts
     * its own string resource, and any unlisted status gets the applied message. Because these go
     * through the error LiveData, they appear as field errors and block continue.
     */
    private fun showStatusMessage(status: Int) {
        when (status) {
            1, 2 -> {
            }
            3, 6 -> {
                vehicleViewModel.taltazoVehicleErrorMessageLiveData.value = getString(R.string.taltazo_under_verification_message)
            }
            7 -> {
                vehicleViewModel.taltazoVehicleErrorMessageLiveData.value = getString(R.string.taltazo_dispatched_message)
            }
            11 -> {
                vehicleViewModel.taltazoVehicleErrorMessageLiveData.value = getString(R.string.taltazo_confirmed_message)
            }
            12 -> {
                vehicleViewModel.taltazoVehicleErrorMessageLiveData.value = getString(R.string.taltazo_rejected_message)
            }
            else -> {
                vehicleViewModel.taltazoVehicleErrorMessageLiveData.value = getString(R.string.taltazo_applied_message)
            }
        }
    }

    /***
     * Hide button for adding address if the limit is full.
     */
    private fun hideAddAddressButtonIfFull() {
        // The add button is hidden once 10 or more addresses are held; for example nine loaded
        // plus one added reaches 10 and hides it.
        if ((deliveryAddresses.size) >= 10) {
            dataBinding.deliveryAddressLayout.addDeliveryAddressButton.hide()
        }
    }

    /***
     * Method to validate Entered Vehicle Number by Regex.
     */
    private fun validateVehicleNumber() {
        // All whitespace is removed first, so "KA 01 AB 1234" becomes "KA01AB1234". The pattern
        // needs two letters at the start and three digits at the end with anything between:
        // "KA01AB1234" passes and "KA12" fails. setText fires both watchers, so save stays enabled
        // and any old error flag is cleared before the lookup starts.
        val enteredVehicleNumber = enterVehicleBinding.vehicleNumberEt
            .text
            .toString().replace("\\s".toRegex(), "")
        val pattern = Regex("(^[A-Za-z]{2})(.*[0-9]{3}$)")
        if (enteredVehicleNumber.matches(pattern)) {
            enterVehicleBinding.vehicleNumberEt.setText(enteredVehicleNumber)
            KeyboardUtils.hideKeyboard(
                enterVehicleBinding.vehicleNumberEt,
                context
            )
            enterVehicleBinding.vehicleNumberEt.isEnabled = false
            fetchVehicleApplicationStatus(enteredVehicleNumber)
        } else {
            vehicleViewModel.taltazoVehicleErrorMessageLiveData.value = getString(R.string.please_enter_a_valid_vehicle_number)
        }
    }

    /***
     * To Show or hide , enable or disable Apply TALTAZO Button
     */
    private fun updateContinueButtonState() {
        // All four must hold: non-empty number text, a selected address with a non-null id, at
        // least one attachment and no input error. For example a number, an address with an id and
        // one image, with no error, enable the button; an address whose id is null counts as none.
        val selectedAddresId =
            vehicleViewModel.selectedDeliveryAddressLiveData.value?.id
        val vehicleNumber = enterVehicleBinding.vehicleNumberEt.text.toString()
        val imageList = imageFragment?.getAttachments()
        val isError = enterVehicleBinding.vehicleNumberInputLayout.isErrorEnabled
        setContinueButtonEnabled(
            vehicleNumber.isNotEmpty() &&
                    selectedAddresId != null &&
                    !imageList.isNullOrEmpty() &&
                    !isError
        )
    }


    /***
     * To refresh all the views after selecting a new address or fetching updated application details.
     */
    private fun refreshAllSections() {
        // Images are repopulated before the last step, so the continue button is judged on the
        // refreshed attachments.
        selectDefaultDeliveryAddress()
        bindSelectedVehicleClass()
        setupPriceBreakup()
        populateRcImages()
        updateContinueButtonState()
    }

    /**
     * To set address in edti address dialogue.
     */
    private fun showEditAddressDialog() {
        // The current selection is passed so the dialog opens with it; the callback sends the
        // result back to this fragment's AddressListener methods.
        val editAddressFragment =
            AddDeliveryAddressFragment.newInstance(vehicleViewModel.selectedDeliveryAddressLiveData.value)
        editAddressFragment.show(childFragmentManager, "ADD_DELIVERY_ADDRESS_DIALOG")
        editAddressFragment.callback = this
    }

    /**
     * To show add address dialogue.
     */
    private fun showAddAddressDialog() {
        // Passing null opens the same dialog class empty, under the same tag as the edit dialog.
        val addAddressFragment = AddDeliveryAddressFragment.newInstance(null)
        addAddressFragment.show(childFragmentManager, "ADD_DELIVERY_ADDRESS_DIALOG")
        addAddressFragment.callback = this
    }


    private fun observeAddressList() {
        // The loader is hidden on every emission and any error gives a generic network toast. A
        // successful list replaces deliveryAddresses wholesale, then the limit check, adapter
        // refresh and default selection run in that order. A null value without an error changes
        // nothing.
        vehicleViewModel.fetchAddressList().observe(viewLifecycleOwner) { dataWrapper ->
            vehicleViewModel.showLoader.value = false
            if (dataWrapper.error != null) {
                ToastUtils.showNetworkIssueToast()
            } else {
                dataWrapper.value?.let {
                    deliveryAddresses = it.toMutableList()
                    hideAddAddressButtonIfFull()
                    vehicleViewModel.refreshAdapter(deliveryAddresses)
                    selectDefaultDeliveryAddress()
                }
            }
        }
    }

    /***
     * Re-evaluates the continue button whenever the selected address changes.
     */
    private fun observeSelectedAddress() {
        // Registered once in initViews, so every selection change, from the adapter or from
        // onAddressEdited, re-evaluates the continue button.
        vehicleViewModel.selectedDeliveryAddressLiveData.observe(viewLifecycleOwner) {
            updateContinueButtonState()
        }
    }

    /**
     * The edited address replaces each entry with the same non-null id and becomes the selected
     * address; entries with a null id never match. A null argument is ignored, while the adapter
     * is refreshed even when nothing matched.
     */
    override fun onAddressEdited(updatedAddress: DeliveryAddressModel?) {
        updatedAddress?.let {
            for (i in deliveryAddresses.indices) {
                deliveryAddresses[i].id?.let { id ->
                    if (id == updatedAddress.id) {
                        deliveryAddresses[i] = updatedAddress
                        vehicleViewModel.selectedDeliveryAddressLiveData.value = updatedAddress
                    }
                }
            }
            vehicleViewModel.refreshAdapter(deliveryAddresses)
        }
    }

    /**
     * The new address is put at index 0 so it appears first and becomes the selection. No check
     * for an existing entry with the same id is made here.
     */
    override fun onAddressSelected(addedAddress: DeliveryAddressModel?) {
        addedAddress?.let {
            deliveryAddresses.add(0, addedAddress)
            hideAddAddressButtonIfFull()
            vehicleViewModel.refreshAdapter(deliveryAddresses)
            vehicleViewModel.deliveryAddressAdapter.selectAddress(addedAddress)
        }
    }

    /**
     * The number is read from the field, the address id from the current selection and the vehicle
     * class id converted with toInt. The last argument is true when a lookup loaded an application
     * or an earlier submission stored one in taltazoApplication.
     */
    private fun sendTaltazoApplication2(
        attachmentList: List<Attachment>
    ) {
        val deliveryAddressId  = vehicleViewModel.selectedDeliveryAddressLiveData.value?.id
        val vehicleTypeId      = buyTaltazoViewModel.selectedVehicleClass?.id?.toInt()
        val rcNumber           = dataBinding.enterVehicleNumberLayout.vehicleNumberEt.text.toString()
        vehicleViewModel.sendTaltazoApplication(
            rcNumber,
            deliveryAddressId,
            vehicleTypeId,
            attachmentList,
            deletedImages,
            buyTaltazoViewModel.taltazoVehicleApplication != null || buyTaltazoViewModel.taltazoApplication != null
        ).observe(viewLifecycleOwner) { dataWrapper ->

            dataWrapper.value?.let { buyTaltazoViewModel.taltazoApplication = it }

            // The response is stored in taltazoApplication before the error check, so any later
            // submission passes true as the last argument.
            Timber.d("getPaymentLink: ${dataWrapper.value}")
            vehicleViewModel.showLoader.value = false
            // On error the message is shown in a long toast and navigation does not happen.
            if (dataWrapper.error != null) {
                dataWrapper.error?.let { error ->
                    ToastUtils.showLongToast(error.message)
                } ?: ToastUtils.showNetworkIssueToast()
            } else
            {
                val taltazoApplication = dataWrapper.value
                taltazoApplication?.let {
                    // On success, the payment deep link is opened and the taltazo record is fetched
                    // again by its id.
                    activityNavigator.navigate(
                        activity,
                        it.deepLink,
                        getString(R.string.taltazo_payment),
                        null,
                        false
                    )

                    it.taltazoId?.let { taltazoId ->
                        TaltaZoDataManager.getInstance().getAndFetch(taltazoId)
                    }
                }
            }
        }
    }

    /**
     * Each call binds continueClickListener again along with the enabled state; the listener
     * properties are set at construction, before any view callback can reach these setters.
     */
    private fun setContinueButtonEnabled(isEnabled: Boolean) {
        dataBinding.continueButton.setButtonEnabled(isEnabled, continueClickListener)
    }

    private val continueClickListener = View.OnClickListener {
        submitTaltazoApplication()
    }

    /**
     * The save button works the same way, with saveClickListener running validateVehicleNumber.
     */
    private fun setSaveButtonEnabled(isEnabled: Boolean) {
        enterVehicleBinding.saveButton.setButtonEnabled(isEnabled, saveClickListener)
    }

    private val saveClickListener = View.OnClickListener {
        validateVehicleNumber()
    }

    /**
     * Fixed screen name returned to BaseFragment.
     */
    override fun getScreenName() = "Taltazo_vehicle_Details"


    override fun onDestroyView() {
        super.onDestroyView()
    }


    /***
     * Creating instances of class.
     */
    companion object {
        fun newInstance() = TaltazoVehicleDetailsFragment()
    }

    /**
     * Layout id returned to BaseFragment; onCreateView here inflates the matching binding itself.
     */
    override fun setViewId(): Int = R.layout.fragment_taltazo_vehicle_details

    /**
     * Injection at construction sets activityNavigator before any lifecycle callback can use it.
     */
    init {
        ComponentFactory.getInstance().getTaltazoComponent().inject(this)
    }
}
