/*
 * Loads vehicle classes from the HTTP service and splits them into a private list and a commercial
 * list. Each list has a one-line title adapter and a class adapter. Callers fetch with
 * fetchFastVehicleClassList, then pass the successful list to refreshAdapter. Tapping a class in
 * either adapter posts it to selectedVehicleClassLiveData. Both fetch methods set the loader flag
 * but leave clearing it to observers.
 */
package com.ixlevio.taltazo_new.viewmodels

import android.content.res.Resources

import androidx.lifecycle.LiveData

import app.core.Outcome
import app.di3.ComponentFactory

import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.taltazo.TaltazoHttpApiService
import com.ixlevio.taltazo_new.model.TaltazoVehicleApplicationStatusModel
import com.ixlevio.taltazo_new.model.NPCIClassModel

import taltazo.adapter.TitleAdapter
import taltazo.adapter.VehicleClassAdapter

import javax.inject.Inject

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class TaltazoVehicleClassFragmentViewModel : ViewModel() {

    @Inject
    lateinit var taltazoHttpApiService: TaltazoHttpApiService

    private val selectedVehicleClassListener: (NPCIClassModel) -> Unit
    val privateVehicleClassTitleAdapter : TitleAdapter
    val privateVehicleClassAdapter : VehicleClassAdapter
    val commercialVehicleClassTitleAdapter : TitleAdapter
    val commercialVehicleClassAdapter : VehicleClassAdapter

    init {
        ComponentFactory.getInstance().getAppComponent().inject(this)
        // The lambda reads selectedVehicleClassLiveData, which is declared below init and
        // initialised after it. This works only because the lambda runs later, on a tap, never
        // during construction.
        selectedVehicleClassListener = { npciClassModel ->
            selectedVehicleClassLiveData.postValue(npciClassModel)
        }
        // All four adapters start empty, and only refreshAdapter fills them.
        privateVehicleClassTitleAdapter = TitleAdapter(emptyList())
        privateVehicleClassAdapter = VehicleClassAdapter(emptyList(), selectedVehicleClassListener)

        commercialVehicleClassTitleAdapter = TitleAdapter(emptyList())
        commercialVehicleClassAdapter = VehicleClassAdapter(emptyList(), selectedVehicleClassListener)
    }

    val selectedVehicleClassLiveData = MutableLiveData<NPCIClassModel>()
    val showLoaderLiveData = MutableLiveData<Boolean>()

    var npciClassList: List<NPCIClassModel>? = null

    fun fetchFastVehicleClassList() : LiveData<Outcome<List<NPCIClassModel>>>{
        showLoaderLiveData.postValue(true)
        return taltazoHttpApiService.getNPCIClasses()
    }

    /**
     * Each title adapter gets one localized heading. The class adapters get disjoint subsets of
     * list, so an item with a null cost_breakup or a null is_private shows in neither.
     */
    fun refreshAdapter(list : List<NPCIClassModel>) {
        privateVehicleClassTitleAdapter.refresh(getVehicleTitle(true))
        commercialVehicleClassTitleAdapter.refresh(getVehicleTitle(false))
        privateVehicleClassAdapter.refresh(getVehicleClassList(true,list))
        commercialVehicleClassAdapter.refresh(getVehicleClassList(false,list))
    }

    private fun getVehicleTitle(isPrivate : Boolean): List<String> {
        val vehicleTitleList = mutableListOf<String>()
        val resources: Resources = LocoApplication.getInstance().getResources()
        if(isPrivate)
            vehicleTitleList.add(resources.getString(R.string.buy_taltazo_for_private_vehicle))
        else
            vehicleTitleList.add(resources.getString(R.string.buy_taltazo_for_commercial_vehicle))

        return vehicleTitleList
    }

    /**
     * Keeps the input order. Example: A (private, priced), B (commercial, priced) and C (private,
     * no cost breakup) give [A] for true and [B] for false.
     */
    private fun getVehicleClassList(isPrivate: Boolean, npciClassList: List<NPCIClassModel>): List<NPCIClassModel> {
        val vehicleClassList = mutableListOf<NPCIClassModel>()
        npciClassList.let {
            for (items in it) {
                if(items.cost_breakup != null && items.is_private == isPrivate)
                    vehicleClassList.add(items)
            }
        }
        return vehicleClassList
    }


    fun fetchTaltazoVehicleApplicationStatus(taltazoVehicleNumber : String) : LiveData<Outcome<TaltazoVehicleApplicationStatusModel>>{
        showLoaderLiveData.postValue(true)
        return taltazoHttpApiService.getTaltazoApplicationStatus(taltazoVehicleNumber)
    }
}
