/*
 * Three Parcelable data classes that Gson fills from the fuel statistics JSON: DataModel holds a
 * list of SensorValues and one FuelEvents, which holds the refuel and theft lists. Each class
 * writes its fields in the order its Parcel constructor reads them, and each nested object is
 * written by its own writeToParcel.
 */
package com.ixlevio.sensor.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One vehicle's fuel statistics: the readings of each sensor and the refuel and theft events.
 */
data class DataModel(
    @SerializedName("sensors") val sensors: List<SensorValues>? = null,
    @SerializedName("events") val events: FuelEvents? = null
) : Parcelable {
    /**
     * createTypedArrayList and readParcelable return null when null was written, so null sensors
     * or events survive a round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(SensorValues.CREATOR),
        parcel.readParcelable(FuelEvents::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(sensors)
        parcel.writeParcelable(events, flags)
    }

    override fun describeContents(): Int = 0

    /**
     * A companion object named CREATOR becomes the static CREATOR field that Android looks up to
     * rebuild the class from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<DataModel> {
        override fun createFromParcel(parcel: Parcel): DataModel = DataModel(parcel)

        override fun newArray(size: Int): Array<DataModel?> = arrayOfNulls(size)
    }
}

/**
 * The readings of one sensor over the requested range.
 */
data class SensorValues(
    @SerializedName("values") val values: List<SensorValue> = listOf()
) : Parcelable {
    /**
     * values is non-null here, so a list written as null comes back empty.
     */
    constructor(parcel: Parcel) : this(parcel.createTypedArrayList(SensorValue.CREATOR) ?: listOf())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(values)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SensorValues> {
        override fun createFromParcel(parcel: Parcel): SensorValues = SensorValues(parcel)

        override fun newArray(size: Int): Array<SensorValues?> = arrayOfNulls(size)
    }
}

/**
 * Refuel and possible theft events, each list ordered as the server sends it.
 */
data class FuelEvents(
    @SerializedName("refueling_alert") val refuelingAlert: List<EventDataModel>? = null,
    @SerializedName("possible_fuel_theft_alert") val possibleFuelTheftAlert: List<EventDataModel>? = null
) : Parcelable {
    /**
     * Refuel alerts are read first because writeToParcel writes them first; swapping either side
     * swaps the two lists.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(EventDataModel.CREATOR),
        parcel.createTypedArrayList(EventDataModel.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(refuelingAlert)
        parcel.writeTypedList(possibleFuelTheftAlert)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FuelEvents> {
        override fun createFromParcel(parcel: Parcel): FuelEvents = FuelEvents(parcel)

        override fun newArray(size: Int): Array<FuelEvents?> = arrayOfNulls(size)
    }
}
