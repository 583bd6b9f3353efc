/*
 * Wraps the renewal-related HTTP calls and publishes their results through three LiveData holders,
 * each created on first use and then reused. Each fetch or send enqueues an asynchronous Retrofit
 * call and returns the same holder at once. The callback posts to that holder later, so observers
 * first see whatever value it already held. Problems with the expired-list call surface as toasts.
 * Renewal results are posted as a success flag with the parsed body, and distance failures are
 * ignored.
 */
package app.renewal.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.callback.ApiCallback
import app.util.ToastUtils
import com.google.gson.Gson
import com.ixlevio.common.model.MessageSuccessErrorModel
import com.ixlevio.network.http.service.HttpApiService
import com.ixlevio.user.data.model.UnitModel
import com.ixlevio.vehicle1.model.DistanceTravelledModel
import com.ixlevio.vehicle1.model.ExpiredExpiringVehicleListModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VehicleRenewalRepository(private val apiService: HttpApiService) {
    /**
     * Each Lazy creates its MutableLiveData on first access through the getters below and returns
     * that same instance on every later access.
     */
    private val expiredVehiclesData = lazy { MutableLiveData<ExpiredExpiringVehicleListModel>() }
    private val renewalResultData = lazy { MutableLiveData<Pair<Boolean, MessageSuccessErrorModel?>>() }
    private val distanceData = lazy { MutableLiveData<UnitModel>() }

    val distanceLiveData: MutableLiveData<UnitModel>
        get() = distanceData.value

    val expiredLiveData: MutableLiveData<ExpiredExpiringVehicleListModel>
        get() = expiredVehiclesData.value

    val renewalResultLiveData: MutableLiveData<Pair<Boolean, MessageSuccessErrorModel?>>
        get() = renewalResultData.value

    /**
     * The holder is returned before the request finishes, and postValue delivers to the main
     * thread later. A response without a body shows its error body text as a toast instead of
     * posting.
     */
    fun fetchExpiredVehicles(): LiveData<ExpiredExpiringVehicleListModel> = expiredLiveData.also {
        apiService.pendingRenewals
            .enqueue(object : ApiCallback<ExpiredExpiringVehicleListModel>() {
                override fun handleSuccess(call: Call<ExpiredExpiringVehicleListModel>?, response: Response<ExpiredExpiringVehicleListModel>?) {
                    response?.run {
                        body()?.also {
                            expiredLiveData.postValue(it)
                            return
                        }
                    }
                    ToastUtils.showShortToast(response?.errorBody()?.string().takeIf { it != null })
                }

                override fun handleFailure(
                    call: Call<ExpiredExpiringVehicleListModel>?,
                    throwable: Throwable?
                ) {
                    // Only the throwable's cause message is shown, so a throwable without a cause
                    // passes null to the toast.
                    ToastUtils.showShortToast(throwable?.cause?.message)
                }
            })
    }

    /**
     * Every call posts into one shared result holder, so the previous request's result stays there
     * until this one arrives.
     */
    fun sendRenewalRequest(
        userName: String,
        phoneNumber: String?,
        email: String?,
        vehicleIds: List<Long>,
    ): MutableLiveData<Pair<Boolean, MessageSuccessErrorModel?>> {
        apiService.sendVehicleRenewalRequest(vehicleIds, userName, email, phoneNumber).enqueue(object : Callback<MessageSuccessErrorModel> {
            override fun onResponse(
                call: Call<MessageSuccessErrorModel>,
                response: Response<MessageSuccessErrorModel>
            ) {
                // first reports an HTTP 2xx status; second is the parsed body, if any, which for an
                // error status is the error body.
                if (response.isSuccessful) {
                    renewalResultLiveData.postValue(Pair(first = true, second = response.body()))
                } else {
                    // For non-2xx statuses the error body is parsed as the same model. A parse
                    // failure is caught by runCatching and yields a null body.
                    renewalResultLiveData.postValue(Pair(first = false, second = runCatching {
                        Gson().fromJson(response.errorBody()?.string(), MessageSuccessErrorModel::class.java)
                    }.getOrNull()))
                }
            }

            override fun onFailure(call: Call<MessageSuccessErrorModel>, t: Throwable) {
                // Transport failures post (false, null), which the renewal sheet turns into its
                // generic error toast.
                renewalResultLiveData.postValue(Pair(first = false, second = null))
            }
        })

        return renewalResultLiveData
    }

    fun fetchDistanceTravelled(id: Long): LiveData<UnitModel> =
        distanceLiveData.also {
            apiService.getDistanceTravelled(id.toString()).enqueue(object : ApiCallback<DistanceTravelledModel>() {

                override fun handleFailure(
                    call: Call<DistanceTravelledModel>?,
                    throwable: Throwable?
                ) = Unit

                // Only a non-null distance_travelled_with_unit is posted, so empty bodies, like
                // failures, leave the holder unchanged.
                override fun handleSuccess(
                    call: Call<DistanceTravelledModel>?,
                    response: Response<DistanceTravelledModel>?
                ) {
                    response?.run {
                        body()?.run {
                            distance_travelled_with_unit?.also {
                                distanceLiveData.postValue(it)
                            }
                        }
                    }
                }
            })
        }

}
