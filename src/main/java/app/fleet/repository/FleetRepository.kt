/*
 * Wraps the HTTP service for fleet cards and vehicles. Each public method builds one call,
 * enqueues it at once and returns before the answer arrives. Results reach the rest of the app
 * through the default EventBus as NetworkException, PassbookEvent, DataManagerEvent or
 * HistoryException objects, each built from a string label and usually a payload. fetchMarketCards
 * is the exception: it answers through a lambda instead. Card-changing methods record the endpoint
 * and request in a per-card map before sending and clear it from their callbacks, and
 * fetchPassbookPage clears that map too. Time arguments arrive in milliseconds and are sent as
 * whole seconds.
 */
package app.fleet.repository

import com.ixlevio.cards.model.CardDetailResponse
import com.ixlevio.cards.model.CardPassbook
import com.ixlevio.cards.model.CardTransactionRequest
import com.ixlevio.cards.model.MobileNumberChangeRequest
import com.ixlevio.cards.service.CardDefaultResponse
import com.ixlevio.cards.service.ChangeVehicleRequest
import com.ixlevio.initlializer.notify.DataManagerEvent
import com.ixlevio.landing.dashboard.model.offercard.MarketCardResponse
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import com.ixlevio.network.http.service.HttpApiService
import com.ixlevio.vehicle1.history.GetCoordinateAddress
import com.ixlevio.vehicle1.history.PolylineList
import com.ixlevio.vehicle1.history.geofencehistorymodel.GeofenceHistory
import com.ixlevio.vehicle1.history.timelineresponsemodel.TimeLineResponse
import com.ixlevio.vehicle1.model.VehicleIcon
import com.ixlevio.vehicle1.passbook.PassbookController
import com.ixlevio.vehicle1.sharelocation.model.ShareLocationResponse
import app.exception.NetworkException
import app.history.error.HistoryException
import app.history.error.PassbookEvent
import app.network.callback.ApiCallback
import app.network.holder.ValueHolder
import androidx.lifecycle.MutableLiveData
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Runs calls through httpApiService and reports each outcome through EventBus.getDefault().post(...) under a string
 * label. Card actions also keep an entry in pendingRequests, keyed by card id, while the outcome
 * is open. A failure or a decline removes the entry. An approved result from unblock, withdraw,
 * block or add money leaves it in place.
 */
class FleetRepository(private val httpApiService: HttpApiService) {

    init {
        MutableLiveData<Any>()
    }

    // Request details per card, keyed by buildRequestKey()
    private val pendingRequests = HashMap<String, ValueHolder>()

    /**
     * The id is appended to a fixed prefix, so 42 gives "card_req_42". A null id gives
     * "card_req_null", so every call made with a null card id shares that one entry.
     */
    private fun buildRequestKey(requestId: Long?): String{
        return "card_req_$requestId"
    }

    /**
     * Keeps at most one entry per card: a later action on the same card replaces the holder an
     * earlier action stored under the same key.
     */
    private fun putRequest(requestId: Long?, valueHolder: ValueHolder) {
        pendingRequests[buildRequestKey(requestId)] = valueHolder
    }

    /**
     * Removing a key that is absent does nothing, so callbacks can call this even after another
     * path has already cleared the entry.
     */
    private fun removeRequest(requestId: Long?) {
        pendingRequests.remove(buildRequestKey(requestId))
    }

    fun unblockCard(cardId: Long?) {
        // The entry is stored before enqueue, so it already exists by the time either callback
        // runs and removes it.
        putRequest(cardId, ValueHolder("v2/expense_engine/card/{id}/unblock"))
        httpApiService.unblockCard(cardId).enqueue(object : ApiCallback<CardDetailResponse>() {
            override fun handleFailure(call: Call<CardDetailResponse>, t: Throwable) {
                // The failure payload is t.message with no fallback, so it can be null. The other
                // card actions fall back to t.toString().
                EventBus.getDefault().post(NetworkException("unblock_card_ceclined", t.message))
                removeRequest(cardId)
            }

            override fun handleSuccess(
                call: Call<CardDetailResponse>,
                response: Response<CardDetailResponse>
            ) {
                val cardDetailResponse = response.body()
                // Approval needs a non-null body with isSuccess set. A null body goes to the
                // decline branch, where the safe call makes the payload null.
                if(cardDetailResponse != null && cardDetailResponse.isSuccess!!) {
                    // The approved event carries the whole CardDetailResponse as its payload.
                    EventBus.getDefault().post(NetworkException("unblock_card_approved", response.body()))
                }
                else {
                    EventBus.getDefault().post(NetworkException("unblock_card_ceclined", cardDetailResponse?.message))
                    removeRequest(cardId)
                }

            }

        })
    }

    fun withdrawMoney(cardId: Long?, cardTransactionRequest: CardTransactionRequest) {
        // The holder keeps the CardTransactionRequest as well as the endpoint, so the entry
        // records exactly what was sent.
        putRequest(cardId, ValueHolder("v2/expense_engine/card/{id}/withdraw_money", cardTransactionRequest))
        httpApiService.withdrawMoney(cardId,  cardTransactionRequest).enqueue(object : ApiCallback<CardDetailResponse>() {
            override fun handleFailure(call: Call<CardDetailResponse>, t: Throwable) {
                // Withdraw outcomes post under "remove_money_*" labels, so subscribers must listen
                // for those strings rather than a withdraw name.
                EventBus.getDefault().post(NetworkException("remove_money_declined", t.message ?: t.toString()))
                removeRequest(cardId)
            }

            override fun handleSuccess(
                call: Call<CardDetailResponse>,
                response: Response<CardDetailResponse>
            ) {
                val cardDetailResponse = response.body()
                // This uses the same approval test as unblockCard: the body must be non-null and
                // isSuccess must be set.
                if(cardDetailResponse != null && cardDetailResponse.isSuccess!!) {
                    EventBus.getDefault().post(NetworkException("remove_money_approved", response.body()))
                } else {
                    EventBus.getDefault().post(NetworkException("remove_money_declined", cardDetailResponse?.message))
                    removeRequest(cardId)
                }
            }

        })
    }

    /**
     * Unlike unblock, withdraw and add money, approval here is tested with isSuccess == true. A
     * body whose isSuccess is null is therefore treated as a decline.
     */
    fun blockCard(cardId: Long?) {
        putRequest(cardId, ValueHolder("v2/expense_engine/card/{id}/block"))
        httpApiService.blockCard(cardId).enqueue(object : ApiCallback<CardDetailResponse>() {
            override fun handleFailure(call: Call<CardDetailResponse>, t: Throwable) {
                EventBus.getDefault().post(NetworkException("block_card_declined", t.message ?: t.toString()))
                removeRequest(cardId)
            }

            override fun handleSuccess(
                call: Call<CardDetailResponse>,
                response: Response<CardDetailResponse>
            ) {
                // When body() gives null, the result is reported as declined and the entry is
                // removed.
                response.body()?.let { cardDetailResponse ->
                    if(cardDetailResponse.isSuccess == true) {
                        EventBus.getDefault().post(NetworkException("block_card_approved", cardDetailResponse))
                    } else {
                        EventBus.getDefault().post(NetworkException("block_card_declined", cardDetailResponse.message))
                        removeRequest(cardId)
                    }
                } ?: run {
                    // This decline carries a null payload, so subscribers to "block_card_declined"
                    // must accept a missing message.
                    EventBus.getDefault().post(NetworkException("block_card_declined", null))
                    removeRequest(cardId)
                }
            }

        })
    }

    fun removeVehicle(cardId: Long?, vehicleId: Long?) {
        // Only cardId is sent to the service, and cardId is also the payload kept in the holder.
        putRequest(cardId, ValueHolder("v2/expense_engine/card/{id}/disassociate_vehicle", cardId))
        httpApiService.removeVehicleNumber(cardId).enqueue(object : ApiCallback<CardDefaultResponse>() {
            override fun handleFailure(call: Call<CardDefaultResponse>, t: Throwable) {
                // The entry is removed before posting, the reverse of the money and block methods.
                // A subscriber running on the posting thread therefore already finds it gone.
                removeRequest(cardId)
                EventBus.getDefault().post(NetworkException("vehicle_deletion_declined", t.message ?: t.toString()))
            }

            override fun handleSuccess(
                call: Call<CardDefaultResponse>,
                response: Response<CardDefaultResponse>
            ) {
                // Any response reaching handleSuccess is reported as approved. body() is not
                // inspected.
                removeRequest(cardId)
                EventBus.getDefault().post(NetworkException("vehicle_deletion_approved"))
            }

        })
    }

    /**
     * No pendingRequests entry is kept for this call. The call is returned already enqueued;
     * Retrofit lets a Call run only once, so the caller may cancel it but must not enqueue or
     * execute it again.
     */
    fun generateShareLocationLink(vehicleId: Long?, expiryTime: Long?): Call<*> {

      // expiryTime must not be null. It is turned from milliseconds into whole seconds by integer
      // division, so 90_500 becomes 90 and the remainder is dropped.
      val shareLocationLinkCall = httpApiService.shareLocationLinkGeneration(vehicleId, expiryTime!! / 1000)
        shareLocationLinkCall.enqueue(object : ApiCallback<ShareLocationResponse>(){
            override fun handleFailure(
                call: Call<ShareLocationResponse>,
                e: Throwable
            ) {
                // The payload falls back to e.toString() when the throwable has no message, so it
                // is never null.
                EventBus.getDefault().post(PassbookEvent("link_generation_failure", e.message ?: e.toString()))
            }

            // In the failure branch the payload is response.message(), the HTTP status text, not a
            // message from the body.
            override fun handleSuccess(
                call: Call<ShareLocationResponse>,
                response: Response<ShareLocationResponse>
            ) {
                // A refused request (an expiry in the past) has no link to show.
                EventBus.getDefault().post(
                    if (response.isSuccessful && response.body() != null) PassbookEvent("link_generation_success", response.body())
                    else PassbookEvent("link_generation_failure", response.message()))
            }

        })

        return shareLocationLinkCall
    }

    fun addMoney(cardId: Long?, cardTransactionRequest: CardTransactionRequest) {
        // Mirrors withdrawMoney with the add_money endpoint and "add_money_*" labels. The holder
        // keeps the CardTransactionRequest, and the approval test is the same.
        putRequest(cardId, ValueHolder("v2/expense_engine/card/{id}/add_money", cardTransactionRequest))
        httpApiService.addMoney(cardId, cardTransactionRequest).enqueue(object : ApiCallback<CardDetailResponse>() {
            override fun handleFailure(call: Call<CardDetailResponse>, t: Throwable) {
                EventBus.getDefault().post(NetworkException("add_money_declined", t.message ?: t.toString()))
                removeRequest(cardId)
            }

            override fun handleSuccess(
                call: Call<CardDetailResponse>,
                response: Response<CardDetailResponse>
            ) {
                val cardDetailResponse = response.body()
                if(cardDetailResponse != null && cardDetailResponse.isSuccess!!) {
                    EventBus.getDefault().post(NetworkException("add_money_approved", response.body()))
                } else {
                    EventBus.getDefault().post(NetworkException("add_money_declined", cardDetailResponse?.message))
                    removeRequest(cardId)
                }
            }

        })
    }

    /**
     * Both bounds are truncated to whole seconds before sending, so 1_700_500 ms becomes 1_700 s.
     * Results post as PassbookEvent under "history_data_*".
     */
    fun fetchVehiclePolyline(
        vehicleId: Long,
        startTime: Long,
        startTimeCap: Long
    ) {
        httpApiService.getVehiclePolylineData(
            vehicleId,
            TimeUnit.MILLISECONDS.toSeconds(startTime),
            TimeUnit.MILLISECONDS.toSeconds(startTimeCap)
        ).enqueue(object : ApiCallback<PolylineList>() {
            override fun handleFailure(call: Call<PolylineList>, t: Throwable) {
                EventBus.getDefault()
                    .post(PassbookEvent("history_data_not_received", t.message ?: t.toString()))
            }

            override fun handleSuccess(
                call: Call<PolylineList>,
                response: Response<PolylineList>
            ) {
                // A success with a null body posts nothing. A subscriber waiting for either
                // history label then gets no event at all.
                response.body()?.let { polylineList ->
                    EventBus.getDefault()
                        .post(PassbookEvent("history_data_received", polylineList))
                }
            }
        })
    }

    /**
     * Nothing is stored, yet the card's entry is cleared on both outcomes. An entry left by an
     * approved unblock, withdraw, block or add money is dropped once a page arrives or fails.
     */
    fun fetchPassbookPage(cardId: Long?, pagination: Int, sortBy: Int) {
        httpApiService.paginate(cardId, pagination, sortBy).enqueue(object : ApiCallback<CardPassbook>() {
            override fun handleFailure(call: Call<CardPassbook>, t: Throwable) {
                removeRequest(cardId)
                EventBus.getDefault().post(NetworkException("paginated_data_not_received", t.message ?: t.toString()))
            }

            override fun handleSuccess(
                call: Call<CardPassbook>,
                response: Response<CardPassbook>
            ) {
                removeRequest(cardId)
                // body() is posted as it stands, so "paginated_data_received" can carry null.
                EventBus.getDefault().post(NetworkException("paginated_data_received", response.body()))
            }

        })
    }

    /**
     * The response is posted together with passbookType, so the payload names the PassbookType the
     * request was made for.
     */
    fun fetchVehicleTimeline(
        vehicleId: Long,
        startTime: Long,
        startTimeCap: Long,
        passbookType: PassbookController.PassbookType
    ) {
        httpApiService.getVehicleTimeLineData(
            vehicleId,
            TimeUnit.MILLISECONDS.toSeconds(startTime),
            TimeUnit.MILLISECONDS.toSeconds(startTimeCap)
        ).enqueue(object : ApiCallback<TimeLineResponse>() {
            override fun handleFailure(call: Call<TimeLineResponse>, t: Throwable) {
                EventBus.getDefault()
                    .post(PassbookEvent("timeline_data_not_received", t.message ?: t.toString()))
            }

            override fun handleSuccess(
                call: Call<TimeLineResponse>,
                response: Response<TimeLineResponse>
            ) {
                // A null body posts nothing, so neither timeline label reaches subscribers in that
                // case.
                response.body()?.let { timelineResponse ->
                    EventBus.getDefault()
                        .post(PassbookEvent("timeline_data_received", passbookType, timelineResponse))
                }
            }
        })
    }

    /**
     * Sends a fourth argument, 1, that fetchVehicleTimeline does not. It posts under the same
     * "timeline_data_received" label but without a PassbookType, so subscribers see both kinds
     * under one label.
     */
    fun fetchVehicleTimelineSummary(vehicleId: Long, startTime: Long, startTimeCap: Long) {
        httpApiService.getVehicleTimeLineData(
            vehicleId,
            TimeUnit.MILLISECONDS.toSeconds(startTime),
            TimeUnit.MILLISECONDS.toSeconds(startTimeCap),
            1
        ).enqueue(object : ApiCallback<TimeLineResponse>() {
            override fun handleFailure(call: Call<TimeLineResponse>, t: Throwable) {
                EventBus.getDefault()
                    .post(PassbookEvent("timeline_data_not_received", t.message ?: t.toString()))
            }

            override fun handleSuccess(
                call: Call<TimeLineResponse>,
                response: Response<TimeLineResponse>
            ) {
                response.body()?.let { timelineResponse ->
                    EventBus.getDefault()
                        .post(PassbookEvent("timeline_data_received",  timelineResponse))
                }
            }
        })
    }

    fun updateAssociatedVehicle(cardId: Long?, vehicleId: Long?) {
        // The holder keeps vehicleId, and the same value is wrapped in ChangeVehicleRequest.
        // vehicleId must not be null.
        putRequest(cardId, ValueHolder("v2/expense_engine/card/{id}/update_associated_vehicle", vehicleId))
        httpApiService.updateVehicle(cardId, ChangeVehicleRequest(vehicleId!!)).enqueue(object : ApiCallback<CardDefaultResponse>() {
            override fun handleFailure(call: Call<CardDefaultResponse>, t: Throwable) {
                removeRequest(cardId)
                EventBus.getDefault().post(NetworkException("vehicle_updation_declined", t.message ?: t.toString()))
            }

            override fun handleSuccess(
                call: Call<CardDefaultResponse>,
                response: Response<CardDefaultResponse>
            ) {
                // Any response reaching handleSuccess clears the entry and reports approval
                // without reading body().
                removeRequest(cardId)
                EventBus.getDefault().post(NetworkException("vehicle_updation_approved"))
            }

        })
    }

    fun changeMobileNumber(cardId: Long?, mobileNumberChangeRequest: MobileNumberChangeRequest) {
        // The MobileNumberChangeRequest is kept with the entry. As with the vehicle methods, the
        // entry is cleared on every outcome, approval included.
        putRequest(cardId, ValueHolder("v2/expense_engine/card/{id}/change_notifying_msisdn", mobileNumberChangeRequest))
        httpApiService.changeMobileNumber(cardId, mobileNumberChangeRequest).enqueue(object : ApiCallback<CardDefaultResponse>() {
            override fun handleFailure(call: Call<CardDefaultResponse>, t: Throwable) {
                removeRequest(cardId)
                EventBus.getDefault().post(NetworkException("change_mobile_number_declined", t.message ?: t.toString()))
            }

            override fun handleSuccess(
                call: Call<CardDefaultResponse>,
                response: Response<CardDefaultResponse>
            ) {
                // Clearing happens before posting, so a subscriber on the posting thread sees no
                // entry left.
                removeRequest(cardId)
                EventBus.getDefault().post(NetworkException("change_mobile_number_approved"))
            }

        })
    }

    /**
     * The Call is returned already enqueued, as in generateShareLocationLink. Results post as
     * DataManagerEvent under "data_vehicle_batch_updated_*", and body() on success may be null.
     */
    fun fetchUnfetchedVehiclesByIds(idList: List<Long>): Call<List<Vehicle>> {
        val unfetchedVehicleCall = httpApiService.getUnfetchedVehicleData(idList)
        unfetchedVehicleCall.enqueue(object : ApiCallback<List<Vehicle>>() {
            override fun handleFailure(call: Call<List<Vehicle>>, t: Throwable) {
                EventBus.getDefault()
                    .post(DataManagerEvent("data_vehicle_batch_updated_failure", t.message ?: t.toString()))
            }

            override fun handleSuccess(
                call: Call<List<Vehicle>>,
                response: Response<List<Vehicle>>
            ) {
                EventBus.getDefault().post(DataManagerEvent("data_vehicle_batch_updated_success", response.body()))
            }
        })
        return unfetchedVehicleCall
    }

    fun fetchUnfetchedVehicles(): Call<List<Vehicle>> {
        // This uses the service overload with no id list. Success posts body() unchecked under
        // "data_vehicle_index_updated_success".
        val unfetchedVehicleCall = httpApiService.getUnfetchedVehicleData()
        unfetchedVehicleCall.enqueue(object : ApiCallback<List<Vehicle>>() {
            override fun handleFailure(call: Call<List<Vehicle>>, t: Throwable) {

            }

            override fun handleSuccess(
                call: Call<List<Vehicle>>,
                response: Response<List<Vehicle>>
            ) {
                EventBus.getDefault().post(DataManagerEvent("data_vehicle_index_updated_success", response.body()))
            }
        })
        return unfetchedVehicleCall
    }

    /**
     * The result goes out under "data_single_vehicle_updated_*". A null body() on success is passed
     * along as it stands.
     */
    fun fetchVehicleDetail(vehicleId: Long?): Call<*> {
        // The returned Call is the enqueued one, so the caller may cancel it but not run it again.
        val unfetchedVehicleCall = httpApiService.getVehicleDetailFromId(vehicleId)
        unfetchedVehicleCall.enqueue(object : ApiCallback<Vehicle>() {
            override fun handleFailure(call: Call<Vehicle>, t: Throwable) {
                    EventBus.getDefault().post(
                        DataManagerEvent("data_single_vehicle_updated_failure", t.message ?: t.toString())
                    )
            }

            override fun handleSuccess(
                call: Call<Vehicle>,
                response: Response<Vehicle>
            ) {
                EventBus.getDefault().post(
                    DataManagerEvent("data_single_vehicle_updated_success", response.body()))
            }
        })
        return unfetchedVehicleCall
    }

    fun fetchGeofenceHistory(vehicleId: Long, startTime: Long, startTimeCap: Long) {
        // Passes a fourth argument, 1, and posts without a PassbookType.
        // fetchGeofenceHistoryForPassbook omits the 1 and adds the type, yet both use the same
        // labels.
        httpApiService.getGeofenceHistoryData(vehicleId, TimeUnit.MILLISECONDS.toSeconds(startTime),
            TimeUnit.MILLISECONDS.toSeconds(startTimeCap), 1).enqueue(object: ApiCallback<GeofenceHistory>(){
            override fun handleFailure(call: Call<GeofenceHistory>, t: Throwable) {
                EventBus.getDefault().post(PassbookEvent("geofence_history_data_not_received", t.message ?: t.toString()))
            }

            override fun handleSuccess(call: Call<GeofenceHistory>, response: Response<GeofenceHistory>) {
                // A null body posts nothing.
                response.body()?.let{geofenceHistory ->
                  EventBus.getDefault().post(PassbookEvent("geofence_history_data_received", geofenceHistory))
                }
            }

        })
    }

    fun fetchGeofenceHistoryForPassbook(vehicleId: Long, startTime: Long, startTimeCap: Long, passbookType: PassbookController.PassbookType) {
        // Both bounds are truncated from milliseconds to whole seconds, so 2_999 ms becomes 2 s.
        httpApiService.getGeofenceHistoryData(vehicleId, TimeUnit.MILLISECONDS.toSeconds(startTime),
            TimeUnit.MILLISECONDS.toSeconds(startTimeCap)).enqueue(object: ApiCallback<GeofenceHistory>(){
            override fun handleFailure(call: Call<GeofenceHistory>, t: Throwable) {
                EventBus.getDefault().post(PassbookEvent("geofence_history_data_not_received", t.message ?: t.toString()))
            }

            override fun handleSuccess(call: Call<GeofenceHistory>, response: Response<GeofenceHistory>) {
                // passbookType travels with the history so the payload names the requesting
                // PassbookType, and a null body posts nothing.
                response.body()?.let{geofenceHistory ->
                    EventBus.getDefault().post(PassbookEvent("geofence_history_data_received", passbookType, geofenceHistory))
                }
            }

        })
    }

    fun fetchVehicleIcon(vehicleId: Long) {
        // The icon is posted as a HistoryException event labelled "vehicle_icon_received_success".
        httpApiService.getVehicleIconById(vehicleId).enqueue(object : ApiCallback<VehicleIcon>(){
            override fun handleFailure(call: Call<VehicleIcon>, t: Throwable) {
            }

            override fun handleSuccess(call: Call<VehicleIcon>, response: Response<VehicleIcon>) {
                // Only a non-null body is posted.
                response.body()?.let { icon ->
                    EventBus.getDefault().post(HistoryException("vehicle_icon_received_success", icon))
                }
            }

        })
    }

    fun fetchCurrentAddress(coordinates: ArrayList<String>){
        httpApiService.getCurrentAddress(coordinates).enqueue(object : ApiCallback<GetCoordinateAddress>(){
            override fun handleFailure(call: Call<GetCoordinateAddress>?, t: Throwable) {
                // The failure payload is t.message with no fallback, so it can be null.
                EventBus.getDefault().post(PassbookEvent("address_for_coordinate_failure", t.message))
            }

            override fun handleSuccess(call: Call<GetCoordinateAddress>?, response: Response<GetCoordinateAddress>) {
                // A success with a null body posts nothing, so no address event follows.
                response.body()?.let { coordinateAddress ->
                    EventBus.getDefault().post(PassbookEvent("address_for_coordinate_success", coordinateAddress))
                }
            }

        })
    }

    /**
     * Results go only to the given lambda, never to EventBus. It receives (false, message, null)
     * on failure and (true, null, body) on success.
     */
    fun fetchMarketCards(getMarketingUrlsCallback: (Boolean, String?, MarketCardResponse?) -> Unit) {
        val marketCardCall = httpApiService.getMarketCards()
        marketCardCall.enqueue(object: ApiCallback<MarketCardResponse>() {
            override fun handleFailure(call: Call<MarketCardResponse>?, e: Throwable?) {
                // e is nullable here, so the message handed to the lambda can be null.
                getMarketingUrlsCallback(false, e?.message, null)
            }

            override fun handleSuccess(call: Call<MarketCardResponse>?, response: Response<MarketCardResponse>?) {
                // Both response and its body() value are null-checked before the callback runs.
                response?.let {
                    // With a null response or a null body the lambda is never called, so a caller
                    // waiting on it gets no answer.
                    if(it.body() != null) {
                        getMarketingUrlsCallback(true, null, it.body())
                    }
                }
            }

        })
    }
}
