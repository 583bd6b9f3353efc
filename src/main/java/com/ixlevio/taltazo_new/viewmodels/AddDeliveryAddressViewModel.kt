/*
 * Sends add and update delivery-address requests through the injected HTTP service and returns
 * that service's LiveData of the outcome unchanged. Both calls post true to showLoader first, and
 * nothing here posts false, so clearing the loader is left to whoever observes the result.
 */
package com.ixlevio.taltazo_new.viewmodels

import android.widget.ArrayAdapter

import androidx.lifecycle.LiveData

import app.core.Outcome
import app.di3.ComponentFactory
import app.address.request.DeliveryAddressRequest

import com.ixlevio.taltazo.TaltazoHttpApiService
import com.ixlevio.taltazo_new.model.CountryStateModel
import com.ixlevio.taltazo_new.model.DeliveryAddressModel

import javax.inject.Inject

import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData

class AddDeliveryAddressViewModel : ViewModel(), LifecycleObserver {

    init {
        // This must run before either request method, or reading the lateinit service throws.
        ComponentFactory.getInstance().getAppComponent().inject(this)
    }

    @Inject
    lateinit var taltazoHttpApiService: TaltazoHttpApiService

    val updateAddress = MutableLiveData<Outcome<DeliveryAddressModel>>()
    val showLoader = MutableLiveData<Boolean>()

    var statesAdapter: ArrayAdapter<CountryStateModel>? = null




    fun addAddressLiveData(deliveryAddressRequest: DeliveryAddressRequest): LiveData<Outcome<DeliveryAddressModel>> {
        // postValue lets this be called off the main thread; observers see the flag on a later
        // main-thread pass, not at once.
        showLoader.postValue(true)
        return taltazoHttpApiService.addAddress(deliveryAddressRequest)

    }

    fun updateAddressLiveData(deliveryAddressRequest: DeliveryAddressRequest,addressId:Int) : LiveData<Outcome<DeliveryAddressModel>> {
        showLoader.postValue(true)
        return taltazoHttpApiService.updateAddress(deliveryAddressRequest,addressId)

    }
}
