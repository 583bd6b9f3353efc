package com.ixlevio.taltazo_new.viewmodels

import android.net.Uri
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.Outcome
import app.di3.ComponentFactory
import app.network.NetworkUtils
import app.util.FilePartFactory
import com.ixlevio.reportIssue.models.Attachment
import com.ixlevio.taltazo.TaltazoHttpApiService
import com.ixlevio.taltazo_new.model.DeliveryAddressModel
import com.ixlevio.taltazo_new.model.TaltazoApplicationResponse
import com.ixlevio.taltazo_new.model.TaltazoVehicleApplicationStatusModel
import okhttp3.MultipartBody
import okhttp3.RequestBody
import taltazo.adapter.DeliveryAddressAdapter
import javax.inject.Inject

/**
 * State of the vehicle details step of buying a TaltaZo: the vehicle's application, the delivery
 * addresses and the application sent for payment.
 */
class TaltazoVehicleDetailsFragmentViewModel : ViewModel() {

    @Inject
    lateinit var taltazoHttpApiService: TaltazoHttpApiService

    val taltazoVehicleErrorMessageLiveData = MutableLiveData<String>()
    val showLoader = MutableLiveData<Boolean>()
    val selectedDeliveryAddressLiveData = MutableLiveData<DeliveryAddressModel>()
    private val editIconClicked = MutableLiveData<Boolean>()
    val editIconClickedLiveData: LiveData<Boolean> get() = editIconClicked

    /** Selecting a row makes it the selected address; its edit icon asks for the edit dialog. */
    val deliveryAddressAdapter = DeliveryAddressAdapter(
        emptyList(),
        { selectedDeliveryAddressLiveData.value = it },
        { editIconClicked.value = it }
    )

    init {
        ComponentFactory.getInstance().getAppComponent().inject(this)
    }

    fun fetchTaltazoVehicleApplicationStatus(vehicleNumber: String): LiveData<Outcome<TaltazoVehicleApplicationStatusModel>> {
        showLoader.value = true
        return taltazoHttpApiService.getTaltazoApplicationStatus(vehicleNumber)
    }

    fun fetchAddressList(): LiveData<Outcome<List<DeliveryAddressModel>>> {
        showLoader.value = true
        return taltazoHttpApiService.getAddressList()
    }

    fun refreshAdapter(addresses: List<DeliveryAddressModel>) {
        deliveryAddressAdapter.refresh(addresses)
    }

    /**
     * Sends the application with the RC images picked on the device (images already on the
     * server are not sent again). An application that exists is updated, with the server images
     * the user removed; otherwise a new one is made.
     */
    fun sendTaltazoApplication(
        vehicleNumber: String,
        deliveryAddressId: Long?,
        vehicleClassId: Int?,
        attachments: List<Attachment>,
        deletedImages: HashMap<String, String>,
        isUpdate: Boolean
    ): LiveData<Outcome<TaltazoApplicationResponse>> {
        val partMap = HashMap<String, RequestBody>().apply {
            put("vehicle_number", NetworkUtils.createPartFromString(vehicleNumber))
            deliveryAddressId?.let { put("delivery_address_id", NetworkUtils.createPartFromString(it.toString())) }
            vehicleClassId?.let { put("npci_vehicle_class_id", NetworkUtils.createPartFromString(it.toString())) }
        }
        val imageParts = ArrayList<MultipartBody.Part>()
        attachments.forEach { attachment ->
            val uri = attachment.uri
            if (uri != null && !Patterns.WEB_URL.matcher(uri).matches()) {
                FilePartFactory.createPart("rc_images[]", Uri.parse(uri))?.let { imageParts.add(it) }
            }
        }
        return if (isUpdate) {
            val deleteParts = deletedImages.keys.map { MultipartBody.Part.createFormData("delete_image_ids[]", it) }
            taltazoHttpApiService.updateTaltazoApplication(partMap, deleteParts, imageParts)
        } else {
            taltazoHttpApiService.postTaltazoApplication(partMap, imageParts)
        }
    }
}
