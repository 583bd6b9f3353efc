/*
 * Fetches the convenience-fee list for an amount and publishes it through LiveData to the
 * payment-mode screen. The service is injected in init, so it is set before getConvenienceFeeData
 * can run. Results arrive through postValue, which works from any thread.
 */
package com.ixlevio.dashboard.moneyrequest.fragment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di3.ComponentFactory
import app.network.callback.ApiCallback
import app.util.ToastUtils
import com.ixlevio.network.http.service.HttpApiService
import retrofit2.Call
import retrofit2.Response

/** The payment methods, with their fees, for the amount being added. */
class SelectPaymentModeViewModel : ViewModel() {

    /**
     * Filled by the dependency injector in init. Reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    lateinit var httpApiService: HttpApiService

    private val convenienceFee = MutableLiveData<ConvenienceFeeResponse>()
    val convenienceFeeLiveData: LiveData<ConvenienceFeeResponse> get() = convenienceFee

    init {
        ComponentFactory.getInstance().component.inject(this)
    }

    fun getConvenienceFeeData(amount: Long) {
        httpApiService.getConvenienceFee(amount).enqueue(object : ApiCallback<ConvenienceFeeResponse>() {
            override fun handleSuccess(call: Call<ConvenienceFeeResponse>, response: Response<ConvenienceFeeResponse>) {
                val body = response.body()
                // A non-2xx response and an empty body both end in the same toast, and the
                // LiveData keeps its previous value.
                if (response.isSuccessful && body != null) {
                    convenienceFee.postValue(body)
                } else {
                    ToastUtils.showShortToast("Could not load payment methods")
                }
            }

            override fun handleFailure(call: Call<ConvenienceFeeResponse>, throwable: Throwable) {
                ToastUtils.showShortToast("Could not load payment methods")
            }
        })
    }
}
