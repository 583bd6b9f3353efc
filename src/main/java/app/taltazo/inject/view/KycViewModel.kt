/*
 * Holds the values and rules of a KYC form and turns them into multipart requests for
 * kycRepository, which is injected from the component in init. There are two paths. postKycIssue
 * takes raw values, checks them with validateInputs and sends them with the image files. The other
 * path works on fieldValues: validateFieldValues checks it, buildKycDetailResponse converts it,
 * and updateKycDetails sends only the non-null fields. Validation stops at the first failing rule
 * and posts its message to errorLiveData, while fieldErrors keeps the per-field reasons given to
 * applyFieldErrors.
 */
package app.taltazo.inject.view

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.Outcome
import app.di3.ComponentFactory
import app.theme.getString
import app.util.FilePartFactory
import app.util.Validators
import app.network.NetworkUtils
import com.ixlevio.R
import com.ixlevio.taltazo.kycFlow.model.KycDetailResponse
import com.ixlevio.taltazo.kycFlow.model.KycDetailsModel
import com.ixlevio.taltazo.kycFlow.model.KycFieldErrorModel
import com.ixlevio.taltazo_new.model.CountryStateEnum
import com.ixlevio.taltazo_new.model.CountryStateModel
import com.ixlevio.reportIssue.models.Attachment
import java.util.EnumSet
import javax.inject.Inject
import okhttp3.MultipartBody
import okhttp3.RequestBody
import androidx.fragment.app.FragmentManager

class KycViewModel : ViewModel() {
  /**
   * The list is built once, on the first read of countryStates, and cached for the life of the
   * view model.
   */
  private val countryStatesLazy = lazy { createCountryStateList() }

  /**
   * Carries the message of the latest failed check. It is set through value, so the validators
   * must run on the main thread.
   */
  val errorLiveData by lazy {
    MutableLiveData<String>()
  }

  val countryStates: List<CountryStateModel>
    get() = countryStatesLazy.value

  /**
   * Form values are keyed by request field names such as "first_name" or "pan_url". The same names
   * drive getFieldLabel, validateFieldValues and buildKycDetailResponse.
   */
  val fieldValues = HashMap<String, String>()

  val fieldErrors = HashMap<String, String>()

  @Inject
  lateinit var kycRepository: KycRepository

  init {
    // This fills kycRepository. It must run before fetchKycDetails, postKycIssue or
    // updateKycDetails, which all read that lateinit field.
    ComponentFactory.getInstance().getComponent().inject(this)
  }

  private fun createCountryStateList(): List<CountryStateModel> {
    val list = mutableListOf<CountryStateModel>()
    // EnumSet iterates in declaration order, so each id equals the constant's ordinal and also its
    // index in this list. For example, the first state gets id 0 at index 0.
    for (state in EnumSet.allOf(CountryStateEnum::class.java)) {
      list.add(CountryStateModel(state.ordinal, state.stateName))
    }
    return list
  }

  fun fetchKycDetails(): LiveData<Outcome<KycDetailResponse>> {
    return kycRepository.fetchKycDetails()
  }

  fun getFieldLabel(key: String): String? {
    // Maps a request field name to its on-screen label, and returns null for any key not listed.
    return when (key) {
      "first_name" -> getString(R.string.first_name)
      "last_name" -> getString(R.string.last_name)
      "pan_number" -> getString(R.string.pan_number)
      "email" -> getString(R.string.email_id)
      "address_line_1" -> getString(R.string.address_line_1)
      "address_line_2" -> getString(R.string.address_line_2)
      "city" -> getString(R.string.city)
      "state" -> getString(R.string.state)
      "aadhar_number" -> getString(R.string.aadhar_number)
      "pin_code" -> getString(R.string.pincode)
      "pan_url" -> getString(R.string.pan_card_image)
      "aadhar_front_url" -> getString(R.string.aadhar_front_image)
      "aadhar_back_url" -> getString(R.string.aadhar_back_image)
      else -> null
    }
  }

  // Stores the reasons of each field error under its field name
  fun applyFieldErrors(fieldErrorModels: List<KycFieldErrorModel>?) {
    if (fieldErrorModels.isNullOrEmpty()) return
    for (fieldErrorModel: KycFieldErrorModel in fieldErrorModels) {
      // Entries without a field name are skipped, and a null reason is stored as an empty string.
      // A later entry for the same field overwrites an earlier one.
      fieldErrorModel.field_name?.let { key ->
        fieldErrors[key] = fieldErrorModel.reasons ?: ""
      }
    }
  }

  fun showSampleImageDialog(heading: String, imageRes: Int, fragmentManager: FragmentManager) {
    // The tag names the shown dialog within the given fragment manager.
    SampleKycImageDialog.newInstance(heading, imageRes)
      .show(fragmentManager, "kyc_sample_image_dialog")
  }

  fun validateInputs(
    firstName: String,
    lastName: String,
    panNumber: String,
    emailId: String,
    aadhaarNumber: String,
    addressLine1: String,
    addressLine2: String,
    pincode: String,
    city: String,
    selectedStatePosition: Int,
    panAttachment: Attachment?,
    aadhaarFrontAttachment: Attachment?,
    aadhaarBackAttachment: Attachment?
  ): Boolean {
    // Checks run top to bottom and only the first failure is reported. With a blank first name and
    // a bad email, only the first-name message is posted.
    return when {
      firstName.isBlank() -> {
        errorLiveData.value = getString(R.string.kyc_first_name_error)
        false
      }

      lastName.isBlank() -> {
        errorLiveData.value = getString(R.string.kyc_last_name_error)
        false
      }

      panNumber.isBlank() -> {
        errorLiveData.value = getString(R.string.kyc_pan_number_error)
        false
      }

      // A blank email is rejected before the format check runs.
      emailId.isBlank() || !Validators.isValidEmail(emailId) -> {
        errorLiveData.value = getString(R.string.kyc_email_error)
        false
      }

      // The last four digits of the Aadhaar number, e.g. "1234" passes and "12345" fails.
      aadhaarNumber.isBlank() || aadhaarNumber.length != 4 -> {
        errorLiveData.value = getString(R.string.kyc_aadhar_error)
        false
      }

      addressLine1.isBlank() -> {
        errorLiveData.value = getString(R.string.kyc_address_line_1_error)
        false
      }

      addressLine2.isBlank() -> {
        errorLiveData.value = getString(R.string.kyc_address_line_2_error)
        false
      }

      // Only the length is tested: "560001" passes and "56000" fails.
      pincode.isBlank() || pincode.length != 6 -> {
        errorLiveData.value = getString(R.string.kyc_pin_code_error)
        false
      }

      city.isBlank() -> {
        errorLiveData.value = getString(R.string.kyc_city_error)
        false
      }

      // -1 means no state was picked. Any other position is accepted and later sent as the state
      // id.
      selectedStatePosition == -1 -> {
        errorLiveData.value = getString(R.string.kyc_state_error)
        false
      }

      // Only the presence of each attachment is checked here; its uri is read when the request is
      // built.
      panAttachment == null -> {
        errorLiveData.value = getString(R.string.kyc_pan_card_error)
        false
      }

      aadhaarFrontAttachment == null -> {
        errorLiveData.value = getString(R.string.kyc_aadhar_front_image_error)
        false
      }

      aadhaarBackAttachment == null -> {
        errorLiveData.value = getString(R.string.kyc_aadhar_back_image_error)
        false
      }

      else -> true
    }
  }

  fun validateFieldValues(): Boolean {
    // HashMap iteration order is not fixed, so when several values fail, which message gets posted
    // is not predictable. Keys absent from the map are not checked at all.
    fieldValues.forEach { entry ->
      val value = entry.value
      if (value.isNullOrBlank()) {
        errorLiveData.value = String.format(
          getString(R.string.kyc_field_cannot_be_empty),
          getFieldLabel(entry.key)
        )
        // forEach is inline, so this return leaves validateFieldValues itself, not just the
        // current entry.
        return false
      } else if (entry.key == "email" && !Validators.isValidEmail(value)) {
        errorLiveData.value = getString(R.string.kyc_email_error)
        return false
      } else if (entry.key == "aadhar_number" && value.length != 4) {
        errorLiveData.value = getString(R.string.kyc_aadhar_error)
        return false
      } else if (entry.key == "pin_code" && value.length != 6) {
        errorLiveData.value = getString(R.string.kyc_pin_code_error)
        return false
      }
    }
    return true
  }

  fun buildKycDetailResponse(): KycDetailResponse {
    // Missing keys become null fields. A stored state must be a numeric string such as "3", since
    // toInt throws on anything else.
    val data = KycDetailsModel(
      first_name = fieldValues["first_name"],
      last_name = fieldValues["last_name"],
      pin_code = fieldValues["pin_code"],
      pan_number = fieldValues["pan_number"],
      email = fieldValues["email"],
      aadhar_number = fieldValues["aadhar_number"],
      address_line_1 = fieldValues["address_line_1"],
      address_line_2 = fieldValues["address_line_2"],
      city = fieldValues["city"],
      state = fieldValues["state"]?.toInt(),
      pan_url = fieldValues["pan_url"],
      aadhar_front_url = fieldValues["aadhar_front_url"],
      aadhar_back_url = fieldValues["aadhar_back_url"]
    )
    return KycDetailResponse(data)
  }

  fun postKycIssue(
    firstName: String,
    lastName: String,
    panNumber: String,
    emailId: String,
    aadharNumber: String,
    addressLine1: String,
    addressLine2: String,
    pinCode: String,
    city: String,
    state: Int,
    panAttachment: Attachment?,
    aadhaarFrontAttachment: Attachment?,
    aadhaarBackAttachment: Attachment?
  ): LiveData<Outcome<KycDetailResponse>>? {
    // A null result means validation failed and the message is already in errorLiveData; no
    // request is made.
    return if (validateInputs(
        firstName,
        lastName,
        panNumber,
        emailId,
        aadharNumber,
        addressLine1,
        addressLine2,
        pinCode,
        city,
        state,
        panAttachment,
        aadhaarFrontAttachment,
        aadhaarBackAttachment
      )
    ) {
      // Text parts use the same names as the KycDetailsModel fields. The state position goes out
      // as its decimal string, so 3 becomes "3".
      val kycRequestBody = HashMap<String, RequestBody>().apply {
        put("first_name", NetworkUtils.createPartFromString(firstName))
        put("last_name", NetworkUtils.createPartFromString(lastName))
        put("pan_number", NetworkUtils.createPartFromString(panNumber))
        put("email", NetworkUtils.createPartFromString(emailId))
        put("aadhar_number", NetworkUtils.createPartFromString(aadharNumber))
        put("address_line_1", NetworkUtils.createPartFromString(addressLine1))
        put("address_line_2", NetworkUtils.createPartFromString(addressLine2))
        put("pin_code", NetworkUtils.createPartFromString(pinCode))
        put("city", NetworkUtils.createPartFromString(city))
        put(
          "state",
          NetworkUtils.createPartFromString(state.toString())
        )
      }
      // An absent attachment, or one without a uri, yields a null part, which is passed to the
      // repository as it is.
      val panImagePart: MultipartBody.Part? = panAttachment?.let { attachment ->
        attachment.uri?.let {
          FilePartFactory.createPart("pan_url", Uri.parse(it))
        }
      }

      val aadhaarFrontImagePart: MultipartBody.Part? = aadhaarFrontAttachment?.let { attachment ->
        attachment.uri?.let {
          FilePartFactory.createPart("aadhar_front_url", Uri.parse(it))
        }
      }

      val aadhaarBackImagePart: MultipartBody.Part? = aadhaarBackAttachment?.let { attachment ->
        attachment.uri?.let {
          FilePartFactory.createPart("aadhar_back_url", Uri.parse(it))
        }
      }

      kycRepository.postKycIssue(
        kycRequestBody,
        panImagePart,
        aadhaarFrontImagePart,
        aadhaarBackImagePart
      )
    } else {
      null
    }
  }

  fun updateKycDetails(kycDetailResponse: KycDetailResponse): LiveData<Outcome<KycDetailResponse>>? {
    // Null data yields null and no request. Otherwise only non-null fields become parts, so
    // omitted fields are not sent at all.
    return kycDetailResponse.data?.let { data ->
      val kycRequestBody = HashMap<String, RequestBody>().apply {
        data.first_name?.let { put("first_name", NetworkUtils.createPartFromString(it)) }
        data.last_name?.let { put("last_name", NetworkUtils.createPartFromString(it)) }
        data.pan_number?.let { put("pan_number", NetworkUtils.createPartFromString(it)) }
        data.email?.let { put("email", NetworkUtils.createPartFromString(it)) }
        data.aadhar_number?.let { put("aadhar_number", NetworkUtils.createPartFromString(it)) }
        data.address_line_1?.let { put("address_line_1", NetworkUtils.createPartFromString(it)) }
        data.address_line_2?.let { put("address_line_2", NetworkUtils.createPartFromString(it)) }
        data.pin_code?.let { put("pin_code", NetworkUtils.createPartFromString(it)) }
        data.city?.let { put("city", NetworkUtils.createPartFromString(it)) }
        data.state?.let { put("state", NetworkUtils.createPartFromString(it.toString())) }
      }

      // The url fields are parsed as uris and uploaded as file parts under the same names.
      val panImagePart: MultipartBody.Part? =
        data.pan_url?.let { FilePartFactory.createPart("pan_url", Uri.parse(it)) }

      val aadhaarFrontImagePart: MultipartBody.Part? =
        data.aadhar_front_url?.let { FilePartFactory.createPart("aadhar_front_url", Uri.parse(it)) }

      val aadhaarBackImagePart: MultipartBody.Part? =
        data.aadhar_back_url?.let { FilePartFactory.createPart("aadhar_back_url", Uri.parse(it)) }

      // No validation runs on this path; the parts are sent exactly as built from data.
      kycRepository.updateKycDetails(
        kycRequestBody,
        panImagePart,
        aadhaarFrontImagePart,
        aadhaarBackImagePart
      )
    }
  }
}
