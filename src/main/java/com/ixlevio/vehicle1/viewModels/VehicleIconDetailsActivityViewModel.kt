/*
 * Holds the state behind a screen that shows a vehicle's map icon and lets the user change that
 * icon or the vehicle's display number. Dependencies are injected when the object is built. Each
 * fetch or update call sets showLoader to true and hands back the repository's LiveData for the
 * screen to observe. After vehicleIcon is assigned, createIconList builds the choices shown by
 * selectIconAdapter, with the current icon first. Update calls turn an adapter position into an
 * icon type through iconFactory.
 */
package com.ixlevio.vehicle1.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.Outcome
import app.analytics.Analytics
import app.analytics.AnalyticsConstants
import app.analytics.EventProperties
import app.di3.ComponentFactory
import app.vehicle.analytics.VehicleDetailEventLogger
import app.icon.adapter.IconAdapter
import app.icon.model.IconFactory
import app.icon.model.IconInfo
import app.icon.model.VehicleType
import app.vehicle.repository.VehicleRepository
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import com.ixlevio.vehicle1.model.ChangeVehicleIconRequestModel
import com.ixlevio.vehicle1.model.DeviceDetails
import com.ixlevio.vehicle1.model.DisplayNumberEditRequestModel
import com.ixlevio.vehicle1.model.VehicleIcon

class VehicleIconDetailsActivityViewModel(val vehicle: Vehicle?) : ViewModel() {
    /**
     * This is null when either vehicle or its uniqueId is null. The null is then passed on to
     * every repository call.
     */
    var vehicleId = vehicle?.uniqueId?.toLong()
    lateinit var iconFactory: IconFactory
    var deviceDetails: DeviceDetails? = null
    var selectIconAdapter: IconAdapter? = null
    var iconList: ArrayList<IconInfo> = arrayListOf()
    var currentIconUiData: IconInfo?
    val showLoader = MutableLiveData<Boolean>()
    var vehicleIcon: VehicleIcon? = null
    val iconChangeData = MutableLiveData<Outcome<String>>()

    lateinit var vehicleIconDetailRepository: VehicleRepository

    init {
        // Injection must run before the next line, because iconFactory is lateinit and reading it
        // earlier would throw.
        ComponentFactory.getInstance().component.inject(this)
        currentIconUiData = iconFactory.defaultMapIconObject
    }

    fun fetchDeviceDetailsData(): LiveData<Outcome<DeviceDetails>> {
        // Nothing in this class sets showLoader back to false. The observer of the returned data
        // has to do that.
        showLoader.value = true
        // If the repository returns null, an empty MutableLiveData is returned instead, which
        // never emits.
        return vehicleIconDetailRepository.fetchDeviceDetails(vehicleId) ?: MutableLiveData()
    }

    fun fetchVehicleIconData(): LiveData<Outcome<VehicleIcon>> {
        showLoader.value = true
        return vehicleIconDetailRepository.fetchVehicleIcon(vehicleId) ?: MutableLiveData()
    }

    fun fireScreenEvent(screenTime: Long) {
        val eventName = AnalyticsConstants.getScreenName()
        val eventProperties = EventProperties()
        eventProperties.putLong(
            AnalyticsConstants.getDurationKey(),
            System.currentTimeMillis() - screenTime
        )
        eventProperties.putString(
            AnalyticsConstants.getTrackingIdKey(),
            Analytics.getTrackingId()
        )
        VehicleDetailEventLogger.trackEventWithProperties(eventName, eventProperties)
    }

    enum class Section {
        VEHICLE_ICON,
        PROFILE
    }

    // Adds the icon of the given type at the given position unless one of that type is already listed
    private fun addIcon(position: Int, ordinality: Int, vehicleType: VehicleType) {
        if (!hasIcon(ordinality))
            iconList.add(iconFactory.getIconByType(vehicleType).also { it.position = position })
    }

    /**
     * This is a linear scan that compares typeIndex, not position.
     */
    private fun hasIcon(ordinality: Int): Boolean {
        for (icon in iconList)
            if (icon.typeIndex == ordinality) return true
        return false
    }

    fun createIconList() {
        // This does nothing until vehicleIcon is set. In that case the previous iconList and
        // currentIconUiData are kept.
        vehicleIcon?.let {
            // The list is replaced rather than cleared, so a list handed out earlier keeps its old
            // contents.
            iconList = arrayListOf()
            val selectedIconInfo =
                if (it.getIconKindEnum() == null) iconFactory.defaultMapIconObject else iconFactory.getIconByType(
                    it.getIconKindEnum()
                )
            selectedIconInfo.position = 0
            iconList.add(selectedIconInfo)
            // Each call passes the current list size as the position, so positions stay
            // contiguous. If the selected icon has typeIndex 1, the CAR call is skipped, and BUS,
            // TRUCK and BIKE get positions 1, 2 and 3.
            addIcon(iconList.size, 0, VehicleType.BUS)
            addIcon(iconList.size, 1, VehicleType.CAR)
            addIcon(iconList.size, 2, VehicleType.TRUCK)
            addIcon(iconList.size, 3, VehicleType.BIKE)
            currentIconUiData = iconList.get(0)
        }
    }

    fun changeVehicleDisplayNumber(displayNumber: String): LiveData<Outcome<String>> {
        showLoader.value = true
        return vehicleIconDetailRepository.updateDisplayNumber(
            vehicleId,
            DisplayNumberEditRequestModel(displayNumber)
        ) ?: MutableLiveData()
    }

    fun changeVehicleIconById(position: Int): LiveData<Outcome<String>> {
        showLoader.value = true
        return vehicleIconDetailRepository.updateVehicleIcon(
            vehicleId,
            ChangeVehicleIconRequestModel(iconFactory.getIconTypeForIndex(position).type)
        ) ?: MutableLiveData()
    }

    fun changeAllVehicleIcon(position: Int): LiveData<Outcome<String>> {
        showLoader.value = true
        // No vehicleId is sent, and there is no fallback for a null result.
        return vehicleIconDetailRepository.updateAllVehicleIcons(
            ChangeVehicleIconRequestModel(iconFactory.getIconTypeForIndex(position).type)
        )
    }
}
