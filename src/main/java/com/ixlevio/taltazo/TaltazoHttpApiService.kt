/*
 * Wraps the HttpApiService calls for vehicle records, their transactions, applications, delivery
 * addresses, certificates and banner data. Each method enqueues its request and returns before the
 * request completes. Results reach callers in one of two ways. Most methods post an EventBus
 * event, either DataManagerEvent or TaltazoManagerNotifier, keyed by a fixed string and carrying
 * the response body or an error message. The rest return a LiveData that later receives an
 * Outcome, with the result in value or the Throwable in error. Each LiveData method builds a new
 * LiveData and Outcome per call, except fetchTaltazoBannerData, which reuses one lazily built
 * field.
 */
package com.ixlevio.taltazo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.address.request.DeliveryAddressRequest
import app.core.Outcome
import app.taltazo.certificate.TaltazoConfirmResponse
import app.network.callback.ApiCallback
import com.ixlevio.taltazo.model.TaltaZo
import com.ixlevio.taltazo.model.FastCertificateUserDetails
import com.ixlevio.taltazo.model.TaltazoBannerCampaignModel
import com.ixlevio.taltazo.model.TaltazoBulkResponse
import com.ixlevio.taltazo.model.TaltazoCertiDownloadResponse
import com.ixlevio.taltazo.model.TaltazoCertiExists
import com.ixlevio.taltazo.model.TaltazoGenerateCerti
import com.ixlevio.taltazo.model.SuccessMessageResponse
import com.ixlevio.taltazo_new.model.DeliveryAddressModel
import com.ixlevio.taltazo_new.model.DeliveryAddressResponse
import com.ixlevio.taltazo_new.model.TaltazoApplicationResponse
import com.ixlevio.taltazo_new.model.TaltazoVehicleApplicationStatusModel
import com.ixlevio.taltazo_new.model.NPCIClassModel
import com.ixlevio.fuel.SendTaltazoApplication
import com.ixlevio.initlializer.notify.DataManagerEvent
import com.ixlevio.initlializer.notify.TaltazoManagerNotifier
import com.ixlevio.network.http.service.HttpApiService
import com.ixlevio.wallet.model.NewPassbookData
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

/**
 * Every Call comes from httpApiService. This class only enqueues those calls and turns their
 * callbacks into events or LiveData values, so request shape, paths and parsing all live in that
 * service.
 */
class TaltazoHttpApiService(val httpApiService: HttpApiService) {

    /** This is taltazo Banner Data **/
    private val taltazoBannerLiveData: MutableLiveData<Outcome<TaltazoBannerCampaignModel>> by lazy { MutableLiveData<Outcome<TaltazoBannerCampaignModel>>() }

    /**
     * One DataManagerEvent is posted whatever the outcome. The failure event carries no payload,
     * and the success event carries the TaltazoBulkResponse body, which may be null.
     */
    fun sendBulkRequest(vehicleNumbers: List<String>) {
        httpApiService.sendBulkTaltazoRequest(vehicleNumbers).enqueue(object :
            ApiCallback<TaltazoBulkResponse>() {
            override fun handleFailure(call: Call<TaltazoBulkResponse>, t: Throwable) {
                EventBus.getDefault().post(DataManagerEvent("taltazo_bulk_request_failure"))
            }

            override fun handleSuccess(
                call: Call<TaltazoBulkResponse>,
                response: Response<TaltazoBulkResponse>
            ) {
                EventBus.getDefault().post(
                    DataManagerEvent(
                        "taltazo_bulk_request_success",
                        response.body()
                    )
                )
            }
        })
    }

    /**
     * Unlike the other event-based methods, this one returns the Call it has already enqueued, so
     * a caller can cancel it. Calling execute or enqueue on it again would throw, because Retrofit
     * allows one execution per Call.
     */
    fun getTaltazoAllItemList(ids: List<String>): Call<List<TaltaZo>> {
        val call = httpApiService.getUnfetchedTaltazoData(ids)
        call.enqueue(object : ApiCallback<List<TaltaZo>>() {
            // The failure key starts with data_card while the success key starts with
            // data_taltazo. Subscribers match these strings exactly, so both must be listed
            // separately.
            override fun handleFailure(call: Call<List<TaltaZo>>, t: Throwable) {
                EventBus.getDefault().post(
                    DataManagerEvent(
                        "data_card_batch_updated_failure",
                        t.message
                    )
                )
            }

            override fun handleSuccess(
                call: Call<List<TaltaZo>>,
                response: Response<List<TaltaZo>>
            ) {

                EventBus.getDefault().post(
                    DataManagerEvent(
                        "data_taltazo_batch_updated_success",
                        response.body()
                    )
                )
            }

        })

        return call
    }

    /**
     * Fetches one taltazo. The failure event has no payload, so subscribers get no reason.
     */
    fun getTaltazoInfoDetail(id: String) {
        // Single-item and batch results both travel as DataManagerEvent. Subscribers tell them
        // apart only by the key string.
        val call = httpApiService.getTaltazoDetailInfo(id)
        call.enqueue(object : ApiCallback<TaltaZo>() {
            override fun handleFailure(call: Call<TaltaZo>, t: Throwable) {
                EventBus.getDefault().post(DataManagerEvent("data_single_taltazo_updated_failure"))
            }

            override fun handleSuccess(
                call: Call<TaltaZo>,
                response: Response<TaltaZo>
            ) {
                EventBus.getDefault().post(
                    DataManagerEvent(
                        "data_single_taltazo_updated_success",
                        response.body()
                    )
                )
            }

        })
    }

    /**
     * Confirmation results come back as DataManagerEvent keys. The success payload is the
     * TaltazoConfirmResponse body.
     */
    fun confirmTaltazo(taltazoId: String) {
        val call = httpApiService.confirmTaltazo(taltazoId)
        call.enqueue(object : ApiCallback<TaltazoConfirmResponse>() {
            override fun handleFailure(call: Call<TaltazoConfirmResponse>, t: Throwable) {
                // The Throwable is dropped here, so subscribers learn only that confirmation
                // failed, not why.
                EventBus.getDefault()
                    .post(DataManagerEvent("data_single_taltazo_confirm_failure"))
            }

            override fun handleSuccess(
                call: Call<TaltazoConfirmResponse>,
                response: Response<TaltazoConfirmResponse>
            ) {
                EventBus.getDefault().post(
                    DataManagerEvent(
                        "data_single_taltazo_confirm_success",
                        response.body()
                    )
                )
            }

        })
    }

    /**
     * page and pageSize go to the service unchanged, with no range checks here. Paging limits are
     * therefore up to the caller and the server.
     */
    fun getTaltazoTransactions(id: String, page: Int, pageSize: Int) {
        val call = httpApiService.getTaltazoTransactions(id, page = page, pageSize = pageSize)
        call.enqueue(object : ApiCallback<List<NewPassbookData>>() {
            override fun handleFailure(call: Call<List<NewPassbookData>>, t: Throwable) {
                // Transaction results go through TaltazoManagerNotifier, not DataManagerEvent, so
                // subscribers must listen for that type.
                EventBus.getDefault().post(
                    TaltazoManagerNotifier(
                        "taltazo_transaction_fetch_failure", t.message
                    )
                )
            }

            override fun handleSuccess(
                call: Call<List<NewPassbookData>>,
                response: Response<List<NewPassbookData>>
            ) {
                // In Retrofit, response.body() is null for a non-2xx response. A subscriber may
                // therefore receive a null list and should check before using it.
                EventBus.getDefault().post(
                    TaltazoManagerNotifier(
                        "taltazo_transaction_fetch_success", response.body()
                    )
                )
            }

        })
    }

    /**
     * Returns at once with a LiveData that holds no value yet. One Outcome is set on it later,
     * from whichever callback runs.
     */
    fun getNPCIClasses(): LiveData<Outcome<List<NPCIClassModel>>> {
        val classDataListLiveData = MutableLiveData<Outcome<List<NPCIClassModel>>>()
        val outputDataWrapper = Outcome<List<NPCIClassModel>>()

        val call = httpApiService.getNpciClasses()

        call.enqueue(object : ApiCallback<List<NPCIClassModel>>() {
            override fun handleSuccess(
                call: Call<List<NPCIClassModel>>,
                response: Response<List<NPCIClassModel>>
            ) {
                // A null body gives an Outcome whose value and error are both null. Observers
                // cannot tell that case from a missing result without checking value.
                outputDataWrapper.value = response.body()
                classDataListLiveData.value = outputDataWrapper
            }

            override fun handleFailure(
                call: Call<List<NPCIClassModel>>,
                t: Throwable
            ) {
                outputDataWrapper.error = t
                classDataListLiveData.value = outputDataWrapper
            }
        })

        return classDataListLiveData
    }

    /**
     * JSON variant: sends a SendTaltazoApplication for an existing taltazoId and reports through
     * TaltazoManagerNotifier events. The multipart overload below returns a LiveData instead.
     */
    fun postTaltazoApplication(
        taltazoId: String,
        sendTaltazoApplication: SendTaltazoApplication
    ) {
        // The JSON overload needs an existing taltazoId. The SendTaltazoApplication object is
        // passed to sendFastApplication as the request body.
        val call = httpApiService.sendFastApplication(
            taltazoId = taltazoId,
            sendTaltazoApplication = sendTaltazoApplication
        )

        call.enqueue(object : ApiCallback<ResponseBody>() {
            override fun handleFailure(call: Call<ResponseBody>, t: Throwable) {
                EventBus.getDefault().post(
                    TaltazoManagerNotifier(
                        "taltazo_application_sent_failure",
                        t.message
                    )
                )
            }

            override fun handleSuccess(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // The status code is checked before treating the call as sent, so a non-2xx
                // response that reaches handleSuccess still ends as a failure event.
                if (!response.isSuccessful) {
                    // A refused application carries the server's reason as {"message": ...}.
                    val reason = Regex("\"message\"\\s*:\\s*\"([^\"]*)\"")
                        .find(response.errorBody()?.string() ?: "")?.groupValues?.get(1)
                    // For an error body {"message": "Limit reached"}, the regex captures Limit
                    // reached. The capture stops at the first following quote. With no error body,
                    // or no match, the HTTP reason phrase from response.message() is sent instead.
                    // errorBody().string() consumes the body, so it cannot be read again after
                    // this.
                    EventBus.getDefault().post(TaltazoManagerNotifier("taltazo_application_sent_failure", reason ?: response.message()))
                    // Returning here keeps the success event from also being posted for a refused
                    // application.
                    return
                }
                // The success event has no payload, and the ResponseBody is never read.
                // Subscribers learn only that the server accepted the application.
                EventBus.getDefault()
                    .post(TaltazoManagerNotifier("taltazo_application_sent_success"))
            }

        })

    }

    /**
     * Both outcomes post a TaltazoManagerNotifier. Success carries no payload, and failure carries
     * only t.message, which may be null.
     */
    fun blockTaltazo(id: String) {
        val call = httpApiService.blockTaltazo(id = id)

        call.enqueue(object : ApiCallback<ResponseBody>() {
            override fun handleFailure(call: Call<ResponseBody>, t: Throwable) {
                EventBus.getDefault()
                    .post(TaltazoManagerNotifier("taltazo_block_failure", t.message))
            }

            override fun handleSuccess(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // Any response reaching handleSuccess counts as blocked. Its body and status code
                // are not inspected here.
                EventBus.getDefault().post(TaltazoManagerNotifier("taltazo_block_success"))
            }

        })

    }

    /**
     * Mirrors blockTaltazo, using the unblock event keys.
     */
    fun unblockTaltazo(id: String) {
        val call = httpApiService.unblockTaltazo(id = id)

        call.enqueue(object : ApiCallback<ResponseBody>() {
            override fun handleFailure(call: Call<ResponseBody>, t: Throwable) {
                EventBus.getDefault()
                    .post(TaltazoManagerNotifier("taltazo_unblock_failure", t.message))
            }

            override fun handleSuccess(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                EventBus.getDefault().post(TaltazoManagerNotifier("taltazo_unblock_success"))
            }

        })

    }

    /**
     * Each call creates a new LiveData and starts its own request. Observers of a LiveData from an
     * earlier call never see results of later calls, so a refresh means observing the new return
     * value.
     */
    fun getAddressList(): LiveData<Outcome<List<DeliveryAddressModel>>> {
        val addressListLiveData = MutableLiveData<Outcome<List<DeliveryAddressModel>>>()
        val outputDataWrapper = Outcome<List<DeliveryAddressModel>>()

        val call = httpApiService.getDeliveryAddressList()

        call.enqueue(object : ApiCallback<List<DeliveryAddressModel>>() {
            override fun handleSuccess(
                call: Call<List<DeliveryAddressModel>>,
                response: Response<List<DeliveryAddressModel>>
            ) {
                // The list may be null when the body is null. error then stays unset.
                outputDataWrapper.value = response.body()
                addressListLiveData.value = outputDataWrapper

            }

            override fun handleFailure(
                call: Call<List<DeliveryAddressModel>>,
                t: Throwable
            ) {
                outputDataWrapper.error = t
                addressListLiveData.value = outputDataWrapper

            }

        })


        return addressListLiveData
    }

    /**
     * Same flow as getAddressList, except that the request body is the DeliveryAddressRequest and
     * the reply is unwrapped.
     */
    fun addAddress(deliveryAddressRequest: DeliveryAddressRequest): LiveData<Outcome<DeliveryAddressModel>> {

        val addressLiveData = MutableLiveData<Outcome<DeliveryAddressModel>>()
        val outputDataWrapper = Outcome<DeliveryAddressModel>()

        val call = httpApiService.addDeliveryAddress(deliveryAddressRequest = deliveryAddressRequest)

        call.enqueue(object : ApiCallback<DeliveryAddressResponse>() {
            override fun handleSuccess(
                call: Call<DeliveryAddressResponse>,
                response: Response<DeliveryAddressResponse>
            ) {
                // Only the address field of DeliveryAddressResponse reaches observers. A null body
                // or a null address gives an Outcome with neither value nor error set.
                outputDataWrapper.value = response.body()?.address
                addressLiveData.value = outputDataWrapper

            }

            override fun handleFailure(
                call: Call<DeliveryAddressResponse>,
                t: Throwable
            ) {
                outputDataWrapper.error = t
                addressLiveData.value = outputDataWrapper

            }

        })


        return addressLiveData
    }

    /**
     * Differs from addAddress only in passing id so the service can target an existing address.
     * The reply is unwrapped the same way.
     */
    fun updateAddress(deliveryAddressRequest: DeliveryAddressRequest, id: Int): LiveData<Outcome<DeliveryAddressModel>> {

        val addressLiveData = MutableLiveData<Outcome<DeliveryAddressModel>>()
        val outputDataWrapper = Outcome<DeliveryAddressModel>()

        val call = httpApiService.updateDeliveryAddress(id = id, deliveryAddressRequest = deliveryAddressRequest)

        call.enqueue(object : ApiCallback<DeliveryAddressResponse>() {
            override fun handleSuccess(
                call: Call<DeliveryAddressResponse>,
                response: Response<DeliveryAddressResponse>
            ) {
                outputDataWrapper.value = response.body()?.address
                addressLiveData.value = outputDataWrapper

            }

            override fun handleFailure(
                call: Call<DeliveryAddressResponse>,
                t: Throwable
            ) {
                outputDataWrapper.error = t
                addressLiveData.value = outputDataWrapper

            }

        })


        return addressLiveData
    }

    fun getTaltazoCertiExists(id: String){
        val call = httpApiService.getTaltazoCertiExists(id)
        call.enqueue(object: ApiCallback<TaltazoCertiExists>(){
            override fun handleFailure(call: Call<TaltazoCertiExists>, t: Throwable) {
                EventBus.getDefault().post(TaltazoManagerNotifier("TALTAZO_CERTI_EXISTS_FAILURE", t.message))
            }

            override fun handleSuccess(
                call: Call<TaltazoCertiExists>,
                response: Response<TaltazoCertiExists>
            ) {
                val exists = response.body()
                // A reply that no certificate exists goes the failure way, which offers to make one.
                if (exists?.success == true) {
                    // The success event carries the whole TaltazoCertiExists object, not just a
                    // flag. A body with success false or null, or a null body, lands in the else
                    // branch. There the payload is only the message string, which may be null.
                    EventBus.getDefault().post(TaltazoManagerNotifier("TALTAZO_CERTI_EXISTS_SUCCESS", exists))
                } else {
                    EventBus.getDefault().post(TaltazoManagerNotifier("TALTAZO_CERTI_EXISTS_FAILURE", exists?.message))
                }
            }

        })
    }

    /**
     * Generates a certificate for id from taltazoGenerateCerti. The success payload is the
     * SuccessMessageResponse body, which may be null.
     */
    fun getTaltazoCertiGenerate(id: String, taltazoGenerateCerti: TaltazoGenerateCerti){
        // id and taltazoGenerateCerti are handed to the service as they are. Nothing here checks
        // the generate request before it is sent.
        val call = httpApiService.getTaltazoCertiGenerate(id,taltazoGenerateCerti)
        call.enqueue(object: ApiCallback<SuccessMessageResponse>(){
            override fun handleFailure(
                call: Call<SuccessMessageResponse>,
                t: Throwable
            ) {
                EventBus.getDefault().post(TaltazoManagerNotifier("TALTAZO_CERTI_GENERATE_FAILURE", t.message))
            }

            override fun handleSuccess(
                call: Call<SuccessMessageResponse>,
                response: Response<SuccessMessageResponse>
            ) {
                // The certificate event keys are upper case, unlike the other keys in this class.
                // Subscribers must match their exact case.
                EventBus.getDefault().post(TaltazoManagerNotifier("TALTAZO_CERTI_GENERATE_SUCCESS", response.body()))
            }

        })

    }

    /**
     * The success payload is the TaltazoCertiDownloadResponse body. It is not downloaded here.
     */
    fun getTaltazoCertiDownload(id: String){
        val call = httpApiService.getTaltazoCertiDownload(id)
        call.enqueue(object: ApiCallback<TaltazoCertiDownloadResponse>(){
            override fun handleFailure(
                call: Call<TaltazoCertiDownloadResponse>,
                t: Throwable
            ) {
                EventBus.getDefault().post(TaltazoManagerNotifier("TALTAZO_CERTI_DOWNLOAD_URL_FAILURE", t.message))
            }

            override fun handleSuccess(
                call: Call<TaltazoCertiDownloadResponse>,
                response: Response<TaltazoCertiDownloadResponse>
            ) {
                // Only the body of the response is forwarded. Fetching the file itself is left to
                // whoever subscribes to this key.
                EventBus.getDefault().post(TaltazoManagerNotifier("TALTAZO_CERTI_DOWNLOAD_URL_SUCCESS", response.body()))
            }

        })



    }

    /**
     * Shares its name with the JSON overload but has a different contract. The parts go through
     * postTaltazoPayment, and the result comes back as a LiveData holding an Outcome rather than
     * as an event.
     */
    fun postTaltazoApplication(
        partMap: HashMap<String, RequestBody>,
        attachmentPartsList: ArrayList<MultipartBody.Part>
    ): LiveData<Outcome<TaltazoApplicationResponse>> {
        val paymentLinkLiveData = MutableLiveData<Outcome<TaltazoApplicationResponse>>()
        val outputDataWrapper = Outcome<TaltazoApplicationResponse>()

        val call = httpApiService.postTaltazoPayment(partMap, attachmentPartsList)

        call.enqueue(object : ApiCallback<TaltazoApplicationResponse>() {
            override fun handleSuccess(
                call: Call<TaltazoApplicationResponse>,
                response: Response<TaltazoApplicationResponse>
            ) {
                // A null body leaves both value and error null, so observers see neither a result
                // nor a failure.
                outputDataWrapper.value = response.body()
                paymentLinkLiveData.value = outputDataWrapper

            }

            override fun handleFailure(call: Call<TaltazoApplicationResponse>, t: Throwable) {
                outputDataWrapper.error = t
                paymentLinkLiveData.value = outputDataWrapper

            }
        })

        return paymentLinkLiveData
    }

    /**
     * Every call starts a new request but returns the same shared LiveData. Observers from earlier
     * calls also receive each new banner. A late observer is handed the last banner set, since
     * LiveData replays its current value on subscribe.
     */
    fun fetchTaltazoBannerData(): LiveData<Outcome<TaltazoBannerCampaignModel>> {

        val call = httpApiService.getTaltazoBannerData()

        call.enqueue(object : ApiCallback<TaltazoBannerCampaignModel>() {
            override fun handleSuccess(call: Call<TaltazoBannerCampaignModel>, response: Response<TaltazoBannerCampaignModel>) {
                val taltazoBanner = response.body()
                // A null body sets nothing. Observers keep the previous banner, or on the first
                // call get no value at all.
                taltazoBanner?.let {
                    // A fresh Outcome is built for each response. This stops a later response from
                    // changing an Outcome object already delivered to observers.
                    val outputDataWrapper = Outcome<TaltazoBannerCampaignModel>()
                    outputDataWrapper.value = taltazoBanner
                    taltazoBannerLiveData.value = outputDataWrapper
                }
            }

            override fun handleFailure(call: Call<TaltazoBannerCampaignModel>, t: Throwable) {

            }
        })


        return taltazoBannerLiveData
    }

    /**
     * Returns MutableLiveData rather than LiveData, so callers can also set values on it.
     */
    fun getTaltazoApplicationStatus(vehicleNumber: String): MutableLiveData<Outcome<TaltazoVehicleApplicationStatusModel>> {
        val taltazoApplicationStatusLiveData =
            MutableLiveData<Outcome<TaltazoVehicleApplicationStatusModel>>()
        val outputDataWrapper = Outcome<TaltazoVehicleApplicationStatusModel>()

        val call = httpApiService.checkVehicleTaltazoApplicationStatus(vehicleNumber)

        call.enqueue(object : ApiCallback<TaltazoVehicleApplicationStatusModel>() {
            override fun handleSuccess(
                call: Call<TaltazoVehicleApplicationStatusModel>,
                response: Response<TaltazoVehicleApplicationStatusModel>
            ) {
                outputDataWrapper.value = response.body()
                taltazoApplicationStatusLiveData.value = outputDataWrapper
            }

            override fun handleFailure(
                call: Call<TaltazoVehicleApplicationStatusModel>,
                t: Throwable
            ) {
                // A cause of "404" means no application exists for this vehicle
                if (t.cause?.toString() == 404.toString()) {
                    // With both value and error null, observers can tell three cases apart. Both
                    // null means no application exists, a set value means a fetched status, and a
                    // set error means any other failure. The check compares the string form of
                    // t.cause with the text 404, so it matches only a cause whose toString() is
                    // exactly that.
                    outputDataWrapper.value = null
                    outputDataWrapper.error = null
                    taltazoApplicationStatusLiveData.value = outputDataWrapper
                } else {
                    // value is not touched here. It is still null because this Outcome was created
                    // for this call.
                    outputDataWrapper.error = t
                    taltazoApplicationStatusLiveData.value = outputDataWrapper
                }
            }
        })

        return taltazoApplicationStatusLiveData
    }

    /**
     * deleteAttachments and attachmentPartsList are sent as separate part lists in that order,
     * along with partMap. The result flows through a new LiveData per call, as in the multipart
     * postTaltazoApplication.
     */
    fun updateTaltazoApplication(
        partMap: HashMap<String, RequestBody>,
        deleteAttachments: List<MultipartBody.Part>,
        attachmentPartsList: ArrayList<MultipartBody.Part>
    ): LiveData<Outcome<TaltazoApplicationResponse>> {
        val paymentLinkLiveData = MutableLiveData<Outcome<TaltazoApplicationResponse>>()
        val outputDataWrapper = Outcome<TaltazoApplicationResponse>()

        val call = httpApiService.updateTaltazoPayment(partMap, deleteAttachments, attachmentPartsList)

        call.enqueue(object : ApiCallback<TaltazoApplicationResponse>() {
            override fun handleSuccess(
                call: Call<TaltazoApplicationResponse>,
                response: Response<TaltazoApplicationResponse>
            ) {
                // value may be null for a null body, with error left unset.
                outputDataWrapper.value = response.body()
                paymentLinkLiveData.value = outputDataWrapper

            }

            override fun handleFailure(call: Call<TaltazoApplicationResponse>, t: Throwable) {
                outputDataWrapper.error = t
                paymentLinkLiveData.value = outputDataWrapper

            }
        })

        return paymentLinkLiveData
    }

    /**
     * The success payload is the FastCertificateUserDetails body, which may be null. A failure
     * carries t.message.
     */
    fun getTaltazoCertiUserDetails(id: String){
        // Reports through TaltazoManagerNotifier with upper-case keys, like the other certificate
        // methods. Subscribers must use the exact TALTAZO_CERTI_USER strings.
        val call = httpApiService.getTaltazoCertiUserDetails(id)
        call.enqueue(object: ApiCallback<FastCertificateUserDetails>(){
            override fun handleFailure(
                call: Call<FastCertificateUserDetails>,
                t: Throwable
            ) {
                EventBus.getDefault().post(TaltazoManagerNotifier("TALTAZO_CERTI_USER_FAILURE", t.message))
            }

            override fun handleSuccess(
                call: Call<FastCertificateUserDetails>,
                response: Response<FastCertificateUserDetails>
            ) {
                EventBus.getDefault().post(TaltazoManagerNotifier("TALTAZO_CERTI_USER_SUCCESS", response.body()))
                }

        })
    }


}
