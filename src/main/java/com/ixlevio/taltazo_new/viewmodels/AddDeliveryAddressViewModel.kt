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

import k.q.h0
import k.q.p_2
import k.q.y

class AddDeliveryAddressViewModel : h0(), p_2 {

    init {
        ComponentFactory.getInstance().getAppComponent().inject(this)
    }

    @Inject
    lateinit var taltazoHttpApiService: TaltazoHttpApiService

    val updateAddress = y<Outcome<DeliveryAddressModel>>()
    val showLoader = y<Boolean>()

    var statesAdapter: ArrayAdapter<CountryStateModel>? = null




    /**
     * Only turns the loader on; whoever observes the returned LiveData must turn it off.
     */
    fun addAddressLiveData(deliveryAddressRequest: DeliveryAddressRequest): LiveData<Outcome<DeliveryAddressModel>> {
        showLoader.a(true)
        return taltazoHttpApiService.addAddress(deliveryAddressRequest)

    }

    fun updateAddressLiveData(deliveryAddressRequest: DeliveryAddressRequest,addressId:Int) : LiveData<Outcome<DeliveryAddressModel>> {
        showLoader.a(true)
        return taltazoHttpApiService.updateAddress(deliveryAddressRequest,addressId)

    }
}
