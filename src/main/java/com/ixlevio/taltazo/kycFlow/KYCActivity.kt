/*
 * Runs the KYC form screen in one of two modes, chosen by the "kyc_status" intent extra. In a
 * fresh submission, the user fills the form, ticks the checkbox to enable the button, and
 * submitKyc posts every field together with the first image from each selector. In the rejected
 * mode, onCreate fetches the stored details; showDetails fills and locks the form, and handleMeta
 * puts the server's errors into the view model and unlocks the flagged state spinner and image
 * selectors. On submit, collectFormData gathers values into the view model's map, and the update
 * is sent only when validateFieldValues passes. Either path posts a success event on EventBus and
 * finishes when the result has a value.
 */
package com.ixlevio.taltazo.kycFlow

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.ixlevio.R
import com.ixlevio.common.widget.imageSelector.ImageSelectorFragment
import com.ixlevio.taltazo.kycFlow.model.KycDetailsMeta
import com.ixlevio.taltazo.kycFlow.model.KycDetailsModel
import com.ixlevio.reportIssue.models.Attachment
import app.databinding.ActivityKycBinding
import app.taltazo.inject.view.ImageDisplayDialogFragment
import app.taltazo.inject.view.KycException
import app.taltazo.inject.view.KycStatus
import app.taltazo.inject.view.KycViewModel
import app.taltazo.inject.view.putInFieldMap
import app.taltazo.inject.view.setLayoutErrorText
import app.taltazo.inject.view.setTextErrorText
import app.theme.ViewUtils
import app.ui.base.ImagePickerActivity
import app.util.ToastUtils
import org.greenrobot.eventbus.EventBus

class KYCActivity : ImagePickerActivity() {
    private lateinit var kycBinding: ActivityKycBinding
    /**
     * Scoped to this activity through viewModels(). It holds the state that several methods share:
     * countryStates for the spinner, fieldErrors filled by applyFieldErrors, and fieldValues
     * filled by collectFormData.
     */
    private val viewModel: KycViewModel by viewModels()

    /**
     * Each image selector is found by a tag read from string resources, and the lookup returns
     * null when no such fragment exists. That is why every caller reaches these selectors through
     * ?. and silently skips a missing one.
     */
    private fun getAadharFrontImageFragment(): ImageSelectorFragment? =
        findImageSelectorByTag(getString(R.string.aadhar_front_image_frag))

    private fun getAadharBackImageFragment(): ImageSelectorFragment? =
        findImageSelectorByTag(getString(R.string.aadhar_back_image_frag))

    private fun getPanImageFragment(): ImageSelectorFragment? =
        findImageSelectorByTag(getString(R.string.pan_image_frag))

    /**
     * The mode is checked again at click time with the same extra and default as onCreate, so a
     * missing extra reads as 0. REJECTED goes through validateAndSubmit, which sends only
     * collected fields as an update; any other value goes through submitKyc, which posts the whole
     * form.
     */
    private val submitListener = View.OnClickListener {
        if (intent.getIntExtra("kyc_status", 0) == KycStatus.REJECTED.statusValue) {
            validateAndSubmit()
        } else {
            submitKyc()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        kycBinding = ActivityKycBinding.inflate(layoutInflater)
        setContentView(kycBinding.root)

        setupImagePreviews()
        setupStatesSpinner()
        setupToolbar(getString(R.string.kyc_screen_title), true)
        observeErrors()
        // The button starts disabled with no listener. Only the checkbox click in setupCheckbox
        // attaches submitListener.
        ViewUtils.applyButtonState(kycBinding.kycSubmit, false, null)

        // A rejected KYC is reloaded so the user can correct the flagged fields
        if (intent.getIntExtra("kyc_status", 0) == KycStatus.REJECTED.statusValue) {
            // The loader stays visible and the form stays hidden until the details arrive with a
            // non-null value.
            ViewUtils.showView(kycBinding.kycFieldLoaderLl)
            ViewUtils.hideView(kycBinding.kycFormLayout)

            val detailsLiveData = viewModel.fetchKycDetails()

            // The hasObservers guard stops a second observer from being added if fetchKycDetails
            // hands back a LiveData that is already observed.
            if (!detailsLiveData.hasObservers()) {
                detailsLiveData.observe(
                    this
                ) {
                    val value = it.value
                    if (value != null) {
                        ViewUtils.hideView(kycBinding.kycFieldLoaderLl)
                        ViewUtils.showView(kycBinding.kycFormLayout)
                        // The order matters here. showDetails disables every field first, and
                        // handleMeta then re-enables the flagged spinner and image selectors; run
                        // the other way round, disableFields would lock them again.
                        showDetails(value.data)
                        handleMeta(value.meta)
                    }
                }
            }
        }
        // The sample dialogs and the checkbox are wired in both modes.
        setupSampleClicks()
        setupCheckbox()
    }

    /**
     * Each sample link opens the view model's dialog with a heading and a bundled drawable, drawn
     * on this activity's fragment manager.
     */
    private fun setupSampleClicks() {
        kycBinding.panFrontSample.setOnClickListener {
            viewModel.showSampleImageDialog(
                getString(R.string.pan_front_sample_heading),
                R.drawable.pan_card_front,
                supportFragmentManager
            )
        }

        kycBinding.aadharBackSample.setOnClickListener {
            viewModel.showSampleImageDialog(
                getString(R.string.aadhar_back_sample_heading),
                R.drawable.aadhar_card_back,
                supportFragmentManager
            )
        }

        kycBinding.aadharFrontSample.setOnClickListener {
            viewModel.showSampleImageDialog(
                getString(R.string.aadhar_front_sample_heading),
                R.drawable.aadhar_card_front,
                supportFragmentManager
            )
        }
    }

    /**
     * Locks the nine text layouts and the state spinner, and turns off selection in the three
     * image selectors, so a reloaded rejected form starts fully read-only.
     */
    private fun disableFields() {
        kycBinding.kycFirstNameEt.isEnabled = false
        kycBinding.kycLastNameEt.isEnabled = false
        kycBinding.kycPanNumberEt.isEnabled = false
        kycBinding.kycEmailIdEt.isEnabled = false
        kycBinding.kycAdhaarNumberEt.isEnabled = false
        kycBinding.kycAddressLine1Et.isEnabled = false
        kycBinding.kycAddressLine2Et.isEnabled = false
        kycBinding.kycPinCodeEt.isEnabled = false
        kycBinding.kycCityEt.isEnabled = false
        kycBinding.kycSpinnerStates.isEnabled = false
        getPanImageFragment()?.setMultipleSelection(false)
        getAadharFrontImageFragment()?.setMultipleSelection(false)
        getAadharBackImageFragment()?.setMultipleSelection(false)
    }

    /**
     * A null model still disables the fields but leaves the notice and values unchanged. Otherwise
     * the notice is restyled in red, and each image selector gets exactly one Attachment built
     * from its stored URL.
     */
    private fun showDetails(kycDetails: KycDetailsModel?) {
        disableFields()
        kycDetails?.let {
            kycBinding.noticeTv.text = getString(R.string.kyc_rejection_notice_text)
            kycBinding.noticeTv.setTextColor(ContextCompat.getColor(this, R.color.errortext_red))
            kycBinding.noticeTv.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.very_light_red
                )
            )
            kycBinding.kycFirstNameText.setText(it.first_name)
            kycBinding.kycLastNameText.setText(it.last_name)
            kycBinding.kycPanNumberText.setText(it.pan_number)
            kycBinding.kycEmailIdText.setText(it.email)
            kycBinding.kycAdhaarNumberText.setText(it.aadhar_number)
            kycBinding.kycAddressLine1Text.setText(it.address_line_1)
            kycBinding.kycAddressLine2Text.setText(it.address_line_2)
            kycBinding.kycPinCodeText.setText(it.pin_code)
            kycBinding.kycCityText.setText(it.city)
            // A missing state leaves the spinner as it is. Otherwise the stored number is used as an
            // index into the list set up in setupStatesSpinner.
            it.state?.let { state -> kycBinding.kycSpinnerStates.setSelection(state) }
            getPanImageFragment()?.setAttachments(listOf(Attachment(it.pan_url)))
            getAadharFrontImageFragment()?.setAttachments(listOf(Attachment(it.aadhar_front_url)))
            getAadharBackImageFragment()?.setAttachments(listOf(Attachment(it.aadhar_back_url)))
        }
    }

    /**
     * Does nothing unless meta exists and reports REJECTED. applyFieldErrors fills
     * viewModel.fieldErrors, which populateRejectedFields reads straight away.
     */
    private fun handleMeta(meta: KycDetailsMeta?) {
        if (meta == null) return
        if (meta.status != KycStatus.REJECTED.statusValue) return

        viewModel.applyFieldErrors(meta.errors)
        populateRejectedFields()
    }

    /**
     * Keys are the server's field names; a field whose key is absent keeps no error text. For
     * example, errors for only "city" and "pan_url" mark the city layout, and clear and unlock the
     * PAN selector.
     */
    private fun populateRejectedFields() {
        val errorMap = viewModel.fieldErrors

        if (errorMap.containsKey("first_name")) {
            setLayoutErrorText(kycBinding.kycFirstNameEt, errorMap["first_name"])
        }
        if (errorMap.containsKey("last_name")) {
            setLayoutErrorText(kycBinding.kycLastNameEt, errorMap["last_name"])
        }
        if (errorMap.containsKey("pan_number")) {
            setLayoutErrorText(kycBinding.kycPanNumberEt, errorMap["pan_number"])
        }
        if (errorMap.containsKey("email")) {
            setLayoutErrorText(kycBinding.kycEmailIdEt, errorMap["email"])
        }
        if (errorMap.containsKey("aadhar_number")) {
            setLayoutErrorText(kycBinding.kycAdhaarNumberEt, errorMap["aadhar_number"])
        }
        if (errorMap.containsKey("address_line_1")) {
            setLayoutErrorText(kycBinding.kycAddressLine1Et, errorMap["address_line_1"])
        }
        if (errorMap.containsKey("address_line_2")) {
            setLayoutErrorText(kycBinding.kycAddressLine2Et, errorMap["address_line_2"])
        }
        if (errorMap.containsKey("pin_code")) {
            setLayoutErrorText(kycBinding.kycPinCodeEt, errorMap["pin_code"])
        }
        if (errorMap.containsKey("city")) {
            setLayoutErrorText(kycBinding.kycCityEt, errorMap["city"])
        }

        // Re-enabling the spinner is what makes collectFormData include "state" in the
        // resubmission.
        if (errorMap.containsKey("state")) {
            kycBinding.kycSpinnerStates.setEnabled(true)
            ViewUtils.showView(kycBinding.kycStateSpinnerError)
            kycBinding.kycStateSpinnerError.text = errorMap["state"]
        }

        // Clearing the old image leaves isImageListEmpty true until the user picks a new one.
        // Until then, collectFormData adds no "pan_url", and the same holds for both Aadhar
        // selectors below.
        if (errorMap.containsKey("pan_url")) {
            setTextErrorText(kycBinding.panImageFragError, errorMap["pan_url"])
            val panFragment = getPanImageFragment()
            panFragment?.setMultipleSelection(true)
            panFragment?.clearImages()
        }
        if (errorMap.containsKey("aadhar_front_url")) {
            setTextErrorText(kycBinding.aadharFrontImageFragError, errorMap["aadhar_front_url"])
            val aadharFrontFragment = getAadharFrontImageFragment()
            aadharFrontFragment?.setMultipleSelection(true)
            aadharFrontFragment?.clearImages()
        }
        if (errorMap.containsKey("aadhar_back_url")) {
            setTextErrorText(kycBinding.aadharBackImageFragError, errorMap["aadhar_back_url"])
            val aadharBackFragment = getAadharBackImageFragment()
            aadharBackFragment?.setMultipleSelection(true)
            aadharBackFragment?.clearImages()
        }
    }

    /**
     * Tapping an image in any of the three selectors opens it full screen, and all three use the
     * same dialog tag. This runs before any details load, so it also covers images filled in later
     * by showDetails.
     */
    private fun setupImagePreviews() {
        getPanImageFragment()?.apply {
            setImageUriListener {
                ImageDisplayDialogFragment.newInstance(it)
                    .show(supportFragmentManager, "image_display_full_screen_dialog")
            }
        }
        getAadharFrontImageFragment()?.apply {
            setImageUriListener {
                ImageDisplayDialogFragment.newInstance(it)
                    .show(supportFragmentManager, "image_display_full_screen_dialog")
            }
        }
        getAadharBackImageFragment()?.apply {
            setImageUriListener {
                ImageDisplayDialogFragment.newInstance(it)
                    .show(supportFragmentManager, "image_display_full_screen_dialog")
            }
        }
    }

    /**
     * The spinner position, not the label, is what submitKyc and collectFormData send and what
     * showDetails restores. The order of countryStates therefore has to match the server's
     * numbering.
     */
    private fun setupStatesSpinner() {
        val countryStates = viewModel.countryStates
        val spinnerViewAdapter =
            ArrayAdapter(this, R.layout.spinner_view, countryStates)
        kycBinding.kycSpinnerStates.adapter = spinnerViewAdapter
    }

    /**
     * Any error from the view model hides the shared loader, whichever submit path showed it, and
     * shows the message as a short toast.
     */
    private fun observeErrors() {
        val errorLiveData = viewModel.errorLiveData
        if (!errorLiveData.hasObservers()) {
            errorLiveData.observe(this) {
                ViewUtils.hideView(kycBinding.kycLoader.llLoader)
                ToastUtils.showShortToast(it)
            }
        }
    }

    /**
     * toggled begins at the checkbox's current isSelected and lives in the click lambda; each
     * click flips it. For example, a first click on an unselected box gives true, which enables
     * the button with submitListener, and a second click applies the false state.
     */
    private fun setupCheckbox() {
        var toggled = kycBinding.kycCheckbox.isSelected
        kycBinding.kycCheckbox.setOnClickListener {
            toggled = !toggled
            kycBinding.kycCheckbox.isSelected = toggled
            val validationState = toggled
            ViewUtils.applyButtonState(
                kycBinding.kycSubmit,
                validationState,
                submitListener
            )
        }
    }

    /**
     * Each image argument is the first attachment of its selector, or null when the selector is
     * missing or empty.
     */
    private fun submitKyc() {
        ViewUtils.showView(kycBinding.kycLoader.llLoader)
        val attachment = getPanImageFragment()?.getAttachments()?.firstOrNull()
        val attachment1 = getAadharFrontImageFragment()?.getAttachments()?.firstOrNull()
        val attachment2 = getAadharBackImageFragment()?.getAttachments()?.firstOrNull()

        val outComeLiveData = viewModel.postKycIssue(
            kycBinding.kycFirstNameText.text.toString(),
            kycBinding.kycLastNameText.text.toString(),
            kycBinding.kycPanNumberText.text.toString(),
            kycBinding.kycEmailIdText.text.toString(),
            kycBinding.kycAdhaarNumberText.text.toString(),
            kycBinding.kycAddressLine1Text.text.toString(),
            kycBinding.kycAddressLine2Text.text.toString(),
            kycBinding.kycPinCodeText.text.toString(),
            kycBinding.kycCityText.text.toString(),
            kycBinding.kycSpinnerStates.selectedItemPosition,
            attachment,
            attachment1,
            attachment2
        )
        // The loader is hidden on every emission, but the screen closes only when the emitted
        // value is non-null. If postKycIssue returns null, nothing is observed here and only
        // errorLiveData can hide the loader.
        if (outComeLiveData != null && !outComeLiveData.hasObservers()) {
            outComeLiveData.observe(
                this
            ) {
                ViewUtils.hideView(kycBinding.kycLoader.llLoader)
                if (it?.value != null) {
                    postKycSuccessEvent()
                    this.finish()
                }
            }
        }
    }

    /**
     * Subscribers elsewhere tell this outcome apart by the "kyc_req_success" string carried in the
     * posted KycException.
     */
    private fun postKycSuccessEvent() {
        EventBus.getDefault().post(KycException("kyc_req_success"))
    }

    /**
     * Writes into viewModel.fieldValues, the same map that validateFieldValues and
     * buildKycDetailResponse read. Each text field goes through putInFieldMap with its layout, key
     * and input view.
     */
    private fun collectFormData() {
        val fields = viewModel.fieldValues
        putInFieldMap(kycBinding.kycFirstNameEt, fields, "first_name", kycBinding.kycFirstNameText)
        putInFieldMap(kycBinding.kycLastNameEt, fields, "last_name", kycBinding.kycLastNameText)
        putInFieldMap(kycBinding.kycPanNumberEt, fields, "pan_number", kycBinding.kycPanNumberText)
        putInFieldMap(kycBinding.kycEmailIdEt, fields, "email", kycBinding.kycEmailIdText)
        putInFieldMap(kycBinding.kycAdhaarNumberEt, fields, "aadhar_number", kycBinding.kycAdhaarNumberText)
        putInFieldMap(kycBinding.kycAddressLine1Et, fields, "address_line_1", kycBinding.kycAddressLine1Text)
        putInFieldMap(kycBinding.kycAddressLine2Et, fields, "address_line_2", kycBinding.kycAddressLine2Text)
        putInFieldMap(kycBinding.kycPinCodeEt, fields, "pin_code", kycBinding.kycPinCodeText)
        putInFieldMap(kycBinding.kycCityEt, fields, "city", kycBinding.kycCityText)
        // The state is only sent again when the spinner was re-enabled for correction
        kycBinding.kycSpinnerStates.takeIf { it.isEnabled }?.let {
            fields["state"] = it.selectedItemPosition.toString()
        }
        // A selector that is missing or still empty adds no key. A non-empty one whose first
        // attachment has a null uri stores an empty string instead.
        if (getPanImageFragment()?.isImageListEmpty() == false) {
            fields["pan_url"] = getPanImageFragment()?.getAttachments()?.firstOrNull()?.uri ?: ""
        }
        if (getAadharFrontImageFragment()?.isImageListEmpty() == false) {
            fields["aadhar_front_url"] =
                getAadharFrontImageFragment()?.getAttachments()?.firstOrNull()?.uri ?: ""
        }
        if (getAadharBackImageFragment()?.isImageListEmpty() == false) {
            fields["aadhar_back_url"] = getAadharBackImageFragment()?.getAttachments()?.firstOrNull()?.uri ?: ""
        }
    }

    /**
     * Collection has to run before validation, because validateFieldValues checks the map that
     * collectFormData has just filled.
     */
    private fun validateAndSubmit() {
        ViewUtils.showView(kycBinding.kycLoader.llLoader)
        collectFormData()
        if (viewModel.validateFieldValues()) {
            val detailsLiveData = viewModel.updateKycDetails(viewModel.buildKycDetailResponse())
            if (detailsLiveData != null && !detailsLiveData.hasObservers()) {
                detailsLiveData.observe(
                    this
                ) {
                    // The loader is hidden and the screen closed only when the update returns a
                    // non-null value.
                    if (it?.value != null) {
                        ViewUtils.hideView(kycBinding.kycLoader.llLoader)
                        postKycSuccessEvent()
                        this.finish()
                    }
                }
            }
        }
    }

    companion object
}
